/*
 * Reuses the fans list unchanged except for its endpoint, title and empty text. The title and
 * empty text are set after the parent's onCreateNew, so they replace the fans strings.
 */
package com.selvitec.live.activity;

import android.os.Bundle;

import com.selvitec.live.R;

/**
 * 我的关注: the users the signed-in user follows (/user/follow/list), HnMyFansActivity's list from
 * the other side.
 */
public class HnMyFollowActivity extends HnMyFansActivity {

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        super.onCreateNew(savedInstanceState);
        setTitle(getString(R.string.my_follow_title));
        loading.setEmptyText(getString(R.string.my_follow_empty));
    }

    @Override
    protected String listUrl() {
        return "/user/follow/list";
    }
}
