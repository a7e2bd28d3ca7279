/*
 * Shows one goods item's image, name and price after posting goods_id and store_id to
 * /shop/goods/goodsDetail, and keeps the answer in details. The add-to-cart and share buttons both
 * read details, so they do nothing until that request has succeeded. from_user_id is only passed
 * on to the selection dialog.
 */
package com.live.shoplib.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hn.library.base.BaseActivity;
import com.hn.library.global.HnUrl;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.FrescoImageView;
import com.live.shoplib.R;
import com.live.shoplib.ui.dialog.HnGoodsQrcodeDialog;
import com.loopj.android.http.RequestParams;
import com.seldarel.marquee.HnGoodsSelDialog;
import com.seldarel.marquee.bean.GoodsDetailsModel;

/**
 * 商品详情: the goods of the "goods_id" extra in the store "store_id" (ShopActFacade.openGoodsDetails).
 * Entries: 加入购物车 (mTvAddCar) opens HnGoodsSelDialog, 分享 (mTvShare) HnGoodsQrcodeDialog with the details.
 */
@Route(path = "/shoplib/GoodsDetailsAct")
public class GoodsDetailsAct extends BaseActivity {

    /**
     * The last goods details answer. It is null until hnSuccess runs, and both click handlers
     * check for that before opening a dialog.
     */
    private GoodsDetailsModel.DEntity details;

    @Override
    public int getContentViewId() {
        return R.layout.act_goods_details;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle("商品详情");
        final String goodsId = getIntent().getStringExtra("goods_id");
        final String storeId = getIntent().getStringExtra("store_id");
        final String fromUserId = getIntent().getStringExtra("from_user_id");
        findViewById(R.id.mTvAddCar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before the details arrive would have no stock to pass, so it is ignored.
                if (details == null) return;
                // The dialog gets the stock, both ids, the fixed kind "normal" and the
                // from_user_id extra, which is null when the intent lacks it.
                HnGoodsSelDialog.newInstance(details.getGoods().getGoods_stock(), storeId, goodsId, "normal", fromUserId)
                        .show(getFragmentManager(), "HnGoodsSelDialog");
            }
        });
        findViewById(R.id.mTvShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (details != null) new HnGoodsQrcodeDialog(details).show(getSupportFragmentManager(), "HnGoodsQrcodeDialog");
            }
        });
        RequestParams params = new RequestParams();
        params.put("goods_id", goodsId);
        params.put("store_id", storeId);
        HnHttpUtils.postRequest("/shop/goods/goodsDetail", params, "商品详情", new HnResponseHandler<GoodsDetailsModel>(GoodsDetailsModel.class) {
            @Override
            public void hnSuccess(String response) {
                // The answer can arrive after the screen has started closing, and then the views
                // are left alone.
                if (isFinishing()) return;
                details = model.getD();
                // The price shows a range only when min price and price differ as strings. For
                // example, min "10" and price "25" give "¥10~25", and equal values give "¥10".
                GoodsDetailsModel.DEntity.GoodsEntity goods = details.getGoods();
                ((FrescoImageView) findViewById(R.id.mIvIco)).setImageURI(HnUrl.setImageUri(goods.getGoods_img()));
                ((TextView) findViewById(R.id.mTvName)).setText(goods.getGoods_name());
                ((TextView) findViewById(R.id.mTvPrice)).setText("¥" + goods.getGoods_min_price()
                        + (TextUtils.equals(goods.getGoods_min_price(), goods.getGoods_price()) ? "" : "~" + goods.getGoods_price()));
            }

            @Override
            public void hnErr(int code, String msg) {
                // A failed load only toasts. details stays null, so both buttons stay inert.
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    @Override
    public void getInitData() {
    }
}
