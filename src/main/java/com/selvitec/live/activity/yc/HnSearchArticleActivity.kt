/*
 * Article search screen: it shows saved article search history both as a list and as a tag flow. A
 * tag tap, a history tap, the keyboard search action or the search button each turns into a launch
 * of HnSearchArticleResultActivity with the query under the "content" extra. Each path reads the
 * query, stops with a toast if it is empty, and otherwise inserts it into
 * HnSearchArticleHistoryHelper before launching. The adapters are built in onCreateNew and
 * dereferenced with !! in onResume and in every listener, so they must exist before either runs.
 * Clearing history goes through SetListenerDeleteClickListener, which reaches the two public
 * adapters.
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
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hn.library.base.BaseActivity
import com.hn.library.utils.HnToastUtils
import com.selvitec.live.R
import com.selvitec.live.activity.HnSearchGoodsAct
import com.selvitec.live.adapter.HnSearchHistoryAdapter
import com.selvitec.live.adapter.HnSearchMatchAdapter
import com.selvitec.live.adapter.yc.HnTagAdapter
import com.selvitec.live.db.HnSearchArticleHistoryHelper
import com.selvitec.live.db.HnSearchHistoryHelper
import com.selvitec.live.model.HnHomeSearchModel
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_search_article.*
import java.util.concurrent.TimeUnit

class HnSearchArticleActivity :  BaseActivity(){
    /**
     * Public so SetListenerDialogClickListener can empty the tag flow after history is cleared.
     */
    var tagAdapter: HnTagAdapter? = null
    /**
     * Last query. Every search path overwrites it, and so does the text watcher, which stores
     * untrimmed text until a search path trims it again.
     */
    private  var mSearchContent: String? = null
    /**
     * Public for the same reason as tagAdapter. It is the only adapter attached to recyclerView.
     */
    var mHistoryAdapter: HnSearchHistoryAdapter? = null
    private var mMatchAdapter: HnSearchMatchAdapter? = null
    private var mPage = 1

    override fun getContentViewId(): Int {
        return R.layout.activity_search_article
    }

    override fun getInitData() {

    }

    override fun onResume() {
        super.onResume()
        // History is re-read on every resume, so a query inserted just before the result screen
        // opened shows up when the user comes back. The list and the tags get the same history.
        val history = HnSearchArticleHistoryHelper.getIns()!!.historyLists
        mHistoryAdapter!!.setNewData(history)
        tagAdapter!!.addDatas(history)
    }


    override fun onCreateNew(savedInstanceState: Bundle?) {
        setShowTitleBar(false)
        HnSearchArticleHistoryHelper.getIns()
        recyclerView.layoutManager = LinearLayoutManager(this)
        mMatchAdapter = HnSearchMatchAdapter()
        mHistoryAdapter = HnSearchHistoryAdapter()
        recyclerView!!.adapter = mHistoryAdapter
        tagAdapter = HnTagAdapter(this)
        flowLayout!!.adapter = tagAdapter
        setListener()
    }



    private fun setListener() {
        flowLayout.setOnTagClickListener { parent, view, position ->
            mSearchContent = tagAdapter!!.getItem(position) as String
            mSearchEt.setText(mSearchContent)
            HnSearchHistoryHelper.getInstance().insert(mSearchContent)
            if (TextUtils.isEmpty(mSearchContent)) {
                HnToastUtils.showToastShort("请输入搜索内容")
                return@setOnTagClickListener
            }
            HnSearchArticleHistoryHelper.getIns()!!.insert(mSearchContent!!)
            startActivity(Intent(this, HnSearchArticleResultActivity::class.java)
                    .putExtra("content", mSearchContent))

        }

        mHistoryAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The raw item is inserted here, and the trimmed box text is inserted again below
                // after the empty check.
                val item = adapter.getItem(position) as String?
                mSearchEt.setText(item)
                HnSearchArticleHistoryHelper.getIns()!!.insert(item!!)
                val imm = mSearchEt.context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // currentFocus!! needs some view to hold focus, or this throws before the search
                // starts.
                imm.hideSoftInputFromWindow(currentFocus!!.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS)
                mSearchContent = mSearchEt.text.toString().trim()
                if (TextUtils.isEmpty(mSearchContent)) {
                    HnToastUtils.showToastShort("请输入搜索内容")
                    return
                }
                HnSearchArticleHistoryHelper.getIns()!!.insert(mSearchContent!!)
                startActivity(Intent(this@HnSearchArticleActivity, HnSearchArticleResultActivity::class.java)
                        .putExtra("content", mSearchContent))
            }
        })
        mMatchAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // A match tap records the item content in article history and then opens
                // HnSearchGoodsAct rather than the article result screen.
                val item = adapter.getItem(position) as HnHomeSearchModel.DBean.ItemsBean?
                HnSearchArticleHistoryHelper.getIns()!!.insert(item!!.content)
                HnSearchGoodsAct.open(this@HnSearchArticleActivity, item.content)
            }

        })

        // Returns true only when a search is launched. Other actions, and a search with an empty
        // box, fall through to default editor handling.
        mSearchEt.setOnEditorActionListener { v, actionId, event ->
            //搜索功能
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val imm = mSearchEt.context
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(currentFocus!!.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS)
                mSearchContent = mSearchEt.text.toString().trim()
                //判空
                if (TextUtils.isEmpty(mSearchContent)) {
                    HnToastUtils.showToastShort("请输入搜索内容")
                    return@setOnEditorActionListener false
                }
                HnSearchArticleHistoryHelper.getIns()!!.insert(mSearchContent!!)
                startActivity(Intent(this@HnSearchArticleActivity, HnSearchArticleResultActivity::class.java)
                        .putExtra("content", mSearchContent))
                return@setOnEditorActionListener true
            }
            false
        }

        //返回
        search_tv_cancel.setOnClickListener { finish() }
        // Same steps as the keyboard search path, except that the soft keyboard is not hidden.
        search_tv.setOnClickListener{
            mSearchContent = mSearchEt.text.toString().trim()
            if (TextUtils.isEmpty(mSearchContent)) {
                HnToastUtils.showToastShort("请输入搜索内容")
                return@setOnClickListener
            }
            HnSearchArticleHistoryHelper.getIns()!!.insert(mSearchContent!!)
            startActivity(Intent(this@HnSearchArticleActivity, HnSearchArticleResultActivity::class.java)
                    .putExtra("content", mSearchContent))
        }

        //删除历史记录
        tvDelete!!.setOnClickListener(SetListenerDeleteClickListener(this))
        //返回
        ivBack!!.setOnClickListener {

            finish()
        }

        //搜索内容监听
        RxTextView.textChanges(mSearchEt)
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    mSearchContent = it.toString()
                    // Only the history panel changes between the branches: it is hidden while the
                    // box holds text. search_tv stays visible and search_tv_cancel stays hidden in
                    // both cases.
                    if (it.isNotEmpty()) {
                        rl_delete_history.visibility = View.GONE
                        search_tv.visibility = View.VISIBLE
                        search_tv_cancel.visibility = View.GONE
                    }else{
                        rl_delete_history.visibility = View.VISIBLE
                        search_tv.visibility = View.VISIBLE
                        search_tv_cancel.visibility = View.GONE
                    }
                }

    }


}
