/*
 * Binds each circle entry to a row with avatar, name plus member count, a share button and an
 * optional delete button. Share builds a ShareDialog from the item's name, introduction, image and
 * a link carrying the circle id. Delete first asks for confirmation through a two-button
 * CommDialog. Only the right button posts the circle id to the delete endpoint. On success the
 * row's item is removed from the adapter data and the list is redrawn; on error the server message
 * is shown as a toast.
 */
package com.live.shoplib.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hn.library.base.BaseActivity
import com.hn.library.http.BaseResponseModel
import com.hn.library.http.HnHttpUtils
import com.hn.library.http.HnResponseHandler
import com.hn.library.utils.HnToastUtils
import com.hn.library.view.CommDialog
import com.hn.library.view.FrescoImageView
import com.live.shoplib.R
import com.live.shoplib.bean.HnMyCircleBean
import com.live.shoplib.ui.dialog.ShareDialog
import com.loopj.android.http.RequestParams

/**
 * showDelete is fixed for the whole adapter, so all rows show or hide the delete icon together;
 * activity supplies the fragment manager for sharing and the context for the confirm dialog.
 */
class HnMyCircleAdapter(var activity: BaseActivity, var showDelete: Boolean) : BaseQuickAdapter<HnMyCircleBean.DBean.ItemBean, BaseViewHolder>(R.layout.item_my_circle) {

    override fun convert(helper: BaseViewHolder?, item: HnMyCircleBean.DBean.ItemBean?) {
        val fivAvatar = helper!!.getView<FrescoImageView>(R.id.fivAvatar)
        fivAvatar.setImageURI(item!!.img)
        // For example, name "Books" with members_num 12 displays as "Books(12人)".
        helper.setText(R.id.tvName, item.name + "(" + item.members_num + "人)")
        helper.getView<ImageView>(R.id.ivShare).setOnClickListener {
            ShareDialog(ShareDialog.Type.Circle, activity.supportFragmentManager)
                    .setCricleShare(item.name,
                            item.introduction,
                            item.img,
                            "http://h5.share.example/shareCircleInfo?circle_id=" + item.id).show()
        }
        // Visibility is set on every bind because rows are recycled, so a reused row never keeps
        // the previous state.
        helper.getView<ImageView>(R.id.ivDelete).visibility = if (showDelete) View.VISIBLE else View.GONE
        helper.getView<ImageView>(R.id.ivDelete).setOnClickListener {
            CommDialog.newInstance(activity).setTitle("是否删除话题圈")!!
                    .setContent("注意：删除话题圈会将此话题圈下的文章一并删除！")!!
                    .setLeftText("取消").setRightText("删除")!!
                    .setClickListen(object : CommDialog.TwoSelDialog {
                        override fun rightClick() {
                            val params = RequestParams()
                            params.put("circle_id", item.id)
                            HnHttpUtils.postRequest("/topic/topic/delMyCircle", params, "HnMyCircleAdapter", object : HnResponseHandler<BaseResponseModel>(BaseResponseModel::class.java) {
                                override fun hnSuccess(response: String?) {
                                    // adapterPosition is read when the response arrives, not at
                                    // bind time, so it reflects where the row sits at that moment.
                                    data.removeAt(helper.adapterPosition)
                                    notifyDataSetChanged()
                                    HnToastUtils.showToastShort("删除成功")
                                }

                                override fun hnErr(errCode: Int, msg: String?) {
                                    HnToastUtils.showToastShort(msg)
                                }
                            })
                        }

                        // Choosing cancel needs no action here.
                        override fun leftClick() {

                        }
                    })
                    .show()
        }
    }

}
