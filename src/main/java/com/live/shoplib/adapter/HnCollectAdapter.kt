/*
 * Binds one saved-goods row from a ShopGoodsBean item: cover and shop avatar images, title, shop
 * name, view count, current price and a struck-through guide price, an exclusive price when it is
 * positive, and a certification badge beside the shop name. The constructor's type decides whether
 * the collect icon appears. Taps on that icon go out through the ClickCollectListener given to
 * setOnClickCollectListener, while taps on the row open the goods detail screen through
 * ShopActFacade.
 */
package com.live.shoplib.adapter

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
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

/**
 * type is compared only with "2", which hides the collect icon; any other value shows it.
 */
class HnCollectAdapter(val type: String) : BaseQuickAdapter<ShopGoodsBean.DBean.ItemsBean, BaseViewHolder>(R.layout.item_collect) {

    interface ClickCollectListener {
        //收藏状态,位置
        fun click(status: String, position: Int)
    }

    /**
     * Stays null until setOnClickCollectListener is called; collect taps before that do nothing.
     */
    private var listener: ClickCollectListener? = null

    fun setOnClickCollectListener(listener: ClickCollectListener) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder?, item: ShopGoodsBean.DBean.ItemsBean) {

        helper!!.setVisible(R.id.ivCollect, type != "2")

        val fivCover = helper.getView<FrescoImageView>(R.id.fivCover)
        val fivAvatar = helper.getView<FrescoImageView>(R.id.fivAvatar)
        val tvExclusive = helper.getView<TextView>(R.id.tvExclusive)
        val tvOriginal = helper.getView<TextView>(R.id.tvOriginal)
        val tvShopName = helper.getView<TextView>(R.id.tvShopName)
        val ivCollect = helper.getView<ImageView>(R.id.ivCollect)

        fivCover.setImageURI(HnUrl.setImageUri(item.goods_img))
        fivAvatar.setImageURI(HnUrl.setImageUri(item.store_icon))
        helper.setText(R.id.tvTitle, item.goods_name)
        helper.setText(R.id.tvShopName, item.store_name)

        helper.setText(R.id.tvHot, item.goods_view_num)
        helper.setText(R.id.tvDiscount, "￥ " + item.goods_price)
        helper.setText(R.id.tvOriginal, "￥ " + item.goods_guided_price)
        // Assigning flags replaces every existing paint flag with just strike-through and
        // anti-aliasing.
        tvOriginal.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

        // The exclusive price is shown only when it is a positive number. Empty, zero or negative
        // hides it but keeps its space; a non-numeric value is logged and hides it too.
        tvExclusive.visibility = View.INVISIBLE
        if (!TextUtils.isEmpty(item.exclusive_price)) {
            try {
                // For example "12.5" shows "专属优惠价￥ 12.5", "0" stays hidden, and "abc" throws
                // NumberFormatException, which is caught below.
                if (item.exclusive_price.toFloat() > 0) {
                    tvExclusive.text = "专属优惠价￥ " + item.exclusive_price
                    tvExclusive.visibility = View.VISIBLE
                } else {
                    tvExclusive.visibility = View.INVISIBLE
                }
            } catch (e: Exception) {
                HnLogUtils.d(TAG, "e:" + e.message)
            }

        }

        ivCollect.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                // The position is read when tapped, not when bound, so it follows later moves; the
                // status passed is always the literal "0".
                listener?.click("0", helper.adapterPosition)

            }
        })

        // Puts a badge to the right of the shop name for the three known certification types; any
        // other value clears it.
        when (item.certification_type) {
            "user_shop" -> {
                // Each branch sets all four compound drawables, so a reused row never keeps an
                // earlier badge.
                tvShopName.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.resources.getDrawable(R.drawable.exclusive_shop), null)
            }
            "own_shop" -> {
                tvShopName.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.resources.getDrawable(R.drawable.exclusive_ziying), null)
            }
            "flagship_shop" -> {
                tvShopName.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.resources.getDrawable(R.drawable.exclusive_qijian), null)
            }
            else -> tvShopName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }

        helper.getView<LinearLayout>(R.id.llBg).setOnClickListener {

            // The whole row background opens goods details for this item's goods and store ids.
            ShopActFacade.openGoodsDetails(item.goods_id, item.store_id)

        }

    }
}
