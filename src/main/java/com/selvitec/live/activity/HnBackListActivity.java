/*
 * Shows one user's replays in a three-column grid, fetched page by page from the server.
 * getInitData puts the loading layout into its loading state and fetches page 1. After that the
 * pull-to-refresh handler drives load: page 1 on a pull down, mPage + 1 on a pull up. Each answer
 * either replaces the adapter's data list (page 1) or adds to it, and mPage moves forward only
 * when a page brought items.
 */
package com.selvitec.live.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hn.library.base.BaseActivity;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnToastUtils;
import com.live.shoplib.bean.BackModel;
import com.loopj.android.http.RequestParams;
import com.selvitec.live.R;

import java.util.List;

/**
 * The replays of the user "user_id" (/live/playback/anchor) under the title "title"
 * (ShopActFacade.openBackList, e.g. 更多 beside a store's replays); a pull down reloads from the
 * first page, a pull up adds the next; a tap plays one in HnPlayBackVideoActivity.
 */
@Route(path = "/app/HnBackListActivity")
public class HnBackListActivity extends BaseActivity {

    private HnAnchorAboutAct.BackAdapter mAdapter;
    private HnLoadingLayout mLoading;
    private PtrClassicFrameLayout mRefresh;
    /**
     * The highest page that returned items. An empty page leaves it unchanged, so the next pull up
     * asks for the same page again. Example: after pages 1 and 2 have loaded it is 2, and a pull
     * up asks for 3.
     */
    private int mPage = 1;

    @Override
    public int getContentViewId() {
        return R.layout.common_loading_layout;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(getIntent().getStringExtra("title"));
        mAdapter = new HnAnchorAboutAct.BackAdapter(getIntent().getStringExtra("user_id"));
        mLoading = (HnLoadingLayout) findViewById(R.id.loading);
        mLoading.setEmptyText("暂无回放");
        RecyclerView list = (RecyclerView) findViewById(R.id.recyclerview);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.setAdapter(mAdapter);
        mRefresh = (PtrClassicFrameLayout) findViewById(R.id.ptr_refresh);
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                load(mPage + 1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                load(1);
            }
        });
    }

    @Override
    public void getInitData() {
        mLoading.setStatus(HnLoadingLayout.Loading);
        load(1);
    }

    private void load(final int page) {
        RequestParams params = new RequestParams();
        params.put("user_id", getIntent().getStringExtra("user_id"));
        params.put("page", String.valueOf(page));
        HnHttpUtils.postRequest("/live/playback/anchor", params, TAG, new HnResponseHandler<BackModel>(this, BackModel.class) {
            @Override
            public void hnSuccess(String response) {
                closeRefresh(mRefresh);
                // The refresh header is closed before this check so it never stays open. Once the
                // activity is finishing, the views are left alone.
                if (isFinishing()) return;
                List<BackModel.DEntity.VideosEntity.ItemsEntity> items = model.getD().getVideos().getItems();
                // Page 1 replaces the list, so a pull down after paging shows fresh data and no
                // duplicates.
                if (page == 1) mAdapter.data.clear();
                // Example: a pull up for page 3 that comes back empty keeps mPage at 2.
                if (!items.isEmpty()) mPage = page;
                mAdapter.data.addAll(items);
                mAdapter.notifyDataSetChanged();
                // Empty is shown only when nothing at all is loaded; an empty later page keeps the
                // grid as it is.
                mLoading.setStatus(mAdapter.data.isEmpty() ? HnLoadingLayout.Empty : HnLoadingLayout.Success);
            }

            @Override
            public void hnErr(int errCode, String msg) {
                closeRefresh(mRefresh);
                // A failure keeps what is already shown. The error state is used only when there
                // is nothing to show.
                if (mAdapter.data.isEmpty()) mLoading.setStatus(HnLoadingLayout.Error);
                HnToastUtils.showToastShort(msg);
            }
        });
    }
}
