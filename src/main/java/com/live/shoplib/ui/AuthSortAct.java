/*
 * Offers three store kinds as taps. Each tap maps to a fixed certification_type code that choose
 * hands to ShopActFacade.openStoreAut. Nothing is loaded, so getInitData is empty.
 */
package com.live.shoplib.ui;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hn.library.base.BaseActivity;
import com.live.shoplib.R;
import com.live.shoplib.ShopActFacade;

/**
 * Store certification's first step (ShopActFacade.openAuthSort, from the Me tab's 商家中心 for a
 * user with no certified store): the kind of store (certification_type), then the papers for that
 * kind (StoreAutAct).
 */
@Route(path = "/shoplib/AuthSortAct")
public class AuthSortAct extends BaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout.act_auth_sort;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(getString(R.string.store_aut_title));
        findViewById(R.id.tvUserShop).setOnClickListener(v -> choose("user_shop"));
        findViewById(R.id.tvOwnShop).setOnClickListener(v -> choose("own_shop"));
        findViewById(R.id.tvFlagshipShop).setOnClickListener(v -> choose("flagship_shop"));
    }

    @Override
    public void getInitData() {
    }

    private void choose(String certificationType) {
        ShopActFacade.openStoreAut(certificationType);
        // Finishing right after opening the next screen takes this step off the back stack, so
        // going back from the papers screen does not return here.
        finish();
    }
}
