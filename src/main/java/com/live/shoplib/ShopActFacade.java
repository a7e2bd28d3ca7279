package com.live.shoplib;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hn.library.global.HnConstants;

/**
 * Opens the shop screens by their routes, so that modules reach them without knowing the classes.
 */
public class ShopActFacade {

    public static void openShopDetails(String storeId) {
        ARouter.getInstance().build("/shoplib/ShopDetailsAct").withString("store_id", storeId).navigation();
    }

    public static void openGoodsDetails(String goodsId, String storeId) {
        openGoodsDetails(goodsId, storeId, "");
    }

    public static void openGoodsDetails(String goodsId, String storeId, String fromUserId) {
        ARouter.getInstance().build("/shoplib/GoodsDetailsAct").withString("goods_id", goodsId)
                .withString("store_id", storeId).withString("from_user_id", fromUserId).navigation();
    }

    /**
     * The goods categories; "-1" shows all of them.
     */
    public static void openShopCenter(String id) {
        ARouter.getInstance().build("/app/HnAllClassActivity").withString("id", id).navigation();
    }

    public static void openShopGoodsList(String typeId, String from) {
        ARouter.getInstance().build("/shoplib/ShopGoodsListAct").withString("type_id", typeId).withString("from", from).navigation();
    }

    public static void openGoodsCar() {
        ARouter.getInstance().build("/shoplib/GoodsCarAct").navigation();
    }

    /** The store's information page. */
    public static void openStoreMsg(String storeId) {
        ARouter.getInstance().build("/shoplib/StoreMsgAct").withString("store_id", storeId).navigation();
    }

    /** All replays of an anchor, under the given title. */
    public static void openBackList(String uid, String title) {
        ARouter.getInstance().build("/app/HnBackListActivity").withString("user_id", uid).withString("title", title).navigation();
    }

    public static void openPlayBack(String userId, String playbackUrl, String share) {
        ARouter.getInstance().build("/app/HnPlayBackVideoActivity").withString("user_id", userId)
                .withString("playback_url", playbackUrl).withString("share", share).navigation();
    }

    public static void openPrivateChat(String userId, String nickname, String dialogId) {
        ARouter.getInstance().build("/app/HnPrivateChatActivity").withString(HnConstants.Intent.DATA, userId)
                .withString(HnConstants.Intent.Name, nickname).withString(HnConstants.Intent.ChatRoomId, dialogId).navigation();
    }
}
