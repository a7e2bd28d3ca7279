/*
 * Shows the user's draft orders from the server, lets them select rows and see the summed price,
 * and deletes the selected drafts or adds their goods to the shopping cart. getInitData posts an
 * event, then getData flattens every store's items into datas and stamps each with its store name.
 * Selection lives in two places that must agree: each item's isChecked flag and chooses, the
 * ascending indices of checked rows in datas. Select-all and row clicks both rebuild chooses and
 * the total, and delete and buy read chooses to build comma-separated request fields.
 */
package com.live.shoplib.ui

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.hn.library.base.BaseActivity
import com.hn.library.base.EventBusBean
import com.hn.library.http.BaseResponseModel
import com.hn.library.http.HnHttpUtils
import com.hn.library.http.HnResponseHandler
import com.hn.library.loadstate.HnLoadingLayout
import com.hn.library.refresh.PtrDefaultHandler2
import com.hn.library.refresh.PtrFrameLayout
import com.hn.library.utils.HnToastUtils
import com.hn.library.utils.HnUtils
import com.live.shoplib.R
import com.live.shoplib.adapter.HnDemandListAdapter
import com.live.shoplib.bean.HnDemandListBean
import com.loopj.android.http.RequestParams
import com.seldarel.marquee.bean.AddCarModel
import com.seldarel.marquee.bean.ShoppingCarRefreshEvent
import kotlinx.android.synthetic.main.activity_demand_list.*

import org.greenrobot.eventbus.EventBus

class HnDemandListActivity : BaseActivity() {

    /**
     * Created in initAdapter, which onCreateNew runs before any listener can fire, so the later !!
     * uses rely on that order.
     */
    private var adapter: HnDemandListAdapter? = null
    /**
     * The flat list of items across all stores; indices in chooses and adapter positions both
     * point into it.
     */
    private var datas: MutableList<HnDemandListBean.DBean.OneItemsBean> = ArrayList()
    /**
     * Indices into datas of the checked rows, kept ascending because they are always rebuilt by a
     * forward scan; deleteDemand depends on that order.
     */
    private var chooses: MutableList<Int> = ArrayList()

    override fun getContentViewId(): Int {
        return R.layout.activity_demand_list
    }

    /**
     * Only wires up the title bar, list and buttons; the list itself is loaded later in
     * getInitData.
     */
    override fun onCreateNew(savedInstanceState: Bundle?) {
        setShowTitleBar(true)
        title = "草稿单"
        setShowBack(true)
        initAdapter()
        initListener()
    }

