/*
 * Hosts HnShopInfoFragment in frameLayout with the title bar hidden, handing the fragment the
 * store_id extra.
 */
package com.live.shoplib.ui;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hn.library.base.BaseActivity;
import com.live.shoplib.R;
import com.live.shoplib.ui.frag.yc.HnShopInfoFragment;

/**
 * 店铺详情: hosts the store home page of the store named by the "store_id" extra.
 */
@Route(path = "/shoplib/ShopDetailsAct")
public class ShopDetailsAct extends BaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout.act_shop_details;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        // Adds the fragment only on first creation. After a re-creation the fragment manager
        // restores the fragment tagged "shop_info" itself, and adding it again would stack a
        // second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frameLayout, new HnShopInfoFragment(getIntent().getStringExtra("store_id")), "shop_info")
                    .commit();
        }
    }

    @Override
    public void getInitData() {
    }
}
