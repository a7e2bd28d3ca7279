/*
 * Seller center screen with two rows. Each row launches another screen through its companion
 * launcher: the circle list, or the customer service staff list.
 */
package com.live.shoplib.ui;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hn.library.base.BaseActivity;
import com.live.shoplib.R;
import com.selvitec.live.activity.yc.HnMyServerActvity;

/**
 * 商家中心 (ShopActFacade.openSellerCenter, from the Me tab's mLLSeller): the store owner's circles
 * (tvCircle, HnMyCircleActivity) and customer service staff (tvServer, HnMyServerActvity).
 */
@Route(path = "/shoplib/SellerCenterAct")
public class SellerCenterAct extends BaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout.act_seller_center;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle("商家中心");
        // Both launchers get this activity as their context, and nothing is returned to this
        // screen.
        findViewById(R.id.tvCircle).setOnClickListener(v -> HnMyCircleActivity.Companion.launcher(this));
        findViewById(R.id.tvServer).setOnClickListener(v -> HnMyServerActvity.Companion.launch(this));
    }

    @Override
    public void getInitData() {
    }
}