    private fun initListener() {
        // Mode NONE turns off pull-to-refresh and load-more, so the empty handler callbacks below
        // are never needed.
        ptr.mode = PtrFrameLayout.Mode.NONE

        ptr.setPtrHandler(object : PtrDefaultHandler2() {
            override fun onLoadMoreBegin(frame: PtrFrameLayout?) {
            }

            override fun onRefreshBegin(frame: PtrFrameLayout?) {
            }
        })


        // Rebuilds the selection from scratch. Example: rows priced "12.5" and "3" with the box
        // checked give chooses [0, 1] and a total of 15.5; unchecking clears every flag, shows 0.0
        // and disables delete.
        mBoxAll.setOnClickListener {
            chooses.clear()
            var all = 0f
            if (mBoxAll.isChecked) {
                for (i in datas.indices) {
                    datas[i].isChecked = true
                    val price = datas[i].all_price
                    all = HnUtils.addFloat(all, price.toFloat())
                    chooses.add(i)
                }
            } else {
                for (i in datas.indices) {
                    datas[i].isChecked = false
                }
            }
            mTvAllMoney.text = all.toString()
            tvDelete.isEnabled = !chooses.isEmpty()


            adapter!!.notifyDataSetChanged()
        }

        // Joins the selected ids with commas and no trailing comma, so chooses [0, 2] with ids 5
        // and 9 gives "5,9".
        tvDelete.setOnClickListener(View.OnClickListener {
            var ids: String = ""
            for (i in chooses.indices) {
                ids += if (i != (chooses.size - 1)) {
                    datas[chooses[i]].id.toString() + ","
                } else {
                    datas[chooses[i]].id.toString()
                }
            }
            deleteDemand(ids)
        })

        // The early return matters because addCart trims the last character of each field, and an
        // empty field would make that substring call throw.
        tvBuy.setOnClickListener(View.OnClickListener {
            if (chooses.size == 0) {
                return@OnClickListener
            }
            var order_sn: String = ""
            var num: String = ""
            var goods_attr: String = ""
            var sku_id: String = ""
            var store_id: String = ""
            var cheap_price: String = ""
            var activity_id: String = ""
            var is_bounty: String = ""
            // Adds one entry per goods line of every selected draft to eight parallel fields, each
            // entry ending in a comma. Example: two lines give order_sn "A,B," and activity_id
            // "0,0,".
            for (i in chooses.indices) {
                for (j in datas[chooses[i]].list.indices) {
                    order_sn += datas[chooses[i]].list[j].order_sn + ","
                    goods_attr += datas[chooses[i]].list[j].goods_attr + ","
                    // A quantity that string2Int reads as zero or below is sent as 1.
                    num += if (HnUtils.string2Int(datas[chooses[i]].list[j].book_num) > 0)
                        datas[chooses[i]].list[j].book_num.toString() + ","
                    else
                        "1,"
                    sku_id += datas[chooses[i]].list[j].sku_id + ","
                    store_id += datas[chooses[i]].list[j].store_id + ","
                    cheap_price += datas[chooses[i]].list[j].cheap_price + ","
                    activity_id += "0,"
                    is_bounty += "0,"
                }
            }

            addCart(order_sn, num, goods_attr, sku_id, store_id, cheap_price, activity_id, is_bounty)
        })
    }

    /**
     * 添加到购物车
     */
    private fun addCart(ids: String, nums: String, specs: String, skuIds: String, storeIds: String, cheapPrice: String, activityIds: String, is_bounty: String) {
        // Each incoming field ends in a comma, which substring(0, length - 1) strips, so "A,B," is
        // sent as "A,B". Entries stay in the same order across all fields, so the i-th value of
        // each belongs to the same goods line. Note that goods_attr is sent as spec.
        val params = RequestParams()
        params.put("order_sn", ids.substring(0, ids.length - 1))
        params.put("num", nums.substring(0, nums.length - 1))
        params.put("sku_id", skuIds.substring(0, skuIds.length - 1))
        params.put("spec", specs.substring(0, specs.length - 1))
        params.put("type", "normal")
        params.put("store_id", storeIds.substring(0, storeIds.length - 1))
        params.put("cheap_price", cheapPrice.substring(0, cheapPrice.length - 1))
        params.put("activity_id", activityIds.substring(0, activityIds.length - 1))
        params.put("is_bounty", is_bounty.substring(0, is_bounty.length - 1))
        HnHttpUtils.postRequest("/shop/cart/addCart", params, "添加购物车", object : HnResponseHandler<AddCarModel>(AddCarModel::class.java) {

            override fun hnSuccess(response: String) {
                HnToastUtils.showToastShort("成功加入购物车")
                // Other EventBus subscribers are told to reload the cart; this screen's selection
                // is left as it was.
                EventBus.getDefault().post(ShoppingCarRefreshEvent())
            }

            override fun hnErr(errCode: Int, msg: String) {
                HnToastUtils.showToastShort(msg)
            }
        })
    }

