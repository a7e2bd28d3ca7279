/*
 * Shows a paged list of article search results, seeded from the "content" intent extra and refined
 * by the user in the search box. Pull-to-refresh, load-more, the keyboard search action and the
 * cancel button all call search(), which posts the keyword and page and then either replaces or
 * appends adapter rows. keyword and page are shared mutable state: each trigger sets them before
 * calling search(), and the error path steps page back. Tapping a row opens HnNewWebActivity with
 * that article's id.
 */
package com.selvitec.live.activity.yc

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hn.library.base.BaseActivity
import com.hn.library.http.HnHttpUtils
import com.hn.library.http.HnResponseHandler
import com.hn.library.loadstate.HnLoadingLayout
import com.hn.library.refresh.PtrDefaultHandler2
import com.hn.library.refresh.PtrFrameLayout
import com.hn.library.utils.HnToastUtils
import com.selvitec.live.R
import com.selvitec.live.adapter.yc.HnExclusiveArticleAdapter
import com.selvitec.live.model.yc.HnArticleListBean
import com.jakewharton.rxbinding2.widget.RxTextView
import com.loopj.android.http.RequestParams

import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.android.synthetic.main.activity_search_article_result.*

import java.util.concurrent.TimeUnit

class HnSearchArticleResultActivity : BaseActivity() {
    private var adapter: HnExclusiveArticleAdapter? = null
    /**
     * One-based page number: refresh and new searches reset it to 1, and load-more raises it
     * before the request is sent.
     */
    private var page = 1
    private val content by lazy { intent.getStringExtra("content")}

    private var keyword = ""




    override fun onCreateNew(savedInstanceState: Bundle?) {
        setShowTitleBar(false)
        adapter = HnExclusiveArticleAdapter()
        recyclerview.layoutManager = LinearLayoutManager(this)
        recyclerview.adapter = adapter
        // keyword is seeded before the listeners are attached, and the search box text is set
        // after them, so the debounced watcher also ends up writing the same value.
        keyword = content
        setListener()
        mSearchEt.setText(keyword)


        adapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                // The cast assumes every adapter row is an ItemsBean, and i is the clicked
                // position in that list.
                val beans = adapter.data as MutableList<HnArticleListBean.DBean.ItemsBean>
                val newIntent = Intent(this@HnSearchArticleResultActivity, HnNewWebActivity::class.java)
                newIntent.putExtra("type", "article")
                newIntent.putExtra("id", beans[i].article_id)
                startActivity(newIntent)
            }
        })
    }


    private fun setListener() {
        ptr_refresh.setPtrHandler(object : PtrDefaultHandler2() {
            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                page = 1
                search()
            }

            override fun onLoadMoreBegin(frame: PtrFrameLayout?) {
                // The page is raised before the request, and hnErr lowers it again on failure. For
                // example, if loading page 2 fails, page returns to 1, so the next load-more asks
                // for page 2 again.
                page++
                search()
            }
        })

        mSearchEt.setOnEditorActionListener { _: TextView, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // 隐藏键盘
                val imm = mSearchEt.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // currentFocus!! throws if no view holds focus when the search action fires.
                imm.hideSoftInputFromWindow(this@HnSearchArticleResultActivity.currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                keyword = mSearchEt.text.toString().trim()
                if (TextUtils.isEmpty(keyword)) {
                    HnToastUtils.showToastShort("请输入搜索内容")
                    // Returning false leaves the action unhandled and skips the request for a
                    // blank query.
                    return@setOnEditorActionListener false
                }
                page = 1
                search()
                return@setOnEditorActionListener true
            }
            false
        }

        search_tv_cancel.setOnClickListener {
            // This compares the label with the literal text; if the label differs, search reruns
            // with the current keyword and page.
            if (search_tv_cancel.text == "取消") {
                finish()
            } else {
                search()
            }
        }

        ivBack.setOnClickListener { finish() }

        //搜索框监听事件
        RxTextView.textChanges(mSearchEt)
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // keyword follows the typed text after a 200 ms pause without resetting page,
                    // so a later refresh or load-more searches the typed text.
                    keyword = it.toString()
                    if (it.isNotEmpty()){
                        search_tv_cancel.text = "取消"
                    }else{
                        search_tv_cancel.text = "取消"
                    }
                }
    }



    /**
     * The first load uses the keyword from the intent extra with page 1.
     */
    override fun getInitData() {
        search()
    }


    private fun search(){
        val params = RequestParams()
            params.put("kw", keyword)
            params.put("page", page.toString())
            params.put("pagesize", "10")
        // Ten items per page and page is 1-based; kw is whatever keyword holds at call time, which may
        // be debounced typing not yet confirmed with the search key.
        HnHttpUtils.postRequest("/topic/topic/article", params, TAG, object : HnResponseHandler<HnArticleListBean>(HnArticleListBean::class.java) {
            override fun hnSuccess(response: String?) {
                ptr_refresh.refreshComplete()
                loadings.setStatus(HnLoadingLayout.Success)
                if (model.d != null && model.d.items != null && model.d.items.size > 0) {
                    // Page 1 replaces the list, and later pages append to it.
                    if (page == 1)
                        adapter!!.setNewData(model.d.items)
                     else
                        adapter!!.addData(model.d.items)
                    showEmptyView()
                } else {
                    // An empty first page clears the rows, while an empty later page keeps the
                    // rows already loaded.
                    if (page == 1) adapter!!.setNewData(null)
                    showEmptyView()
                }
            }

            override fun hnErr(errCode: Int, msg: String?) {
                if (page > 1) page--
                ptr_refresh.refreshComplete()
                // The loading layout is set to Success even on error, and showEmptyView then
                // switches it to Empty if no rows remain.
                loadings.setStatus(HnLoadingLayout.Success)
                HnToastUtils.showToastShort(msg)
                showEmptyView()
            }
        })
    }

    private fun showEmptyView() {
        // Empty is shown only when the adapter holds no rows after a response.
        if (adapter == null || adapter!!.itemCount === 0) {
            loadings.setStatus(HnLoadingLayout.Empty)
        }
    }



    override fun getContentViewId() = R.layout.activity_search_article_result


}
