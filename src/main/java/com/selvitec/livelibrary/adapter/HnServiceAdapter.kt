/*
 * Binds one online service agent row with avatar and nickname; tapping the row opens a private
 * chat with that agent through ShopActFacade, passing the user id, nickname and dialog id.
 */
package com.selvitec.livelibrary.adapter

import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hn.library.view.FrescoImageView
import com.selvitec.livelibrary.R
import com.live.shoplib.ShopActFacade
import com.live.shoplib.bean.HnOnlineWaiterBean

class HnServiceAdapter  : BaseQuickAdapter<HnOnlineWaiterBean.DBean, BaseViewHolder>(R.layout.item_online_service) {

    override fun convert(helper: BaseViewHolder?, item: HnOnlineWaiterBean.DBean?) {
        // Avatar is loaded only when non-empty, else the placeholder; the !! throws if a null item is bound.
        if (item!!.user_avatar.isNotEmpty()){
            helper!!.getView<FrescoImageView>(R.id.fivAvatar).setImageURI(item.user_avatar)
        } else {
            helper!!.getView<FrescoImageView>(R.id.fivAvatar).setImageURI("")
        }
        helper!!.setText(R.id.tvStatus,item.user_nickname)

        helper.getView<LinearLayout>(R.id.llBg).setOnClickListener {
            // The ids are captured from the bound item, so each row's click opens its own agent's
            // chat.
            ShopActFacade.openPrivateChat(item.user_id, item.user_nickname, item.dialog_id)
        }

    }
}
