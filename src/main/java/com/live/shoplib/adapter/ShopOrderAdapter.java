/*
 * Fills each order row through BaseQuickAdapter, adding one plain TextView per goods line into a
 * LinearLayout and formatting the line prices with HnUtils.setTwoPoint.
 */
package com.live.shoplib.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.utils.HnUtils;
import com.live.shoplib.R;
import com.live.shoplib.bean.GoodsCommitModel;
import com.live.shoplib.bean.ShopOrderModel;

/**
 * An order row: its number, store, goods lines (name, spec, count, price) and total.
 */
public class ShopOrderAdapter extends BaseQuickAdapter<ShopOrderModel.DEntity, BaseViewHolder> {

    public ShopOrderAdapter() {
        super(R.layout.item_shop_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopOrderModel.DEntity item) {
        helper.setText(R.id.mTvOrderNo, "订单号：" + item.getOrder_id());
        helper.setText(R.id.mTvStoreName, item.getStore_name());
        LinearLayout goods = helper.getView(R.id.mLlGoods);
        // Clears lines left over from a recycled view before this order's lines are added.
        goods.removeAllViews();
        // Expects the order to carry a non-null goods list.
        for (GoodsCommitModel.DEntity.GoodsEntity line : item.getGoods()) {
            TextView row = new TextView(mContext);
            // A line reads as name, spec, then the count (for example ×2), then ￥ and the price as
            // setTwoPoint formats it; the total below is shown as received, without that
            // formatting.
            row.setText(line.getGoods_name() + " " + line.getGoods_spec_details() + " ×" + line.getNum() + " ￥" + HnUtils.setTwoPoint(line.getPrice()));
            goods.addView(row);
        }
        helper.setText(R.id.mTvTotal, "合计：￥" + item.getTotal_price());
    }
}
