/*
 * Binds a shop entry to an item_event_shop row. It sets the shop icon, the name, up to three
 * product thumbnails, the anchor level and a badge for the certification type. The size of
 * goods_list decides how many thumbnails appear. The same size also guards each thumbnail's click,
 * which opens that product's goods details through ShopActFacade, together with the shop id.
 */
package com.selvitec.live.adapter.yc

import android.annotation.SuppressLint
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hn.library.global.HnUrl
import com.hn.library.view.FrescoImageView
import com.selvitec.live.R
import com.selvitec.live.model.yc.HnEventShopBean
import com.live.shoplib.ShopActFacade
import com.seldarel.LevelView

class HnEventShopAdapter: BaseQuickAdapter<HnEventShopBean.DBean.ItemsBean, BaseViewHolder>(R.layout.item_event_shop) {

    @SuppressLint("NewApi")
    override fun convert(helper: BaseViewHolder?, item: HnEventShopBean.DBean.ItemsBean?) {

        //图标
        if (!TextUtils.isEmpty(item!!.icon))
            helper!!.getView<FrescoImageView>(R.id.mIvIco)
                    .setImageURI(Uri.parse(HnUrl.setImageUrl(item.icon!!)))
        else
            helper!!.getView<FrescoImageView>(R.id.mIvIco)
                    .setImageURI("res://${mContext.packageName}/2131230897")
        //名称
        helper.setText(R.id.mTvShopName,item.name)

        val ivIco1 = helper.getView<FrescoImageView>(R.id.mIvIco1)
        val ivIco2 = helper.getView<FrescoImageView>(R.id.mIvIco2)
        val ivIco3 = helper.getView<FrescoImageView>(R.id.mIvIco3)
        val mLevelView = helper.getView<LevelView>(R.id.mLevelView)
        val ivShop = helper.getView<ImageView>(R.id.ivShop)
        //产品
        val size = item.goods_list.size
        // With no products, all three slots are GONE. Once one or more products exist, unused
        // slots become INVISIBLE, so they still take their space; with two products, the third
        // slot stays blank but sized. Lists longer than three show only the first three.
        when(size){
            0 -> {
                ivIco1.visibility = View.GONE
                ivIco2.visibility = View.GONE
                ivIco3.visibility = View.GONE
            }
            1 -> {
                ivIco1.setImageURI(Uri.parse(HnUrl.setImageUrl(item.goods_list[0].goods_img)))
                ivIco1.visibility = View.VISIBLE
                ivIco2.visibility = View.INVISIBLE
                ivIco3.visibility = View.INVISIBLE
            }
            2 -> {
                ivIco1.setImageURI(Uri.parse(HnUrl.setImageUrl(item.goods_list[0].goods_img)))
                ivIco2.setImageURI(Uri.parse(HnUrl.setImageUrl(item.goods_list[1].goods_img)))
                ivIco1.visibility = View.VISIBLE
                ivIco2.visibility = View.VISIBLE
                ivIco3.visibility = View.INVISIBLE
            }
            else -> {
                ivIco1.setImageURI(Uri.parse(HnUrl.setImageUrl(item.goods_list[0].goods_img)))
                ivIco2.setImageURI(Uri.parse(HnUrl.setImageUrl(item.goods_list[1].goods_img)))
                ivIco3.setImageURI(Uri.parse(HnUrl.setImageUrl(item.goods_list[2].goods_img)))
                ivIco1.visibility = View.VISIBLE
                ivIco2.visibility = View.VISIBLE
                ivIco3.visibility = View.VISIBLE
            }
        }

        // Listeners are set on every bind, whatever a slot's visibility. The size check, captured
        // at bind time, keeps a click from indexing past the list; with size 1, the second and
        // third slots do nothing.
        ivIco1.setOnClickListener {
            if (size >= 1){
                ShopActFacade.openGoodsDetails(item.goods_list[0].goods_id,item.id)
            }
        }
        ivIco2.setOnClickListener {
            if (size >= 2) {
                ShopActFacade.openGoodsDetails(item.goods_list[1].goods_id,item.id)
            }
        }

        ivIco3.setOnClickListener {
            if (size >= 3) {
                ShopActFacade.openGoodsDetails(item.goods_list[2].goods_id,item.id)
            }
        }

        // An empty anchor_level shows level 0. A non-numeric value throws NumberFormatException.
        mLevelView.setLevelAnchor(if (!TextUtils.isEmpty(item.anchor_level)) Integer.parseInt(item.anchor_level) else 0)

        //店铺
        when(item.certification_type){
            "own_shop" ->{
                // Each of the three known certification types sets its own badge drawable. Any
                // other value leaves the image view as it is.
                ivShop.setImageResource(R.drawable.exclusive_ziying)
            }
            "flagship_shop"->{
                ivShop.setImageResource(R.drawable.exclusive_qijian)
            }
            "user_shop" ->{
                ivShop.setImageResource(R.drawable.exclusive_shop)
            }
        }

    }
}
