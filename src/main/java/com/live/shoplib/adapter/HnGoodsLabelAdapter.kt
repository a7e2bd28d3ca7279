/*
 * Supplies goods label strings to an AdapterView, one TextView per label. addDatas swaps the whole
 * list and notifies observers, and getView reuses recycled rows through a ViewHolder stored in the
 * view's tag.
 */
package com.live.shoplib.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.live.shoplib.R

class HnGoodsLabelAdapter(private val context: Context) : BaseAdapter() {
    private val datas: MutableList<String> = ArrayList()
    /**
     * A label view is inflated when the list has none to reuse (convertview null).
     */
    override fun getView(position: Int, convertview: View?, parent: ViewGroup?): View {
        var view = convertview
        if (view == null) {
            view = View.inflate(context, R.layout.item_goods_label, null)
            val holder = ViewHolder()
            holder.tag = (view!!.findViewById(R.id.tvLabel) as TextView)
            view!!.tag = holder
        }
        // Reused views already carry the holder set when they were first inflated, so the lookup
        // is not repeated.
        val holder = view!!.tag as ViewHolder
        val tv_name = holder.tag
        tv_name!!.text = datas[position] //name
        return view
    }

    override fun getItem(position: Int): Any {
        return datas[position]
    }

    override fun getCount(): Int {
        return datas.size
    }

    /**
     * Null empties the list; otherwise the old labels are replaced, e.g. listOf("a","b") gives a
     * count of 2.
     */
    fun addDatas(datas: List<String>?) {
        if (datas == null) {
            this.datas.clear()
            notifyDataSetChanged()
            return
        }
        this.datas.clear()
        this.datas.addAll(datas)
        notifyDataSetChanged()
    }

    /**
     * Item ids are the positions themselves.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    private inner class ViewHolder {
        internal var tag: TextView? = null

    }
}
