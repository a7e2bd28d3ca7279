/*
 * Binds a list of strings to item_article rows; convert sets no views, so each row shows its
 * layout as inflated.
 */
package com.selvitec.live.adapter.yc

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvitec.live.R

class HnArticleAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_article){
    override fun convert(helper: BaseViewHolder?, item: String?) {
    }
}
