/*
 * Paged list of viewed goods from /shop/goods/trackList, shown with HnCollectAdapter. getInitData
 * and a pull down load page 1 and replace the list, while a pull up loads mPage + 1 and appends
 * it. mPage is the last page that returned items, so after an empty page the next pull up asks for
 * the same page number again.
 */
package com.live.shoplib.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.live.shoplib.R;
import com.live.shoplib.adapter.HnCollectAdapter;
import com.live.shoplib.bean.ShopGoodsBean;
import com.loopj.android.http.RequestParams;

import java.util.List;

/**
 * 足迹 (ShopActFacade.openTrack): the goods the user viewed, newest first, from
 * /shop/goods/trackList (chosen path; the server records a view when goods details are asked for);
 * a row opens its goods details. A pull down reloads from the first page, a pull up adds the next.
 */
@Route(path = "/shoplib/TrackAct")
public class TrackAct extends BaseActivity {

    private final HnCollectAdapter mAdapter = new HnCollectAdapter("2");
    private HnLoadingLayout mLoading;
    private PtrClassicFrameLayout mRefresh;
    /**
     * The last page that returned goods. It starts at 1 and moves only after a successful,
     * non-empty page.
     */
    private int mPage = 1;

    @Override
    public int getContentViewId() {
        return R.layout.common_loading_layout;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(getString(R.string.mine_track));
        mLoading = (HnLoadingLayout) findViewById(R.id.loading);
        mLoading.setEmptyText("暂无足迹");
        RecyclerView list = (RecyclerView) findViewById(R.id.recyclerview);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(mAdapter);
        mRefresh = (PtrClassicFrameLayout) findViewById(R.id.ptr_refresh);
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Asks for the page after the last non-empty one. For example, once pages 1 and 2
                // have loaded, it asks for 3.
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
        // Only the first load shows the loading state; pulls rely on the refresh header instead.
        load(1);
    }

    private void load(final int page) {
        RequestParams params = new RequestParams();
        params.put("page", String.valueOf(page));
        HnHttpUtils.postRequest("/shop/goods/trackList", params, TAG, new HnResponseHandler<ShopGoodsBean>(this, ShopGoodsBean.class) {
            @Override
            public void hnSuccess(String response) {
                // Closed before the finishing check so the header never stays open.
                closeRefresh(mRefresh);
                if (isFinishing()) return;
                List<ShopGoodsBean.DBean.ItemsBean> items = model.getD().getItems();
                // Page 1 replaces everything, and later pages are appended.
                if (page == 1) mAdapter.setNewData(items);
                else mAdapter.addData(items);
                // An empty page keeps mPage, so the next pull up retries that page. For example,
                // with mPage 3 and page 4 empty, mPage stays 3 and the next pull asks for 4 again.
                if (!items.isEmpty()) mPage = page;
                // The empty state shows only when nothing has loaded at all.
                mLoading.setStatus(mAdapter.getData().isEmpty() ? HnLoadingLayout.Empty : HnLoadingLayout.Success);
            }

            @Override
            public void hnErr(int errCode, String msg) {
                closeRefresh(mRefresh);
                // If rows are already shown, a failed page only toasts and the rows stay.
                if (mAdapter.getData().isEmpty()) mLoading.setStatus(HnLoadingLayout.Error);
                HnToastUtils.showToastShort(msg);
            }
        });
    }
}
