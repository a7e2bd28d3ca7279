/*
 * Opens the audience screen through an ARouter path string rather than a class reference, so this
 * module does not need the target activity class at compile time.
 */
package com.live.shoplib.bean;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Enters an anchor's live room.
 */
public class HnLiveSwitchDataUitl {

    public static void joinRoom(Context context, String anchorUserId, String storeId) {
        ARouter.getInstance().build("/app/HnAudienceActivity").withString("anchor_user_id", anchorUserId)
                .withString("store_id", storeId).navigation(context);
    }
}
