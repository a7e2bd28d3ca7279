/*
 * Reuses the order list screen for refunds by hiding its tabs and replacing its state with
 * "refund".
 */
package com.live.shoplib.ui;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.live.shoplib.R;

/**
 * 收货退款 (ShopActFacade.openRefundGoods): the signed-in user's orders in refund, on the order
 * screen without its state tabs.
 */
@Route(path = "/shoplib/RefundGoodsAct")
public class RefundGoodsAct extends ShopOrderAct {

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        super.onCreateNew(savedInstanceState);
        setTitle(getString(R.string.mine_refund));
        mTab.setVisibility(View.GONE);
        // This runs after super.onCreateNew has set state from the index extra, so "refund"
        // replaces that value.
        state = "refund";
    }
}
