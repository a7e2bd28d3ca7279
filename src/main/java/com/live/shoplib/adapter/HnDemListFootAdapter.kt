/*
 * Binds one goods line inside an order's nested list: attributes, a 1-based row number, quantity
 * as "xN", total price and goods name, with no click handling.
 */
package com.live.shoplib.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.live.shoplib.R
import com.live.shoplib.bean.HnDemandListBean


class HnDemListFootAdapter : BaseQuickAdapter<HnDemandListBean.DBean.ItemsBean, BaseViewHolder>(R.layout.item_child_demand_list) {



    override fun convert(helper: BaseViewHolder?, item: HnDemandListBean.DBean.ItemsBean?) {

        helper!!.setText(R.id.tvShopName,item!!.goods_attr.toString().trim().toString())
        // adapterPosition is 0-based, so the first row shows "1".
        helper.setText(R.id.tvSort,(helper.adapterPosition +1).toString())
        helper.setText(R.id.tvNum,"x"+item.book_num)
        helper.setText(R.id.tvPrice,"￥"+item.sum_price)
        helper.setText(R.id.tvListName,item.goods_name)
    }
}
