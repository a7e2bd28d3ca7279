/*
 * Shows a centred dialog where the user picks labels they dislike, grouped into category tabs, and
 * posts the selection to the server. Opening the view starts two chained requests: the full
 * category list fills allDatas, and only then is the user's saved selection fetched into
 * labelList, merged with the beans passed to the constructor, marked as selected in allDatas, and
 * turned into one page fragment per category. Page fragments report changes through clickItem,
 * which replaces the whole entry for that category in labelList. The confirm button sends
 * labelList as JSON and closes the dialog only when the server accepts it.
 */
package com.live.shoplib.ui.dialog

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.Gson
import com.hn.library.base.BaseFragment
import com.hn.library.http.BaseResponseModel
import com.hn.library.http.HnHttpUtils
import com.hn.library.http.HnResponseHandler
import com.hn.library.tab.SlidingTabLayout
import com.hn.library.utils.HnToastUtils
import com.live.shoplib.R
import com.live.shoplib.bean.HnLabelBean
import com.live.shoplib.bean.HnLabelListBean
import com.live.shoplib.ui.frag.yc.HnSignSetFragment
import com.loopj.android.http.RequestParams

class HnHateSignSetDialog() : DialogFragment(), HnSignSetFragment.ItemClickListener {

    /**
     * The beans go into arguments so they are restored when the system re-creates the fragment
     * through the no-argument constructor.
     */
    constructor(beanList: MutableList<HnLabelBean.DBean.LabelBean>) : this() {
        arguments = Bundle().apply { putSerializable("beanList", ArrayList(beanList)) }
    }

