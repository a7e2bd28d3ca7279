/*
 * Lists one bill type in pages: newInstance stores the type in the arguments, initData fetches
 * page 1, and the pull handler either resets page to 1 or bumps it before calling getData again.
 * getData posts the type, the page and a fixed size of ten to /user/bill/list; the reply replaces
 * the adapter's rows on page 1 and is appended otherwise. The shared page field therefore decides
 * both what is asked for and how the answer is merged. The static pages helper wires a pager and a
 * tab bar so that each tab index maps to the type at the same index.
 */
package com.selvitec.live.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.base.BaseFragment;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.tab.CommonTabLayout;
import com.hn.library.tab.listener.OnTabSelectListener;
import com.hn.library.utils.HnToastUtils;
import com.loopj.android.http.RequestParams;
import com.selvitec.live.R;
import com.selvitec.live.model.HnBillModel;

/**
 * The signed-in user's bills of one type (recharge, withdraw, exchange, pay, receive, invite; empty: all),
 * ten a page: pull to refresh, pull up for the next page.
 */
public class HnBillFragment extends BaseFragment {
    private PtrClassicFrameLayout mPtr;
    private HnLoadingLayout mLoading;
    /**
     * Page last requested, 1-based; getData reads it both to build the request and to choose
     * between replacing and appending.
     */
    private int page = 1;

    /**
     * Created with the fragment and bound to the item_bill layout; each row shows the bill's title
     * and amount text exactly as the server gives them.
     */
    private final BaseQuickAdapter<HnBillModel.DBean.ItemsBean, BaseViewHolder> adapter =
            new BaseQuickAdapter<HnBillModel.DBean.ItemsBean, BaseViewHolder>(R.layout.item_bill) {
                @Override
                protected void convert(BaseViewHolder helper, HnBillModel.DBean.ItemsBean item) {
                    helper.setText(R.id.tvBillTitle, item.getTitle());
                    helper.setText(R.id.tvBillAmount, item.getAmount());
                }
            };

    /**
     * The type is kept in the arguments rather than in a field, so it survives the system
     * recreating the fragment.
     */
    public static HnBillFragment newInstance(String type) {
        HnBillFragment fragment = new HnBillFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /** Fills a bill screen's pager with one page of bills per type, turned by the tabs above it. */
    public static void pages(FragmentManager fm, final CommonTabLayout tab, final ViewPager pager, final String[] titles, final String[] types) {
        // Each page is a fresh fragment for types[position]; titles and types must have the same
        // length, because the tab count comes from titles and the page count from types.
        pager.setAdapter(new FragmentPagerAdapter(fm) {
            @Override
            public Fragment getItem(int position) {
                return newInstance(types[position]);
            }

            @Override
            public int getCount() {
                return types.length;
            }
        });
        tab.setTabData(titles);
        // Tab clicks move the pager and page swipes move the tab, so the two stay in step either
        // way; reselecting a tab does nothing.
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                pager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tab.setCurrentTab(position);
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.common_loading_layout;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mPtr = mRootView.findViewById(R.id.ptr_refresh);
        mLoading = mRootView.findViewById(R.id.loading);
        RecyclerView recycler = mRootView.findViewById(R.id.recyclerview);
        recycler.setLayoutManager(new LinearLayoutManager(mActivity));
        recycler.setAdapter(adapter);
        mPtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Pull-up asks for the next page, e.g. after pages 1 and 2 have loaded, the next
                // request is page 3.
                page++;
                getData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh starts over so that the reply replaces the rows rather than being
                // appended.
                page = 1;
                getData();
            }
        });
    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("type", getArguments().getString("type"));
        params.put("page", page + "");
        params.put("pagesize", "10");
        HnHttpUtils.postRequest("/user/bill/list", params, TAG, new HnResponseHandler<HnBillModel>(HnBillModel.class) {
            @Override
            public void hnSuccess(String response) {
                // The reply can arrive after the fragment has left its activity; in that case
                // nothing is touched.
                if (mActivity == null) return;
                mActivity.closeRefresh(mPtr);
                // A reply without items leaves the rows as they were, so a page-1 refresh that
                // returns no data keeps the old list.
                if (model.getD() != null && model.getD().getItems() != null) {
                    if (page == 1) adapter.setNewData(model.getD().getItems());
                    else adapter.addData(model.getD().getItems());
                }
                // Empty is shown only when no rows are held at all, so an empty later page keeps
                // the list visible.
                mLoading.setStatus(adapter.getItemCount() == 0 ? HnLoadingLayout.Empty : HnLoadingLayout.Success);
            }

            @Override
            public void hnErr(int errCode, String message) {
                if (mActivity == null) return;
                // On failure the spinner is closed, but the rows and the loading status are left
                // unchanged.
                mActivity.closeRefresh(mPtr);
                HnToastUtils.showToastShort(message);
            }
        });
    }
}
