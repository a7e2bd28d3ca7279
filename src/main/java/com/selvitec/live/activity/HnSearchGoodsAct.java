/*
 * Lists goods that match a keyword, 10 per page, with paging, sort tabs and a new search from the
 * top box. open passes the first keyword as "content". mContent, page and the current tab index
 * are the shared state that every getData call reads. Pull-down, a tab click and research all
 * reset page to 1, so the next success replaces the list, while pull-up increments page and
 * appends. A failed load-more steps page back, so the same page is requested again.
 */
package com.selvitec.live.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseActivity;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.HnEditText;
import com.live.shoplib.ShopActFacade;
import com.loopj.android.http.RequestParams;
import com.seldarel.CommTabView;
import com.selvitec.live.R;
import com.selvitec.live.adapter.HnSearchGoodsAdapter;
import com.selvitec.live.db.HnSearchHistoryHelper;
import com.selvitec.live.model.HnSearchGoodsModel;

import butterknife.ButterKnife;

/**
 * The goods found for a search word, 10 a page, in the order the tabs choose (as given, by sales,
 * by price); a row opens the goods.
 */
public class HnSearchGoodsAct extends BaseActivity {

    TextView mTvSearch;
    HnEditText mEdSearch;
    CommTabView mCommTab;

    private RecyclerView mRecycler;
    private PtrClassicFrameLayout mPtr;
    private HnLoadingLayout mLoading;
    private HnSearchGoodsAdapter mAdapter;
    private String mContent;
    /**
     * Page number counted from 1. It is set before every getData and stepped back on failure when
     * above 1.
     */
    private int page = 1;
    /**
     * Indexed by the CommTab's current tab, so this order must match the titles set in
     * onCreateNew: index 0 sends an empty sort, index 1 "sales" and index 2 "price".
     */
    private static final String[] SORTS = {"", "sales", "price"};

    public static void open(Activity activity, String content) {
        activity.startActivity(new Intent(activity, HnSearchGoodsAct.class).putExtra("content", content));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_search_goods;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        // The starting keyword fills the box and drives the first request; later edits count only
        // once research accepts them.
        mContent = getIntent().getStringExtra("content");
        mEdSearch.setText(mContent);
        mRecycler = findViewById(R.id.recyclerview);
        mPtr = findViewById(R.id.ptr_refresh);
        mLoading = findViewById(R.id.loading);
        mAdapter = new HnSearchGoodsAdapter();
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HnSearchGoodsModel.DBean.ItemsBean item = mAdapter.getItem(position);
                // Passes both the goods id and the store id of the row at the clicked position.
                ShopActFacade.openGoodsDetails(item.getGoods_id(), item.getStore_id());
            }
        });
        mPtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Advances before loading; hnErr steps back if this page fails.
                page++;
                getData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                getData();
            }
        });
        mCommTab.setTabs("综合", "销量", "价格");
        mCommTab.setOnTabClickListener(new CommTabView.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                // Changing the sort restarts at page 1, so results in the old order are replaced
                // rather than appended to.
                page = 1;
                getData();
            }
        });
        mTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                research();
            }
        });
        mEdSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Short-circuits: an action other than search returns false without searching, and
                // an empty box also returns false after its toast.
                return actionId == EditorInfo.IME_ACTION_SEARCH && research();
            }
        });
    }

    @Override
    public void getInitData() {
        // Only this first load shows the full Loading state; later loads show only the refresh
        // header.
        mLoading.setStatus(HnLoadingLayout.Loading);
        getData();
    }

    /**
     * Searches again for the word in the box, which joins the history.
     */
    private boolean research() {
        String content = mEdSearch.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            HnToastUtils.showToastShort("请输入搜索内容");
            return false;
        }
        // The keyword is stored only when it is non-empty, so later pages and tab changes keep
        // searching for it.
        mContent = content;
        HnSearchHistoryHelper.getInstance().insert(content);
        page = 1;
        getData();
        return true;
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("kw", mContent);
        // For example, with the second tab selected getCurrentTab is 1 and the sort sent is
        // "sales".
        params.put("sort", SORTS[mCommTab.getCurrentTab()]);
        params.put("page", String.valueOf(page));
        params.put("pagesize", "10");
        HnHttpUtils.postRequest("/shop/goods/searchGoods", params, TAG, new HnResponseHandler<HnSearchGoodsModel>(HnSearchGoodsModel.class) {
            @Override
            public void hnSuccess(String response) {
                mPtr.refreshComplete();
                // A first-page reply clears the list before adding rows. Refreshing after 3 loaded
                // pages therefore shows only the new rows.
                if (page == 1) mAdapter.setNewData(null);
                if (model.getD() != null && model.getD().getItems() != null) mAdapter.addData(model.getD().getItems());
                mLoading.setStatus(mAdapter.getData().isEmpty() ? HnLoadingLayout.Empty : HnLoadingLayout.Success);
            }

            @Override
            public void hnErr(int errCode, String msg) {
                mPtr.refreshComplete();
                // For example, if page 3 fails, page goes back to 2 and the next pull-up asks for
                // 3 again; page 1 is never lowered.
                if (page > 1) page--;
                HnToastUtils.showToastShort(msg);
                // Rows already shown keep the Success state; Error shows only when the list is
                // empty.
                mLoading.setStatus(mAdapter.getData().isEmpty() ? HnLoadingLayout.Error : HnLoadingLayout.Success);
            }
        });
    }

    void onClick() {
        finish();
    }
}