    private fun deleteDemand(ids: String) {
        val params = RequestParams()
        params.put("order_id", ids)
        HnHttpUtils.postRequest("/shop/demand/delDemand", params, TAG, object : HnResponseHandler<BaseResponseModel>(BaseResponseModel::class.java) {

            override fun hnSuccess(response: String?) {
                // Removes from the highest index down so earlier removals do not shift the ones
                // still pending. With chooses [1, 3], removing 1 first would move the old row 3 to
                // index 2, and the next removal would take the wrong row or run past the end.
                for (i in chooses.size - 1 downTo 0) {
                    datas.removeAt(chooses[i])
                }
                chooses.clear()

                adapter!!.notifyDataSetChanged()
                // After a delete nothing is selected, so select-all, the total and the delete
                // button are reset to match, and an emptied list shows its empty state.
                mBoxAll.isChecked = false
                mTvAllMoney.text = "0"
                tvDelete.isEnabled = false
                setEmptyView()
                HnToastUtils.showToastShort("删除成功")
            }

            override fun hnErr(errCode: Int, msg: String?) {
                HnToastUtils.showToastShort(msg)
            }
        })
    }


    private fun initAdapter() {
        adapter = HnDemandListAdapter()
        rlv.layoutManager = LinearLayoutManager(this)
        rlv.adapter = adapter
        adapter!!.setOnCheckBoxListener(object : HnDemandListAdapter.CheckBoxClickListener {
            override fun click(position: Int, isCheck: Boolean) {
                // Treats the adapter position as an index into datas, which relies on the adapter
                // showing datas in the same order.
                datas[position].isChecked = isCheck
                // Recomputes the selection and total from every row instead of adjusting them by
                // one. This keeps chooses ascending and in step with the isChecked flags, and
                // select-all checked only while every row is.
                chooses.clear()
                var all = 0f
                for (i in datas.indices) {
                    if (datas[i].isChecked) {
                        val price = datas[i].all_price
                        all = HnUtils.addFloat(all, price.toFloat())
                        chooses.add(i)
                    }
                }
                mTvAllMoney.text = all.toString()
                tvDelete.isEnabled = !chooses.isEmpty()
                // Example: with three rows, checking the third after the first two makes chooses
                // [0, 1, 2], which ticks select-all; unchecking any row clears it again.
                mBoxAll.isChecked = chooses.size == datas.size
            }
        })
    }

    override fun getInitData() {
        // Subscribers receive this event before the list request is sent; the list loads either
        // way.
        EventBus.getDefault().post(EventBusBean(0, "JIGUANG_NOTIFY_NEW_DEMAND_ORDER", 0))
        getData()
    }

    /**
     * 获取草稿单列表数据
     */
    private fun getData() {

        // Sends no parameters. On success the loading layout is set to Success first, and
        // setEmptyView may then switch it to Empty.
        HnHttpUtils.getRequest("/shop/demand/getDemandList", null, TAG, object : HnResponseHandler<HnDemandListBean>(HnDemandListBean::class.java) {
            override fun hnSuccess(response: String?) {
                mLoading.setStatus(HnLoadingLayout.Success)
                if (model.d != null) {
                    // A null or empty d leaves datas and the adapter as they were, so on a first
                    // load the screen falls through to the empty state.
                    if (model.d != null && !model.d.isEmpty()) {
                        datas.clear()
                        for (j in model.d.indices) {
                            for (i in model.d[j].list.indices) {
                                // Each item gets its group's store_name because flattening into
                                // datas drops the per-store grouping.
                                model.d[j].list[i].store_name = model.d[j].store_name
                            }
                            datas.addAll(model.d[j].list)
                        }
                        adapter!!.setNewData(datas)
                    }
                }
                setEmptyView()
            }

            override fun hnErr(errCode: Int, msg: String?) {
                // datas and the current selection are kept as they were, and only the loading
                // state and a toast report the failure.
                mLoading.setStatus(HnLoadingLayout.Error)
                HnToastUtils.showToastShort(msg)
            }
        })
    }

    /**
     * Called after a load and after a delete; it only ever sets Empty and never clears it.
     */
    private fun setEmptyView() {
        // Empty is set when the adapter is missing or holds no items.
        if (null == adapter || adapter!!.itemCount == 0) {
            mLoading.setStatus(HnLoadingLayout.Empty)
        }
    }
}
