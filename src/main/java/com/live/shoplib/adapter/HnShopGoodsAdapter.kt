/*
 * Binds a goods entry to a product card showing cover, title, view count, current price,
 * struck-through guide price, a marker for multi-SKU goods and an exclusive price label. Tapping
 * the card opens goods details through ShopActFacade with the item's goods and store ids.
 */
package com.live.shoplib.adapter

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hn.library.global.HnUrl
import com.hn.library.utils.HnLogUtils
import com.hn.library.view.FrescoImageView
import com.live.shoplib.R
import com.live.shoplib.ShopActFacade
import com.live.shoplib.bean.ShopGoodsBean

class HnShopGoodsAdapter : BaseQuickAdapter<ShopGoodsBean.DBean.ItemsBean, BaseViewHolder>(R.layout.item_shop_goods) {
    override fun convert(helper: BaseViewHolder?, item: ShopGoodsBean.DBean.ItemsBean?) {

        val fivCover = helper!!.getView<FrescoImageView>(R.id.fivCover)
        val tvExclusive = helper.getView<TextView>(R.id.tvExclusive)
        val tvOriginal = helper.getView<TextView>(R.id.tvOriginal)
        val tvShopName = helper.getView<TextView>(R.id.tvShopName)
        if (!TextUtils.isEmpty(item!!.goods_img)) {
            fivCover.setImageURI(HnUrl.setImageUri(item.goods_img))
        } else {
            fivCover.setImageURI("res://" + mContext.packageName + "/" + R.drawable.live_default_gif)
        }
        helper.setText(R.id.tvTitle, item.goods_name)
        helper.setText(R.id.tvHot, item.goods_view_num)
        helper.setText(R.id.tvDiscount, "￥" + item.goods_price)
        helper.setText(R.id.tvOriginal, "￥" + item.goods_guided_price)
        // setGone shows tvMin only when the condition holds: 3 SKUs show it, 1 SKU hides it.
        helper.setGone(R.id.tvMin, item.sku_count > 1)
        // strike-through, anti-aliased
        tvOriginal.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        // Reset first because rows are recycled; only a parsable exclusive price above zero makes
        // the label visible, so "9.9" shows it while "0" or empty keeps it hidden.
        tvExclusive.visibility = View.INVISIBLE
        if (!TextUtils.isEmpty(item.exclusive_price)) {
            try {
                if (item.exclusive_price.toFloat() > 0) {
                    tvExclusive.text = "专属优惠价￥" + item.exclusive_price
                    tvExclusive.visibility = View.VISIBLE
                } else {
                    tvExclusive.visibility = View.INVISIBLE
                }
            } catch (e: Exception) {
                // A non-numeric price such as "abc" makes toFloat throw; it is only logged, and
                // the label stays hidden from the reset above.
                HnLogUtils.d(BaseQuickAdapter.TAG, "e:" + e.message)
            }
        }
        helper.getView<LinearLayout>(R.id.llBg).setOnClickListener { ShopActFacade.openGoodsDetails(item.goods_id, item.store_id) }
    }
}
