/*
 * Lists the signed-in user's stores and opens a store's seller orders when its row is tapped.
 * onCreateNew sets up the RecyclerView with a vertical LinearLayoutManager, attaches the adapter
 * and installs the click handler. getInitData posts to /shop/store/myStoreList and hands the
 * model's d list to that same adapter. launch starts the screen from any Activity.
 */
package com.selvitec.live.activity.yc

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.hn.library.base.BaseActivity
import com.hn.library.http.HnHttpUtils
import com.hn.library.http.HnResponseHandler
import com.hn.library.utils.HnToastUtils
import com.live.shoplib.ShopActFacade
import com.selvitec.live.R
import com.selvitec.live.adapter.yc.HnShopListAdapter
import com.selvitec.live.model.yc.HnShopListBean

/**
 * 卖家订单: the signed-in user's stores (/shop/store/myStoreList); a tap opens that store's seller
 * orders.
 */
class HnShopListActivity : BaseActivity() {

    /**
     * Created with the activity, so the click listener and the network callback both work on this
     * one adapter and its data list.
     */
    private val mAdapter = HnShopListAdapter()

    override fun getContentViewId(): Int {
        return R.layout.activity_shop_list
    }

    override fun onCreateNew(savedInstanceState: Bundle?) {
        setShowBack(true)
        title = getString(R.string.mine_seller_order)
        val list = findViewById<RecyclerView>(R.id.recyclerview)
        list.layoutManager = LinearLayoutManager(this)
        mAdapter.bindToRecyclerView(list)
        // Looks up the store by the tapped position in the adapter's current data. It passes that
        // store's id, together with the constants true and 0, to ShopActFacade.openShopOrder.
        mAdapter.setOnItemClickListener { _, _, position ->
            ShopActFacade.openShopOrder(true, 0, mAdapter.data[position].id)
        }
    }

    override fun getInitData() {
        HnHttpUtils.postRequest("/shop/store/myStoreList", null, TAG, object : HnResponseHandler<HnShopListBean>(this, HnShopListBean::class.java) {
            override fun hnSuccess(response: String) {
                // A null d leaves the current rows in place, while an empty list replaces them
                // with nothing.
                if (model.d != null) mAdapter.setNewData(model.d)
            }

            override fun hnErr(errCode: Int, msg: String) {
                HnToastUtils.showToastShort(msg)
            }
        })
    }

    companion object {
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, HnShopListActivity::class.java))
        }
    }
}
