/*
 * Shows a circle page: a header with avatar, name, level, circle and article counts and a sex
 * icon, above a vertical list of items for one store_id. initData sets up the adapter, back button
 * and item clicks, then calls getData, which posts to "/topic/topic/getMyCircle". The response
 * handler fills the header through updateUi and either loads the list or shows an animated empty
 * image; an error shows a toast and the empty image. type chooses whether back closes the host
 * activity (0) or posts "back_shop_home". Tapping an item opens a web activity by class name,
 * passing the item's id.
 */
package com.live.shoplib.ui.frag.yc

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.barlibrary.ImmersionBar
import com.hn.library.HnBaseApplication
import com.hn.library.base.BaseFragment
import com.hn.library.base.EventBusBean
import com.hn.library.http.HnHttpUtils
import com.hn.library.http.HnResponseHandler
import com.hn.library.utils.HnLogUtils
import com.hn.library.utils.HnToastUtils
import com.hn.library.utils.HnUiUtils
import com.hn.library.view.FrescoImageView
import com.live.shoplib.R
import com.live.shoplib.adapter.HnMyCircleAdapter
import com.live.shoplib.bean.HnMyCircleBean
import com.loopj.android.http.RequestParams
import com.seldarel.LevelView
import org.greenrobot.eventbus.EventBus

@SuppressLint("ValidFragment")
class HnMyCircleFragment : BaseFragment {

    private var adapter: HnMyCircleAdapter? = null
    var type: Int // 0 个人中心 1 商铺首页
    var storeId: String

    @SuppressLint("ValidFragment")
    constructor(type: Int, storeId: String){
        this.type = type
        this.storeId = storeId
    }

    override fun getContentViewId(): Int {
        return R.layout.fragment_my_circle
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Dark status-bar text, with the status_bar view from this layout handed to ImmersionBar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.5f)
                .statusBarView(this.view!!.findViewById<View>(R.id.status_bar))
                .init()

        HnUiUtils.addStatusHeight2View(activity as Activity, this.view!!.findViewById<ImageView>(R.id.mIvImg))
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {

    }


    override fun initData() {
        // The second argument is true only when the shown store is the logged-in user's own store.
        adapter = HnMyCircleAdapter(mActivity, storeId == HnBaseApplication.mUserBean.store.id)
        view!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(mActivity)
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        view!!.findViewById<ImageView>(R.id.ivBack).setOnClickListener { if (type == 0) {
            mActivity.finish()
        } else {
            EventBus.getDefault().post(EventBusBean(0, "back_shop_home", ""))
        }}

        // The request starts before the item click listener is attached; that is harmless because
        // the listener is used only on taps.
        getData()

        adapter!!.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->

            var bean = adapter.getData().get(position) as HnMyCircleBean.DBean.ItemBean

            val intent = Intent()
            // The target activity is named by a string, so nothing checks it at compile time; if
            // no such class is in the package, startActivity throws ActivityNotFoundException.
            intent.component = ComponentName(activity!!.packageName, "com.selvitec.live.activity.yc.HnNewWebActivity")
            intent.putExtra("type", "circleInfo")
            intent.putExtra("id", bean.id)
            activity!!.startActivity(intent)
        })
    }


    private fun getData() {

        val params = RequestParams()
        params.put("store_id", storeId)


        HnHttpUtils.postRequest("/topic/topic/getMyCircle", params, TAG, object : HnResponseHandler<HnMyCircleBean>(HnMyCircleBean::class.java) {
            override fun hnSuccess(response: String?) {

                val bean = this.model
                // The header is filled whenever d exists, even if its list is empty; when d is
                // null the header keeps its previous contents.
                if (bean.d != null) {
                    updateUi(bean.d)
                    if (!bean.d.list.isEmpty()) {
                        hideEmpty()
                        adapter!!.setNewData(bean.d.list)
                    }else {
                        showEmpty()
                    }
                }else {
                    showEmpty()
                }

            }

            override fun hnErr(errCode: Int, msg: String?) {
                HnToastUtils.showToastShort(msg)
                showEmpty()
            }
        })

    }


    private fun updateUi(dBean: HnMyCircleBean.DBean?) {
        // Any exception while filling the header is only logged, and fields after the failing step
        // stay unset: if anchor_level is "abc", avatar and name are set but the level and counts
        // are not.
        try {
            view!!.findViewById<FrescoImageView>(R.id.fivAvatar).setImageURI(dBean!!.icon)
            view!!.findViewById<TextView>(R.id.mTvName).text = dBean.name
            view!!.findViewById<LevelView>(R.id.mLevelView).setLevelAnchor(dBean.anchor_level.toInt())
            view!!.findViewById<TextView>(R.id.tvCircleNum).text = dBean.circle_sum
            view!!.findViewById<TextView>(R.id.tvArticle).text = dBean.article_sum
            // Only the exact string "1" picks the man icon; every other value, including null,
            // shows girl.
            if ("1" == dBean.user_sex) {
                view!!.findViewById<ImageView>(R.id.mIvSex).setImageResource(R.mipmap.man)
            } else {
                view!!.findViewById<ImageView>(R.id.mIvSex).setImageResource(R.mipmap.girl)
            }
        } catch (e: Exception) {
            HnLogUtils.d(TAG, "e:" + e.message)
        }

    }
    private fun showEmpty() {
        view!!.findViewById<ImageView>(R.id.empty_img).visibility = View.VISIBLE

        // asGif plays the default animation inside empty_img.
        Glide.with(this)
                .load(R.drawable.live_default_gif)
                .asGif()
                .into(view!!.findViewById<ImageView>(R.id.empty_img))
    }

    private fun hideEmpty() {
        view!!.findViewById<ImageView>(R.id.empty_img).visibility = View.GONE
    }
}
