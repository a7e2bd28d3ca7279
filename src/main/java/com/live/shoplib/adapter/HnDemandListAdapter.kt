/*
 * Binds one order card: total price, order number and source shop, plus a nested RecyclerView of
 * its goods lines built with HnDemListFootAdapter. Tapping the price toggles that nested list, and
 * the checkbox reports taps to a CheckBoxClickListener.
 */
package com.live.shoplib.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.live.shoplib.R
import com.live.shoplib.bean.HnDemandListBean

class HnDemandListAdapter : BaseQuickAdapter<HnDemandListBean.DBean.OneItemsBean, BaseViewHolder>(R.layout.item_demand_list) {


    /**
     * Null until setOnCheckBoxListener is called.
     */
    private var listener: CheckBoxClickListener? = null

    fun setOnCheckBoxListener(listener: CheckBoxClickListener) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder?, item: HnDemandListBean.DBean.OneItemsBean?) {

        val rlvFoot = helper!!.getView<RecyclerView>(R.id.rlvFoot)
        val tvPrice = helper.getView<TextView>(R.id.tvPrice)
        val cbChoose = helper.getView<CheckBox>(R.id.cbChoose)

        // The price view's selected flag records whether rlvFoot is expanded, and each tap flips
        // both together.
        tvPrice.isSelected = false
        tvPrice.setOnClickListener {
            //根据选中状态看到隐藏
            if (tvPrice.isSelected) {
                rlvFoot.visibility = View.GONE
                tvPrice.isSelected = false
            } else {
                rlvFoot.visibility = View.VISIBLE
                tvPrice.isSelected = true
            }
        }

        helper.setText(R.id.tvPrice,"￥"+item!!.all_price)
        helper.setText(R.id.tvListName,item.order_sn.toString())
        helper.setText(R.id.tvShopName,"来自"+item.store_name)

        // A fresh nested adapter and layout manager are attached on every bind, holding item.list.
        val adapter = HnDemListFootAdapter()
        rlvFoot.layoutManager = LinearLayoutManager(mContext)
        rlvFoot.adapter = adapter
        adapter.setNewData(item.list)

        // The box only mirrors item.isChecked; taps pass the position and new state to the
        // listener, which must update the item for the state to survive rebinding.
        cbChoose.isChecked = item.isChecked
        cbChoose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                if (cbChoose.isChecked) {
                    listener?.click(helper.adapterPosition,cbChoose.isChecked)
                } else {
                    listener?.click(helper.adapterPosition,cbChoose.isChecked)

                }
            }
        })
    }

    interface CheckBoxClickListener {
        fun click(position: Int, isCheck: Boolean)
    }
}
