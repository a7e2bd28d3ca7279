/*
 * Binds each found goods item to an item_search_goods row. The row shows the cover through
 * HnUrl.setImageUri, the name, the price after the yuan sign, the sales count after its label and
 * the store name.
 */
package com.selvitec.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.global.HnUrl;
import com.hn.library.view.FrescoImageView;
import com.selvitec.live.R;
import com.selvitec.live.model.HnSearchGoodsModel;

/**
 * Rows of found goods: picture, name, price, sales and store.
 */
public class HnSearchGoodsAdapter extends BaseQuickAdapter<HnSearchGoodsModel.DBean.ItemsBean, BaseViewHolder> {

    public HnSearchGoodsAdapter() {
        super(R.layout.item_search_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, HnSearchGoodsModel.DBean.ItemsBean item) {
        ((FrescoImageView) helper.getView(R.id.fivCover)).setImageURI(HnUrl.setImageUri(item.getGoods_img()));
        helper.setText(R.id.tvTitle, item.getGoods_name());
        // The price is concatenated as given, so "12.5" shows as ￥12.5, with no rounding or
        // padding.
        helper.setText(R.id.tvPrice, "￥" + item.getGoods_price());
        helper.setText(R.id.tvSales, "销量 " + item.getGoods_sales());
        helper.setText(R.id.tvShopName, item.getStore_name());
    }
}
