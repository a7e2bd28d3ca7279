/*
 * Shows the label children of one category as a three-column grid where each tap flips that item's
 * isSelect flag, and reports the selection only when asked. The list and cateId travel in the
 * fragment arguments and are read back in onCreate, before initView registers with EventBus and
 * initData builds the adapter. When a "setFinish" event arrives, getSelect gathers the label_id of
 * every selected item under cateId and posts the result as "labelFinish". onDestroy unregisters
 * from EventBus.
 */
package com.live.shoplib.ui.frag.yc

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hn.library.base.BaseFragment
import com.hn.library.base.EventBusBean
import com.live.shoplib.R
import com.live.shoplib.adapter.HnSignAdapter
import com.live.shoplib.bean.HnLabelBean
import com.live.shoplib.bean.HnLabelListBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.io.Serializable

@SuppressLint("ValidFragment")
class HnLabelFragment() : BaseFragment() {

    lateinit var datas: MutableList<HnLabelListBean.DBean.LabelListBean.ChildrenBean>
    lateinit var cateId: String

    /**
     * Values go into the arguments Bundle rather than fields so a fragment rebuilt through the
     * no-arg constructor can restore them in onCreate; the cast needs a list whose runtime class
     * is Serializable.
     */
    constructor(datas: MutableList<HnLabelListBean.DBean.LabelListBean.ChildrenBean>, cateId: String) : this() {
        arguments = Bundle().apply {
            putSerializable("datas", datas as Serializable)
            putString("cateId", cateId)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was made with the no-arg constructor and no arguments were ever
        // set.
        datas = arguments!!.getSerializable("datas") as MutableList<HnLabelListBean.DBean.LabelListBean.ChildrenBean>
        cateId = arguments!!.getString("cateId")!!
    }

    private var mAdapter: HnSignAdapter? = null

    override fun getContentViewId(): Int {
        return R.layout.fragment_label
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {

        // The guard matters because initView can run again when the view is recreated, and
        // EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun initAdapter() {
        mAdapter = HnSignAdapter()
        view!!.findViewById<RecyclerView>(R.id.recyclerview).layoutManager = GridLayoutManager(mActivity, 3)
        view!!.findViewById<RecyclerView>(R.id.recyclerview).adapter = mAdapter
        // The adapter is given the same list instance as datas, so flipping isSelect on datas
        // changes what the adapter binds, and notifyItemChanged redraws only the tapped cell.
        mAdapter!!.setNewData(datas)
        mAdapter!!.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
             datas.get(position).isSelect = !datas.get(position).isSelect

            mAdapter!!.notifyItemChanged(position)
        })
    }

    override fun initData() {
        initAdapter()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering happens in onDestroy, not when the view goes, so "setFinish" still reaches
        // this fragment while its view is gone; getSelect reads only datas, not views.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe
    fun onEvent(bean: EventBusBean) {
        // Every other event type is ignored.
        if (bean.type.equals("setFinish")) {
            this.getSelect()
        }
    }



    private fun getSelect() {

        // Each output bean carries only label_id; with three items and only the second selected,
        // children holds one bean with that item's label_id. If nothing is selected, an empty
        // children list is still posted.
        val datasSelect = mutableListOf<HnLabelBean.DBean.LabelBean.ChildrenBean>()

        for (i in datas.indices) {
            if (datas[i].isSelect) {
                val bean = HnLabelBean.DBean.LabelBean.ChildrenBean()
                bean.label_id = datas[i].label_id
                datasSelect.add(bean)
            }
        }

        val label = HnLabelBean.DBean.LabelBean()
        label.cate_id = cateId
        label.children = datasSelect

        EventBus.getDefault().post(EventBusBean(0, "labelFinish", label))
    }

}
