/*
 * Shows one category's child labels in a four-column grid and reports the current selection to a
 * listener after each tap. The category id and label list travel through the fragment arguments:
 * the second constructor writes them and onCreate reads them back. initData then builds the
 * adapter, so the list must be loaded before any view work. Each tap flips one label's isSelect
 * flag and redraws that cell. It then rebuilds a LabelBean holding the category id and every
 * selected label_id, and hands it to whichever listener was set.
 */
package com.live.shoplib.ui.frag.yc

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.hn.library.base.BaseFragment
import com.hn.library.loadstate.HnLoadingLayout
import com.live.shoplib.R
import com.live.shoplib.adapter.HnSignAdapter
import com.live.shoplib.bean.HnLabelBean
import com.live.shoplib.bean.HnLabelListBean
import java.io.Serializable

//一级标签的内容
@SuppressLint("ValidFragment")
class HnSignSetFragment() : BaseFragment() {

    /**
     * Read back from the arguments in onCreate and copied into cate_id of every selection that is
     * reported.
     */
    lateinit var cateId: String
    lateinit var datas: List<HnLabelListBean.DBean.LabelListBean.ChildrenBean>

    /**
     * Both values go into arguments rather than fields, so onCreate reads them the same way when
     * the system recreates the page through the no-argument constructor. The list must be
     * Serializable at runtime or this cast throws.
     */
    constructor(cateId: String, datas: List<HnLabelListBean.DBean.LabelListBean.ChildrenBean>) : this() {
        arguments = Bundle().apply {
            putString("cateId", cateId)
            putSerializable("datas", datas as Serializable)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! makes onCreate throw if the fragment was built with the no-argument constructor
        // and given no arguments.
        cateId = arguments!!.getString("cateId")!!
        datas = arguments!!.getSerializable("datas") as List<HnLabelListBean.DBean.LabelListBean.ChildrenBean>
        // A page the system restored has no listener set: the dialog hosting it listens then.
        if (listener == null) listener = parentFragment as? ItemClickListener
    }

    private var signAdapter:HnSignAdapter?=null

    override fun getContentViewId(): Int {
        return R.layout.loading_layout
    }

    override fun initData() {
        initAdapter()
    }

    /**
     *
     * 一级标签的adapter
     */
    private fun initAdapter() {
        signAdapter= HnSignAdapter()
        // Four labels per row.
        view.findViewById<RecyclerView>(R.id.recyclerview).layoutManager=GridLayoutManager(mActivity,4)
        view.findViewById<RecyclerView>(R.id.recyclerview).adapter=signAdapter
        // The data must be set before setEmpty runs, because setEmpty decides by itemCount. For
        // example, 3 labels give itemCount 3 and the Success state, while an empty list shows the
        // empty text and image.
        signAdapter!!.setNewData(datas)
        setEmpty("暂无内容",R.drawable.home_live)
        // For example, tapping an unselected label at position 2 sets its isSelect to true,
        // redraws only cell 2, and then reports the whole current selection, not just that change.
        signAdapter!!.setOnItemClickListener { adapter, view, position ->
            datas.get(position).isSelect= !datas.get(position).isSelect
            signAdapter!!.notifyItemChanged(position)
            getSelect()
        }
    }

    //获取被选中的标签
    private fun getSelect() {
        // Only label_id is copied into each result bean. If nothing is selected, the listener
        // still receives a bean with this cate_id and an empty children list.
        var list=ArrayList<HnLabelBean.DBean.LabelBean.ChildrenBean>()
        for (i in datas.indices){
            if (datas.get(i).isSelect){
                val childrenBean= HnLabelBean.DBean.LabelBean.ChildrenBean()
                childrenBean.label_id=datas.get(i).label_id
                list.add(childrenBean)
            }
        }
        val labelBean=HnLabelBean.DBean.LabelBean()
        labelBean.cate_id=cateId
        labelBean.children=list
        // With no listener set, taps still toggle and redraw, but nothing is reported.
        listener?.clickItem(labelBean)
    }

    interface ItemClickListener{
        fun clickItem(bean: HnLabelBean.DBean.LabelBean)
    }

    /**
     * Set either by setItemClickListener or, in onCreate, by falling back to the parent fragment.
     */
    private var listener:ItemClickListener?=null

    fun setItemClickListener(listener:ItemClickListener){
        this.listener=listener
    }

    /**
     *
     * 空布局描述，空布局图片
     */
    private fun setEmpty(title:String,res:Int) {
        // Empty is paired with the empty text and image; Success is set only when the adapter holds
        // items.
        if (signAdapter==null){
            view.findViewById<HnLoadingLayout>(R.id.mLoading).status=HnLoadingLayout.Empty
            view.findViewById<HnLoadingLayout>(R.id.mLoading).setEmptyText(title).setEmptyImage(res)
        }else{
            if (signAdapter!!.itemCount<1){
                view.findViewById<HnLoadingLayout>(R.id.mLoading).status=HnLoadingLayout.Empty
                view.findViewById<HnLoadingLayout>(R.id.mLoading).setEmptyText(title).setEmptyImage(res)
            }else{
                view.findViewById<HnLoadingLayout>(R.id.mLoading).status=HnLoadingLayout.Success
            }

        }
    }

    /**
     * Left empty: initAdapter looks up the views through view once the layout exists.
     */
    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
    }
}
