/*
 * Shows the second-level categories of one top-level entry, picked by position from the list, as a
 * vertical list. The list and position come from the fragment arguments, read in onCreate before
 * initData builds the adapter. The adapter reports a tap on a third-level entry through click,
 * which posts "refreshShopGoods" with that entry's id and a readable path of names. When the
 * adapter has no rows, the HnLoadingLayout from loading_layout is set to its Empty status.
 */
package com.live.shoplib.ui.frag.yc

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.hn.library.base.BaseFragment
import com.hn.library.base.EventBusBean
import com.hn.library.loadstate.HnLoadingLayout
import com.live.shoplib.R
import com.live.shoplib.adapter.HnClassAdapter
import com.live.shoplib.bean.HnAllClassBean
import org.greenrobot.eventbus.EventBus

@SuppressLint("ValidFragment")
class HnShopClassFragment() : BaseFragment(), HnClassAdapter.CLickListener {
    private lateinit var list: List<HnAllClassBean.DBean.OneListBean>
    private var position = 0

    constructor(list: List<HnAllClassBean.DBean.OneListBean>, position: Int) : this() {
        arguments = Bundle().apply {
            // Copying into an ArrayList makes the stored list Serializable; each element must be
            // Serializable too.
            putSerializable("list", ArrayList(list))
            putInt("position", position)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if there are no arguments; a missing "position" key reads as 0.
        list = arguments!!.getSerializable("list") as List<HnAllClassBean.DBean.OneListBean>
        position = arguments!!.getInt("position")
    }

    private var adapter: HnClassAdapter? = null

    /**
     * Posts threeId plus a path built from the three level names joined by ">", e.g.
     * "Food>Fruit>Apple". twoPosition and threePosition must index existing entries.
     */
    override fun click(threeId: String?, twoPosition: Int, threePosition: Int) {

        //refreshShopGoods
        EventBus.getDefault().post(EventBusBean(0, "refreshShopGoods",
                threeId, list[position].name + ">" +
                list[position].two_list.get(twoPosition).name + ">" +
                list[position].two_list.get(twoPosition).three_list.get(threePosition).name))
    }


    override fun getContentViewId(): Int {
        return R.layout.loading_layout
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {

    }


    private fun initAdapter() {
        adapter = HnClassAdapter()
        view!!.findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(mActivity)
        view!!.findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter
        // position must index an existing entry of list, otherwise this throws
        // IndexOutOfBoundsException.
        adapter!!.setNewData(list[position].two_list)
        // Registers this fragment so the adapter's third-level taps arrive at click.
        adapter!!.setClickListener(this)
        setEmptyView()
    }


    override fun initData() {
        initAdapter()
    }


    /**
     * Empty is set only when there are no rows. Nothing here sets any other status.
     */
    private fun setEmptyView() {
        if (adapter == null || adapter!!.itemCount == 0) {
            // 1: empty state
            view!!.findViewById<HnLoadingLayout>(R.id.mLoading).setStatus(HnLoadingLayout.Empty)
        }
    }


}
