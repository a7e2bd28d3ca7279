/*
 * Store certification form that posts the entered store name, contact and phone to
 * /shop/store/certification, plus certification_type from the "data" extra, and closes on success.
 * When that extra is empty or absent, getInitData instead hides the form and asks
 * /shop/storeorder/orderProfile for the store's certification status. Status "C" shows the
 * applying text; "N" shows the refusal text and brings the form back.
 */
package com.live.shoplib.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hn.library.base.BaseActivity;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.utils.HnToastUtils;
import com.live.shoplib.R;
import com.live.shoplib.bean.SellerCenterModel;
import com.loopj.android.http.RequestParams;

/**
 * Store certification papers (ShopActFacade.openStoreAut): store name, contact and phone, sent
 * for review with the kind of store given as "data" (AuthSortAct). Opened with "" for a store
 * under review or refused, it first shows that state from /shop/storeorder/orderProfile: under
 * review no form, refused the form again.
 */
@Route(path = "/shoplib/StoreAutAct")
public class StoreAutAct extends BaseActivity {

    /**
     * The store kind from the intent. Empty or null also selects the status mode in getInitData,
     * and the value is sent unchanged by submit.
     */
    private String certificationType;

    @Override
    public int getContentViewId() {
        return R.layout.act_store_aut;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(getString(R.string.store_aut_title));
        certificationType = getIntent().getStringExtra("data");
        findViewById(R.id.mTvSubmit).setOnClickListener(v -> submit());
    }

    @Override
    public void getInitData() {
        // A given kind means a new application, so the form stays as laid out and no status is
        // fetched.
        if (!TextUtils.isEmpty(certificationType)) {
            return;
        }
        // Hidden until the status is known, so a store under review never sees a form.
        findViewById(R.id.mLlForm).setVisibility(View.GONE);
        HnHttpUtils.postRequest("/shop/storeorder/orderProfile", new RequestParams(), TAG, new HnResponseHandler<SellerCenterModel>(this, SellerCenterModel.class) {
            @Override
            public void hnSuccess(String response) {
                // Without a store, the form stays hidden and the status text keeps its layout
                // value.
                if (model.getD() == null || model.getD().getStore() == null) {
                    return;
                }
                TextView state = findViewById(R.id.mTvState);
                // Any other status matches neither case, so the form stays hidden and the text is
                // unchanged.
                switch (model.getD().getStore().getStore_certification_status()) {
                    case "C":
                        state.setText(R.string.applying);
                        break;
                    case "N":
                        state.setText(R.string.store_aut_refused);
                        // A refused store can apply again from the same form.
                        findViewById(R.id.mLlForm).setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    private void submit() {
        RequestParams params = new RequestParams();
        // In status mode this is the extra exactly as passed, empty or null.
        params.put("certification_type", certificationType);
        params.put("store_name", ((EditText) findViewById(R.id.mEtStoreName)).getText().toString());
        params.put("contact", ((EditText) findViewById(R.id.mEtContact)).getText().toString());
        params.put("phone", ((EditText) findViewById(R.id.mEtPhone)).getText().toString());
        HnHttpUtils.postRequest("/shop/store/certification", params, TAG, new HnResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                HnToastUtils.showToastShort(getString(R.string.auth_submitted));
                // Finishing returns to the caller. A failure keeps the screen and the typed input.
                finish();
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToastUtils.showToastShort(msg);
            }
        });
    }
}
