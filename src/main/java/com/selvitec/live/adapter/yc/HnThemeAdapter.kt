/*
 * Loads each theme's banner_img into the single image view of an item_theme row. The string is
 * passed to setImageURI as is, without going through HnUrl first.
 */
package com.selvitec.live.adapter.yc

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hn.library.view.FrescoImageView
import com.selvitec.live.R
import com.selvitec.live.model.yc.HnActivityThemeBean

/**
 * 活动主题banner adapter
 */
class HnThemeAdapter : BaseQuickAdapter<HnActivityThemeBean.DBean.ThemeBean,BaseViewHolder>(R.layout.item_theme){
    override fun convert(helper: BaseViewHolder?, item: HnActivityThemeBean.DBean.ThemeBean?) {
        val fivTheme = helper!!.getView<FrescoImageView>(R.id.fivTheme)
        fivTheme.setImageURI(item!!.banner_img)
    }
}
