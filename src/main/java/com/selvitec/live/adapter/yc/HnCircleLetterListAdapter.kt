/*
 * Fills each item_circle_letter row from a conversation item. It sets the avatar, the name, a
 * preview of the message content, a formatted time and a new-message marker. The level badge and
 * two icons are hidden on every bind. BaseQuickAdapter calls convert once for each row it binds.
 */
package com.selvitec.live.adapter.yc

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hn.library.global.HnUrl
import com.hn.library.view.FrescoImageView
import com.selvitec.live.R
import com.selvitec.live.model.yc.HnCircleDialogBean
import com.selvitec.livelibrary.util.DataTimeUtils

class HnCircleLetterListAdapter : BaseQuickAdapter<HnCircleDialogBean.DBean.CircleDialog.Items,BaseViewHolder>(R.layout.item_circle_letter){

    override fun convert(helper: BaseViewHolder?, item: HnCircleDialogBean.DBean.CircleDialog.Items?) {
        val mIvHeader = helper!!.getView<FrescoImageView>(R.id.iv_header)
        mIvHeader.setImageURI(HnUrl.setImageUri(item!!.img))
        helper.getView<TextView>(R.id.tv_name).text = item?.name
        helper.getView<TextView>(R.id.tv_level).visibility = View.GONE
        val tvContent = helper.getView<TextView>(R.id.tv_content)
        item?.content?.apply {
            // Content that starts with the image-storage host is a picture link. The check ignores
            // case. The row then shows the bracketed placeholder text instead of the raw URL.
            if (this.toLowerCase().startsWith("http://image-storage.example")){
                tvContent.text = "[图片]"
            }else{
                tvContent.text = item?.content
            }
        }

        val mTvTime = helper.getView<TextView>(R.id.tv_time)
        val datetime =  item?.time
        if(datetime != null && !TextUtils.isEmpty(datetime)){
            // The time string is in seconds and is multiplied by 1000 to give milliseconds, so
            // "60" becomes 60000. A non-numeric value throws NumberFormatException.
            mTvTime.text = DataTimeUtils.getTimestampString((datetime!!.toLong() * 1000))
        }

        //新消息数量
        val mTvNewMsg = helper.getView<TextView>(R.id.tv_new_msg)
        val unread = item.unread
        // The marker only shows that unread messages exist, not how many. Any value other than
        // null, empty or "0" makes it visible, for example "3".
        if (unread != null
                && !unread.equals("0",true)
                && unread != ""){
            mTvNewMsg.visibility = View.VISIBLE
        }else{
            mTvNewMsg.visibility = View.GONE
        }
        //认证标识
        helper.getView<ImageView>(R.id.iv_offi).visibility = View.GONE
        helper.getView<ImageView>(R.id.iv_withdrawalsuccessful).visibility = View.GONE
    }

}
