/*
 * Binds each shop in the list to an item_shop_list row, where only the shop name is written to
 * tvListName.
 */
package com.selvitec.live.adapter.yc

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvitec.live.R
import com.selvitec.live.model.yc.HnShopListBean

/**
 * 店铺列表 条目
 */
class HnShopListAdapter : BaseQuickAdapter<HnShopListBean.DBean, BaseViewHolder>(R.layout.item_shop_list) {

    override fun convert(helper: BaseViewHolder?, item: HnShopListBean.DBean?) {
        helper!!.setText(R.id.tvListName,item!!.name)
    }
}
