package com.live.shoplib;

import com.alibaba.android.arouter.launcher.ARouter;
import com.live.shoplib.bean.GoodsCommitModel;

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

    /**
     * The order-confirm screen for the order that submitting cart lines made.
     */
    public static void openGoodsCommit(GoodsCommitModel model) {
        ARouter.getInstance().build("/shoplib/GoodsCommitAct").withSerializable("model", model).navigation();
    }
}