    @Suppress("UNCHECKED_CAST")
    private val beanList get() = arguments!!.getSerializable("beanList") as MutableList<HnLabelBean.DBean.LabelBean>
    private val TAG = "HnHateSignSetDialog"
    /**
     * Current selection, one entry per cate_id; it is the list that gets submitted.
     */
    private var labelList: MutableList<HnLabelBean.DBean.LabelBean> = ArrayList()
    /**
     * Every category from the server, in tab order; pages and titles are indexed by position here.
     */
    private val allDatas: MutableList<HnLabelListBean.DBean.LabelListBean> = ArrayList()
    private val fragments: MutableList<BaseFragment> = ArrayList()

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val win = dialog!!.window
        dialog.setCanceledOnTouchOutside(true)
        win!!.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.transparent)))
        val windowManager = activity!!.windowManager
        val display = windowManager!!.defaultDisplay
        val metrics = DisplayMetrics()
        display!!.getMetrics(metrics)
        val params = win.attributes
        params.gravity = Gravity.CENTER
        // Width is 90% of the display width in pixels, e.g. 1080 px gives 972.
        params.width = (display.width * 0.9).toInt()
        win.attributes = params
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return View.inflate(activity, R.layout.dialog_love_sign_setting, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getAllData()
        this.view!!.findViewById<TextView>(R.id.tvSure).setOnClickListener {
            // An empty selection is refused locally, so no request is sent.
            if (labelList.size > 0) {
                val gson = Gson()
                val ids = gson.toJson(labelList)
                submit(ids)
            } else {
                HnToastUtils.showToastShort("请先选择标签")
            }
        }
    }

    private fun submit(ids: String) {
        val params = RequestParams()
        if (ids.isEmpty()) return
        params.put("not_like_str", ids)
        HnHttpUtils.postRequest("/user/profile/setUserLabel", params, TAG, object : HnResponseHandler<BaseResponseModel>(BaseResponseModel::class.java) {
            override fun hnSuccess(responses: String?) {
                HnToastUtils.showToastShort("标签设置成功")
                // The dialog is dismissed only on success; on error it stays open with the user's
                // choices so they can retry.
                dismiss()
            }

            override fun hnErr(errCode: Int, errMsg: String) {
                HnToastUtils.showToastShort(errMsg)
            }
        })
    }


    private fun getAllData() {
        HnHttpUtils.postRequest("/user/profile/labelList", null, TAG, object : HnResponseHandler<HnLabelListBean>(HnLabelListBean::class.java) {
            override fun hnSuccess(responses: String?) {
                // If either field is missing, getHateData never runs and the pager stays empty.
                if (model.d != null) {
                    if (model.d.label_list != null) {
                        allDatas.clear()
                        allDatas.addAll(model.d.label_list)
                        // Called only here, so the saved selection is applied after allDatas is
                        // filled.
                        getHateData()
                    }
                }
            }

            override fun hnErr(errCode: Int, errMsg: String) {
                HnToastUtils.showToastShort(errMsg)
            }
        })
    }

    private fun getHateData() {
        val params = RequestParams()
        params.put("type", "0")
        HnHttpUtils.postRequest("/user/profile/userLabelList", params, TAG, object : HnResponseHandler<HnLabelBean>(HnLabelBean::class.java) {
            override fun hnSuccess(responses: String?) {
                // The dialog may have been closed before the answer came.
                if (view == null) return
                if (model.d != null) {
                    if (model.d.user_label_list != null) {
                        val label = model.d.user_label_list
                        labelList.clear()
                        labelList.addAll(label)
                        // Beans passed in are merged into the saved selection, one entry per
                        // cate_id: a saved category takes the bean's labels it lacks.
                        for (bean in beanList) {
                            val same = labelList.firstOrNull { it.cate_id == bean.cate_id }
                            if (same == null) {
                                labelList.add(bean)
                            } else {
                                same.children.addAll(bean.children.orEmpty().filter { b -> same.children.none { it.label_id == b.label_id } })
                            }
                        }
                        // Marking walks the server list label, not labelList; since same is shared
                        // with label, labels merged into an existing category are marked too,
                        // while categories that come only from beanList are not.
                        for (index in 0 until label.size) {
                            for (i in 0 until allDatas.size) {
                                if (label[index].cate_id == allDatas[i].cate_id) {
                                    val bs = label[index].children
                                    val children = allDatas[i].children
                                    for (j in 0 until bs.size) {
                                        for (k in 0 until children.size) {
                                            if (bs[j].label_id == children[k].label_id) {
                                                allDatas[i].children[k].setSelect(true)
                                                // Stops at the first matching label_id in that
                                                // category.
                                                break
                                            }
                                        }
                                    }
                                    // Only the first category with this cate_id is updated.
                                    break
                                }
                            }
                        }
                        initAdapter()
                    }
                }
            }

            override fun hnErr(errCode: Int, errMsg: String) {
                HnToastUtils.showToastShort(errMsg)
            }
        })
    }

    private fun initAdapter() {
        for (i in 0 until allDatas.size) {
            val category_id = allDatas[i].cate_id
            val childrenBeans = allDatas[i].children
            // Each page gets its category's own children, so selection flags set above show on
            // that page.
            val fragment = HnSignSetFragment(category_id, childrenBeans)
            fragment.setItemClickListener(this)
            fragments.add(fragment)
        }
        // fragments is filled in the same order as allDatas, so position i pairs page i with
        // category i.
        view!!.findViewById<ViewPager>(R.id.viewPager).adapter = HnPagerAdapter(childFragmentManager, allDatas, fragments)
        view!!.findViewById<SlidingTabLayout>(R.id.slidingTab).setViewPager(view!!.findViewById(R.id.viewPager))
        view!!.findViewById<ViewPager>(R.id.viewPager).currentItem = 0
    }


    /**
     * Receives a whole category bean from a page fragment; labelList is rebuilt from it rather
     * than toggled label by label.
     */
    override fun clickItem(bean: HnLabelBean.DBean.LabelBean) {
        labelList = addLabel(bean, labelList)
    }

    // 添加标签
    private fun addLabel(
        childrenBean: HnLabelBean.DBean.LabelBean?,
        list: MutableList<HnLabelBean.DBean.LabelBean>
    ): MutableList<HnLabelBean.DBean.LabelBean> {

        if (childrenBean == null) {
            return list
        }
        // Example: list [cate 1, cate 2] and a bean for cate 2 with no children gives [cate 1];
        // with children, the old cate 2 entry is replaced and the bean goes to the end; a bean for
        // cate 3 is simply appended.
        for (i in 0 until list.size) {
            if (childrenBean.cate_id == list[i].cate_id) {
                // The loop returns right after removing, so the shifted indices are never read.
                list.removeAt(i)
                // A bean with null or empty children clears that category from the selection.
                if (childrenBean.children != null && childrenBean.children.size > 0) {
                    list.add(childrenBean)
                }
                return list
            }
        }
        list.add(childrenBean)
        return list
    }

    private inner class HnPagerAdapter(
        fm: FragmentManager,
        private val list: MutableList<HnLabelListBean.DBean.LabelListBean>,
        private val fragments: MutableList<BaseFragment>
    ) : FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment = fragments[position]

        override fun getCount() = list.size

        /**
         * The tab title is the category's label_cate at the same position.
         */
        override fun getPageTitle(position: Int): CharSequence {
            return list[position].label_cate
        }
    }
}
