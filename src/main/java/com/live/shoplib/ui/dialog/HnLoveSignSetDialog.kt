/*
 * Shows a centered dialog that loads label categories from "/user/profile/labelList" and builds
 * one HnLabelFragment page per category under a sliding tab strip. Pressing confirm posts a
 * "setFinish" EventBus event, then the dialog waits for one "labelFinish" event per category. Once
 * all have arrived, it sends the chosen labels as JSON to "/user/profile/setUserLabel". The type
 * argument sets both the title text and whether the labels are sent as disliked or liked. EventBus
 * registration starts in onStart and ends in onDestroyView.
 */
package com.live.shoplib.ui.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.gson.Gson
import com.hn.library.base.BaseFragment
import com.hn.library.base.EventBusBean
import com.hn.library.http.BaseResponseModel
import com.hn.library.http.HnHttpUtils
import com.hn.library.http.HnResponseHandler
import com.hn.library.utils.HnToastUtils
import com.live.shoplib.R
import com.live.shoplib.bean.HnLabelBean
import com.live.shoplib.bean.HnLabelListBean
import com.live.shoplib.ui.frag.yc.HnLabelFragment
import com.loopj.android.http.RequestParams

import kotlinx.android.synthetic.main.dialog_love_sign_setting.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HnLoveSignSetDialog() : DialogFragment() {

    /**
     * Putting type into arguments lets it survive re-creation, which goes through the no-argument
     * constructor.
     */
    constructor(type: Int) : this() {
        arguments = Bundle().apply { putInt("type", type) }
    }

    /**
     * Read on every access; it throws if the dialog was built without arguments, since arguments
     * is then null.
     */
    private val type get() = arguments!!.getInt("type")
    private val TAG = "HnLoveSignSetDialog"

    private var adapter: HnPagerAdapter? = null
    /**
     * Holds the categories from the last good load; its size is how many labelFinish events one
     * confirm waits for.
     */
    private val list = ArrayList<HnLabelListBean.DBean.LabelListBean>()
    private val fragments = ArrayList<BaseFragment>()
    /**
     * Labels gathered for the current confirm; only those whose children list is not empty are
     * kept.
     */
    private val labelList = ArrayList<HnLabelBean.DBean.LabelBean>()
    //每个标签返回一次  计算执行次数
    private var num = 0

    override fun onStart() {
        super.onStart()
        val dialogWindow = this.dialog.window
        dialog.setCanceledOnTouchOutside(true)
        dialogWindow!!.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.transparent)))
        val dm = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(dm)

        val lp = dialogWindow.attributes
        lp.gravity = Gravity.CENTER
        // Width is 90% of the screen width, for example 1080 px gives 972 px.
        lp.width = (activity!!.windowManager.defaultDisplay.width * 0.9).toInt()
        dialogWindow.attributes = lp

        // onStart can run more than once, and EventBus throws on a second register of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun initAdapter() {
        for (i in list.indices) {
            // Fragments are added in the same order as list, so page i shows category i and its
            // title.
            fragments.add(HnLabelFragment(list[i].children, list[i].cate_id))
        }
        adapter = HnPagerAdapter(childFragmentManager, list, fragments)
        // Keeps every page retained instead of destroyed when it scrolls out of view.
        viewPager.offscreenPageLimit = list.size
        viewPager.adapter = adapter
        slidingTab.setViewPager(viewPager)
        tvSure.setOnClickListener {
            // Each confirm gathers the labels anew.
            labelList.clear()
            EventBus.getDefault().post(EventBusBean(0, "setFinish", null))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return View.inflate(activity, R.layout.dialog_love_sign_setting, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvTitle.text = if (type == 0) {
            "选择标签，可精准屏蔽，不感兴趣的文章"
        } else {
            "选出您感兴趣标签，为您个性化推荐"
        }
        getData()
    }

    private fun getData() {
        HnHttpUtils.postRequest("/user/profile/labelList", null, TAG, object : HnResponseHandler<HnLabelListBean>(HnLabelListBean::class.java) {
            override fun hnSuccess(response: String) {
                // The dialog may have been closed before the answer came.
                if (view == null) return
                // Pages are built only when c is 0 and at least one category came back; otherwise
                // the dialog stays empty.
                if (model.c == 0 && model.d != null && model.d.label_list != null && model.d.label_list.size > 0) {
                    list.clear()
                    list.addAll(model.d.label_list)
                    initAdapter()
                }
            }

            override fun hnErr(errCode: Int, msg: String) {
                HnToastUtils.showToastShort(msg)
            }

        })
    }


    /**
     * Page count and titles come from list, and pages come from fragments, so both must have the
     * same length and order.
     */
    private inner class HnPagerAdapter(fm: FragmentManager,
                                       private val list: List<HnLabelListBean.DBean.LabelListBean>,
                                       private val fragments: List<BaseFragment>) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return list.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return list[position].label_cate
        }

    }

    @Subscribe
    fun onEvent(bean: EventBusBean) {
        // With 3 categories, num counts 1, 2, 3. At 3 it resets to 0, and if, say, two beans had
        // children, those two are sent as JSON. If none had any, a toast asks the user to pick
        // labels first.
        if (bean.type == "labelFinish") {
            num++
            if ((bean.obj as HnLabelBean.DBean.LabelBean).children.size > 0) {
                labelList.add(bean.obj as HnLabelBean.DBean.LabelBean)
            }
            if (num == list.size) {
                num = 0
                if (labelList.size > 0) {
                    val json = Gson().toJson(labelList)
                    submit(json)
                } else {
                    HnToastUtils.showToastShort("请先选择标签")
                }
            }
        }
    }

    private fun submit(ids: String) {
        val params = RequestParams()

        // Type 0 sends the labels as disliked, and any other type sends them as liked, matching
        // the title chosen in onViewCreated.
        if (type == 0) {
            params.put("not_like_str", ids)
        } else {
            params.put("like_str", ids)
        }
        HnHttpUtils.postRequest("/user/profile/setUserLabel", params, TAG, object : HnResponseHandler<BaseResponseModel>(BaseResponseModel::class.java) {
            override fun hnSuccess(response: String) {
                HnToastUtils.showToastShort("标签设置成功")
                // The dialog closes only after the server accepts the labels; on error it stays
                // open so confirm can be pressed again.
                dismiss()
            }

            override fun hnErr(errCode: Int, msg: String) {
                HnToastUtils.showToastShort(msg)
            }
        })
    }
}
