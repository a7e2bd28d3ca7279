/*
 * Lists the stores of one activity, 10 per page, with keyword search and pull-to-refresh. The
 * activity id and optional area id come from the intent. page, mSearchContent and the adapter are
 * shared by every trigger: refresh, load-more, the search action, the cancel button and clearing
 * the search box. Each trigger sets page before calling getData. The response replaces the list on
 * page 1 and appends on later pages. After each response setEmptyView attaches the empty layout if
 * no rows remain.
 */
package com.selvitec.live.activity.yc

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import com.bumptech.glide.Glide
import com.hn.library.base.BaseActivity
import com.hn.library.http.HnHttpUtils
import com.hn.library.http.HnResponseHandler
import com.hn.library.refresh.PtrDefaultHandler2
import com.hn.library.refresh.PtrFrameLayout
import com.hn.library.utils.HnToastUtils
import com.selvitec.live.R
import com.selvitec.live.adapter.yc.HnEventShopAdapter
import com.selvitec.live.model.yc.HnEventShopBean
import com.jakewharton.rxbinding2.widget.RxTextView
import com.live.shoplib.ShopActFacade
import com.live.shoplib.ui.HnShareWebActivity
import com.loopj.android.http.RequestParams
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_shop_event.*
import java.util.concurrent.TimeUnit

/**
 * 活动商品
 */
class HnEventShopActivity : BaseActivity() {
    /**
     * This is the page the next getData sends. Triggers that start over reset it to 1, load-more
     * raises it, and a failed request lowers it again.
     */
    private var page: Int = 1
    //搜索的关键字
    private var mSearchContent: String = ""
    private var adapter: HnEventShopAdapter? = null
    private var emptyView: View? = null
    /**
     * It is read from the intent on first use and goes to the server as activity_id. It also goes
     * to the banner's web page.
     */
    private val id :String? by lazy {
        intent.getStringExtra("id")
    }

    private val areaId :String? by lazy {
        intent.getStringExtra("area_id")
    }

    companion object {
        fun launcher(context: Context, id: String, area_id: String?) {
            context.startActivity(Intent(context, HnEventShopActivity::class.java).putExtra("id", id).putExtra("area_id", area_id))
        }

    }

    override fun onCreateNew(savedInstanceState: Bundle?) {
        showTitleBar = false
        initAdapter()
        initListener()
    }

    private fun initListener() {
        // Pull-down goes back to page 1 and pull-up moves to the next page before fetching;
        // hnSuccess replaces the list on page 1 and appends on later pages, hnErr steps back.
        ptrRefresh!!.setPtrHandler(object : PtrDefaultHandler2() {
            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                page = 1
                getData()
            }

            override fun onLoadMoreBegin(frame: PtrFrameLayout?) {
                page++
                getData()
            }
        })
        ivBack.setOnClickListener {
            finish()
        }
        // While its text is "取消" this button closes the screen; with any other text it reruns the
        // current keyword from page 1.
        search_tv_cancel.setOnClickListener {
            if (search_tv_cancel.text.equals("取消")) {
                finish()
            } else {
                page = 1
                getData()
            }
        }
        // Only the IME search action is handled. A blank keyword shows a toast and returns false.
        // A non-blank trimmed keyword restarts from page 1, and returning true consumes the
        // action.
        mSearchEt.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //点击搜索
                (mSearchEt.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)

                mSearchContent = mSearchEt.text.toString().trim()
                if (TextUtils.isEmpty(mSearchContent)) {
                    HnToastUtils.showToastShort("请输入搜索内容")
                    return@setOnEditorActionListener false
                } else {
                    page = 1
                    getData()
                    return@setOnEditorActionListener true
                }
            }
            false
        }

        // The GIF fills the banner until a response with a non-empty activity_banner_img replaces
        // it.
        Glide.with(this).load(R.drawable.banner_default_gif).asGif().centerCrop().into(ivAdj)

        ivAdj.setOnClickListener {
            startActivity(Intent(this, HnShareWebActivity::class.java).putExtra("type",0).putExtra("id",id))
        }
        //                        头部的搜索框
        RxTextView.textChanges(mSearchEt).debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<CharSequence> {
                    override fun accept(charSequence: CharSequence) {
                        mSearchContent = charSequence.toString()
                        if (charSequence.isEmpty()) {
                            page = 1
                            getData()
                        }

                    }
                })
    }

    private fun initAdapter() {
        adapter = HnEventShopAdapter()
        recyclerview!!.layoutManager = LinearLayoutManager(this)
        recyclerview!!.adapter = adapter
        emptyView = View.inflate(this, R.layout.empty_layout, null)
        // A tapped row opens store details using that row's id.
        adapter!!.setOnItemClickListener { adapter, view, position ->
            val item: HnEventShopBean.DBean.ItemsBean = adapter.getItem(position) as HnEventShopBean.DBean.ItemsBean
            ShopActFacade.openShopDetails(item.id)
        }
    }

    override fun getInitData() {
        // The first load runs with page 1 and an empty keyword.
        getData()
    }

    private fun getData() {
        val param = RequestParams()
        param.put("activity_id", id)
        param.put("kw", mSearchContent)
        // A missing or empty area id is sent as an empty string.
        param.put("area_id", if (areaId.isNullOrEmpty()) "" else areaId)
        param.put("page", page.toString())
        param.put("pagesize", "10")
        HnHttpUtils.postRequest("/activity/activity/activityStore", param, TAG, object : HnResponseHandler<HnEventShopBean>(HnEventShopBean::class.java) {
            override fun hnSuccess(response: String?) {
                // The refresh indicator is stopped first, so it ends on both the data branch and
                // the null-data branch.
                ptrRefresh!!.refreshComplete()
                model.let {
                    if (model.d != null) {
                        model.d.let {
                            if (!TextUtils.isEmpty(model.d.activity_banner_img))
                                Glide.with(this@HnEventShopActivity).load(model.d.activity_banner_img).into(ivAdj)
                        }
                        model.d.items?.let {
                            // Page 1 replaces the rows and later pages append them. If items is
                            // null, the current rows stay as they are.
                            if (page == 1)
                                adapter!!.setNewData(model.d.items)
                            else
                                adapter!!.addData(model.d.items)
                        }
                    } else {
                        // A response with no d clears the list only on page 1. On a later page the
                        // rows already shown are kept.
                        if (page == 1) {
                            adapter!!.setNewData(null)
                        }
                    }
                    setEmptyView()

                }


            }

            override fun hnErr(errCode: Int, msg: String?) {
                ptrRefresh!!.refreshComplete()
                // Undoing the increment lets the next pull-up retry the same page. For example, if
                // loading page 3 fails, page returns to 2 and the next load-more asks for 3 again.
                if (page > 1) page--
                HnToastUtils.showToastShort(msg)
                setEmptyView()
            }
        })
    }

    private fun setEmptyView() {
        // The empty layout is attached only when the adapter has zero items, so a non-empty list
        // is never covered by it.
        if (adapter != null && adapter!!.itemCount != 0) {
            return
        }
        adapter!!.emptyView = emptyView
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_shop_event
    }
}
