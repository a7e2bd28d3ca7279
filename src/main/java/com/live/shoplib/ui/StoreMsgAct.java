/*
 * Read-only store profile. It posts store_id to /shop/store/storeHome and fills the icon, name,
 * address, notice and collector count from the answer. certification_type picks one of three badge
 * drawables.
 */
package com.live.shoplib.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hn.library.base.BaseActivity;
import com.hn.library.global.HnUrl;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.FrescoImageView;
import com.live.shoplib.R;
import com.live.shoplib.bean.StoreDetailsModel;
import com.loopj.android.http.RequestParams;

/**
 * 店铺信息 (ShopActFacade.openStoreMsg, the store page's avatar and info row): the store "store_id"
 * from /shop/store/storeHome: icon, name, kind (certification_type, marked as the store page
 * marks it), address, notice and how many users collected it.
 */
@Route(path = "/shoplib/StoreMsgAct")
public class StoreMsgAct extends BaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout.act_store_msg;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle("店铺信息");
    }

    @Override
    public void getInitData() {
        RequestParams params = new RequestParams();
        params.put("store_id", getIntent().getStringExtra("store_id"));
        HnHttpUtils.postRequest("/shop/store/storeHome", params, TAG, new HnResponseHandler<StoreDetailsModel>(this, StoreDetailsModel.class) {
            @Override
            public void hnSuccess(String response) {
                // Views of a closing screen are not filled.
                if (isFinishing()) return;
                // Each text gets a fixed label. The address joins province, city, district and
                // street with single spaces, so parts A, B, C and D give "店铺地址：A B C D". An empty
                // notice shows 暂无公告 instead.
                StoreDetailsModel.DEntity store = model.getD();
                ((FrescoImageView) findViewById(R.id.mIvIco)).setImageURI(HnUrl.setImageUri(store.getIcon()));
                ((TextView) findViewById(R.id.mTvStoreName)).setText(store.getName());
                ((TextView) findViewById(R.id.mTvAddress)).setText("店铺地址：" + store.getProvince() + " " + store.getCity()
                        + " " + store.getDistrict() + " " + store.getAddress());
                ((TextView) findViewById(R.id.mTvAnno)).setText("店铺公告：" + (TextUtils.isEmpty(store.getNotice()) ? "暂无公告" : store.getNotice()));
                ((TextView) findViewById(R.id.mTvFanNum)).setText("收藏人数：" + store.getUser_fans_total());
                ImageView kind = (ImageView) findViewById(R.id.ivShop);
                // String.valueOf turns a null type into "null", which matches no case. The switch
                // then does not throw, and the badge keeps its layout image; any other unknown
                // kind is handled the same way.
                switch (String.valueOf(store.getCertification_type())) {
                    case "flagship_shop":
                        kind.setImageResource(R.drawable.exclusive_qijian);
                        break;
                    case "own_shop":
                        kind.setImageResource(R.drawable.exclusive_ziying);
                        break;
                    case "user_shop":
                        kind.setImageResource(R.drawable.exclusive_shop);
                        break;
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // A failure only toasts, and the views keep their layout values.
                HnToastUtils.showToastShort(msg);
            }
        });
    }
}
