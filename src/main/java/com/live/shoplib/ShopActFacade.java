/*
 * Static launchers that build an ARouter postcard for a shop, order, replay or chat screen, attach
 * that screen's extras under fixed keys and navigate at once. No state is held between calls. Each
 * route string and extra key here must match what the target screen declares and reads, because
 * nothing checks them at compile time. The routes fall into two groups, /shoplib/ and /app/, so
 * screens outside this library are opened the same way.
 */
package com.live.shoplib;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hn.library.global.HnConstants;
import com.live.shoplib.bean.GoodsCommitModel;

/**
 * Opens the shop screens by their routes, so that modules reach them without knowing the classes.
 */
public class ShopActFacade {

    public static void openShopDetails(String storeId) {
        ARouter.getInstance().build("/shoplib/ShopDetailsAct").withString("store_id", storeId).navigation();
    }

    public static void openGoodsDetails(String goodsId, String storeId) {
        // Delegates with an empty from_user_id, so the details screen always receives that extra,
        // never a missing one.
        openGoodsDetails(goodsId, storeId, "");
    }

    public static void openGoodsDetails(String goodsId, String storeId, String fromUserId) {
        // The keys goods_id, store_id and from_user_id must match the names the details screen
        // reads.
        ARouter.getInstance().build("/shoplib/GoodsDetailsAct").withString("goods_id", goodsId)
                .withString("store_id", storeId).withString("from_user_id", fromUserId).navigation();
    }

    /**
     * The goods categories; "-1" shows all of them.
     */
    public static void openShopCenter(String id) {
        // Unlike the other shop screens, this route is in the /app group, so its target lives
        // outside this library.
        ARouter.getInstance().build("/app/HnAllClassActivity").withString("id", id).navigation();
    }

    public static void openShopGoodsList(String typeId, String from) {
        // from tags the caller; for example, HnSecondClassAdapter passes "class" with a
        // second-level category id as type_id.
        ARouter.getInstance().build("/shoplib/ShopGoodsListAct").withString("type_id", typeId).withString("from", from).navigation();
    }

    public static void openGoodsCar() {
        ARouter.getInstance().build("/shoplib/GoodsCarAct").navigation();
    }

    /**
     * The buyer's (seller false) or the seller's orders, on the tab of a state: 0 all, 1 to pay,
     * 2 to deliver, 3 to receive, 4 to evaluate.
     */
    public static void openShopOrder(boolean seller, int index) {
        // index travels as an int extra, and values outside 0 to 4 are passed on unchecked.
        ARouter.getInstance().build("/shoplib/ShopOrderAct").withBoolean("seller", seller).withInt("index", index).navigation();
    }

    /** As above, the orders of one store (the user's stores are listed by HnShopListActivity). */
    public static void openShopOrder(boolean seller, int index, String storeId) {
        // Same route and extras as the two-argument form, with store_id added.
        ARouter.getInstance().build("/shoplib/ShopOrderAct").withBoolean("seller", seller).withInt("index", index)
                .withString("store_id", storeId).navigation();
    }

    public static void openRefundGoods() {
        ARouter.getInstance().build("/shoplib/RefundGoodsAct").navigation();
    }

    public static void openAddressReceiving() {
        ARouter.getInstance().build("/shoplib/AddressReceivingAct").navigation();
    }

    /** The goods the user has looked at. */
    public static void openTrack() {
        ARouter.getInstance().build("/shoplib/TrackAct").navigation();
    }

    public static void openEarning() {
        ARouter.getInstance().build("/shoplib/EarningAct").navigation();
    }

    public static void openSellerCenter(String storeId) {
        // store_id is the only extra the seller centre gets from here.
        ARouter.getInstance().build("/shoplib/SellerCenterAct").withString("store_id", storeId).navigation();
    }

    /** The store certification papers (sent again when refused or under review). */
    public static void openStoreAut(String data) {
        // data travels as a single string extra, and any structure inside it is left to the
        // receiving screen.
        ARouter.getInstance().build("/shoplib/StoreAutAct").withString("data", data).navigation();
    }

    /** The first step of store certification: choosing the kind of store. */
    public static void openAuthSort() {
        ARouter.getInstance().build("/shoplib/AuthSortAct").navigation();
    }

    /** The store's information page. */
    public static void openStoreMsg(String storeId) {
        ARouter.getInstance().build("/shoplib/StoreMsgAct").withString("store_id", storeId).navigation();
    }

    /** All replays of an anchor, under the given title. */
    public static void openBackList(String uid, String title) {
        // The anchor's id goes under the key user_id and the caller's label under title.
        ARouter.getInstance().build("/app/HnBackListActivity").withString("user_id", uid).withString("title", title).navigation();
    }

    public static void openPlayBack(String userId, String playbackUrl, String share) {
        // The extra names playback_url and share are the same as the field names of a BackModel
        // replay item, so a list entry's values can be passed straight through.
        ARouter.getInstance().build("/app/HnPlayBackVideoActivity").withString("user_id", userId)
                .withString("playback_url", playbackUrl).withString("share", share).navigation();
    }

    public static void openPrivateChat(String userId, String nickname, String dialogId) {
        // Unlike the other routes, these extra keys come from HnConstants.Intent, so they follow
        // whatever names that class holds.
        ARouter.getInstance().build("/app/HnPrivateChatActivity").withString(HnConstants.Intent.DATA, userId)
                .withString(HnConstants.Intent.Name, nickname).withString(HnConstants.Intent.ChatRoomId, dialogId).navigation();
    }

    /**
     * The order-confirm screen for the order that submitting cart lines made.
     */
    public static void openGoodsCommit(GoodsCommitModel model) {
        // The model travels as a Serializable, which is why GoodsCommitModel and its nested
        // entities implement Serializable; a field that cannot be serialized would fail when the
        // extras are packed.
        ARouter.getInstance().build("/shoplib/GoodsCommitAct").withSerializable("model", model).navigation();
    }
}
