/*
 * Shows the current user's store customer-service staff in a list and lets the user add or remove
 * them through dialogs. onCreateNew builds the adapter and wires the add icon and long-press
 * listeners. getInitData posts the store id and replaces the adapter's data with the returned
 * items. Adding and deleting each send a request and, on success, call getInitData again, so the
 * list is always reloaded from the server rather than edited locally. mAdapter is shared by all of
 * these paths and must be assigned in onCreateNew before any response handler touches it.
 */
package com.selvitec.live.activity.yc

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hn.library.base.BaseActivity
import com.hn.library.http.BaseResponseModel
import com.hn.library.http.HnHttpUtils
import com.hn.library.http.HnResponseHandler
import com.hn.library.http.RequestParam
import com.hn.library.global.NetConstant
import com.hn.library.utils.HnToastUtils
import com.hn.library.view.FrescoImageView
import com.selvitec.live.HnApplication
import com.selvitec.live.R
import com.selvitec.live.dialog.yc.HnAddServicesDialog
import com.live.shoplib.bean.HnWaiterBean
import com.live.shoplib.bean.HnWaiterListModel
import com.live.shoplib.ui.dialog.HnDeleteServiceDialog
import com.loopj.android.http.RequestParams

class HnMyServerActvity : BaseActivity() {

    /**
     * Assigned only in onCreateNew; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: BaseQuickAdapter<HnWaiterBean, BaseViewHolder>

    override fun getContentViewId(): Int {
        return R.layout.activity_my_server
    }

    override fun onCreateNew(savedInstanceState: Bundle?) {
        setTitle("我的客服")
        setShowBack(true)

        findViewById<ImageView>(R.id.ivAdd).setOnClickListener {
            onClickAddWaiter()
        }
        findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(this)

        // Each row shows avatar, nickname, follow total and fan total, and all three status labels
        // are hidden on every row.
        mAdapter = object : BaseQuickAdapter<HnWaiterBean, BaseViewHolder>(R.layout.item_my_waiter) {
            override fun convert(helper: BaseViewHolder?, item: HnWaiterBean?) {
                // helper and item are forced non-null, so a null row or holder throws here.
                val img = helper!!.getView<FrescoImageView>(R.id.fiv_avatar)
                img.setImageURI(NetConstant.setImageUri(item!!.user_avatar))
                helper.getView<TextView>(R.id.tv_name).text = item.nickname
                helper.getView<TextView>(R.id.tv_subscribeCount).text = item.user_follow_total
                helper.getView<TextView>(R.id.tv_fanCount).text = item.user_fans_total

                helper.getView<TextView>(R.id.tv_statusFree).visibility = View.GONE
                helper.getView<TextView>(R.id.tv_statusInChat).visibility = View.GONE
                helper.getView<TextView>(R.id.tv_statusOffline).visibility = View.GONE
            }
        }
        // Binding ties the adapter to this RecyclerView, which the empty view on the next line
        // needs; with no items, the empty_waiter layout is shown instead of rows.
        mAdapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.recyclerview))
        mAdapter.setEmptyView(R.layout.empty_waiter)

        // Long press asks for confirmation, then removes the waiter from the store
        mAdapter.setOnItemLongClickListener { _, _, i ->
            val dialog = HnDeleteServiceDialog()
            // The delete request is sent only after the user confirms in the dialog.
            dialog.setOnClickListener(object : HnDeleteServiceDialog.ClickListener {
                override fun click() {
                    val param = RequestParam()
                    // The user_id of the row at the long-pressed position is sent as cus_id.
                    param.put("cus_id", mAdapter.data[i].user_id)
                    HnHttpUtils.getRequest("/shop/store/delCustomer", param, TAG, object : HnResponseHandler<BaseResponseModel>(BaseResponseModel::class.java) {
                        override fun hnSuccess(response: String) {
                            HnToastUtils.showToastShort("删除成功")
                            // Reloading drops the removed row from the list.
                            getInitData()
                        }

                        override fun hnErr(errCode: Int, msg: String) {
                            HnToastUtils.showToastShort(msg)
                        }
                    })
                }
            })
            dialog.show(supportFragmentManager, "HnDeleteServiceDialog")
            // Returning true consumes the long press so no ordinary click follows it.
            return@setOnItemLongClickListener true
        }


    }

    override fun getInitData() {
        val params = RequestParams()
        // A user with no store sends an empty store_id.
        val store_id = if (HnApplication.mUserBean.store == null) "" else HnApplication.mUserBean.store.id
        params.put("store_id", store_id)

        HnHttpUtils.postRequest("/shop/store/storeCustomer",
                params,
                TAG,
                object : HnResponseHandler<HnWaiterListModel>(this, HnWaiterListModel::class.java) {
                    override fun hnSuccess(response: String) {
                        // The data is replaced only when both d and items are non-null; otherwise
                        // the list keeps whatever it showed before.
                        if (model.d != null) {
                            if (model.d.items != null) {
                                // setNewData swaps the whole list, so repeated reloads never
                                // duplicate rows.
                                mAdapter.setNewData(model.d.items)
                            }
                        }
                    }

                    override fun hnErr(errCode: Int, msg: String) {
                        HnToastUtils.showToastShort(msg)
                    }
                })
    }

    private fun onClickAddWaiter() {
        val dialog = HnAddServicesDialog()
        // The listener is attached after show; the request is built from whatever the dialog
        // passes to clickSure.
        dialog.show(supportFragmentManager, "HnAddServicesDialog()")
        dialog.setClickListener(object : HnAddServicesDialog.ClickListener {
            override fun clickSure(phone: String?, id: String?, nick: String?) {
                val params = RequestParams()
                // Phone, nickname and user id go to the server exactly as the dialog returns them,
                // nulls included.
                params.put("mobile", phone)
                params.put("nickname", nick)
                params.put("user_id", id)
                HnHttpUtils.postRequest("/shop/store/addCustomer", params, TAG, object : HnResponseHandler<BaseResponseModel>(BaseResponseModel::class.java) {
                    override fun hnSuccess(response: String?) {
                        HnToastUtils.showToastShort("添加成功")
                        // The new entry appears only after this reload.
                        getInitData()
                    }

                    override fun hnErr(errCode: Int, msg: String?) {
                        HnToastUtils.showToastShort(msg)
                    }
                })
            }
        })
    }

    companion object {
        /**
         * Starts this screen from any BaseActivity without extras.
         */
        fun launch(activity: BaseActivity) {
            activity.startActivity(Intent(activity, HnMyServerActvity::class.java))
        }
    }
}
