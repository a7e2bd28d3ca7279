/*
 * Loads a paged live list and draws it in one or two columns. Subclasses change only getTypeName,
 * putParams and canLoad; getData builds the request from putParams plus the page and size, and the
 * reply replaces mData on page 1 or is appended to it. Every load end, success or failure, posts a
 * RefreshEvent. The fragment also listens for BigPicEvent and switches its column count and row
 * layout in place.
 */
package com.selvitec.live.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.hn.library.base.baselist.BaseViewHolder;
import com.hn.library.base.baselist.CommRecyclerAdapter;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnToastUtils;
import com.live.shoplib.ui.frag.BaseScollFragment;
import com.loopj.android.http.RequestParams;
import com.selvitec.live.LiveItemProxy;
import com.selvitec.live.R;
import com.selvitec.live.eventbus.BigPicEvent;
import com.selvitec.live.eventbus.RefreshEvent;
import com.selvitec.live.model.HnHomeLiveModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The home page's "全部" tab: the live stores, 10 a page, in big (one column) or small (two
 * columns) pictures. The other live tabs are this list with other parameters.
 */
public class HnHomeHotFragment extends BaseScollFragment {

    /**
     * Rows asked for per page; sent as pagesize.
     */
    private static final int PAGE_SIZE = 10;

    RecyclerView mRecyclerView;
    PtrClassicFrameLayout mPtr;
    HnLoadingLayout mLoading;
    RelativeLayout mRlPer;

    /**
     * Read from the arguments in onCreate, then changed by BigPicEvent; it decides both the span
     * count and the row layout.
     */
    private boolean big;
    private int page = 1;
    /**
     * Rows on screen, owned here; the adapter reads this list directly, so every change must be
     * followed by a notify.
     */
    private final List<HnHomeLiveModel.DEntity.StoreEntity.ItemsEntity> mData = new ArrayList<>();
    private CommRecyclerAdapter mAdapter;
    private Unbinder unbinder;

    public HnHomeHotFragment() {
    }

    /**
     * Stored in the arguments so the size survives the system recreating the fragment.
     */
    public HnHomeHotFragment(boolean big) {
        Bundle args = new Bundle();
        args.putBoolean("big", big);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        big = getArguments().getBoolean("big");
    }

    @Override
    public int getContentViewId() {
        return R.layout.common_loading_layout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered with the view and unregistered in onDestroyView, so size switches reach only
        // lists that have a live view.
        EventBus.getDefault().register(this);
        // One span for big pictures, two for small.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, big ? 1 : 2));
        mRecyclerView.setAdapter(mAdapter = new CommRecyclerAdapter() {
            @Override
            protected void onBindView(BaseViewHolder holder, int position) {
                LiveItemProxy.setItemView_Live(mActivity, holder, mData.get(position), getTypeName());
            }

            @Override
            protected int getLayoutID(int viewType) {
                // The row layout follows big when a row is inflated, which is why onBigPic resets
                // the adapter.
                return big ? R.layout.item_home_live_big : R.layout.item_home_live_small;
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }
        });
        mPtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Rolled back in getData's error path if this page fails.
                page++;
                getData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pullToRefresh();
            }
        });
    }

    @Override
    protected void initData() {
        // A gated tab shows mRlPer and leaves the loading status as it is.
        if (canLoad()) {
            mLoading.setStatus(HnLoadingLayout.Loading);
            getData();
        }
    }

    /**
     * The title the rows are shown under (the recommendation screen hides the online count).
     */
    protected String getTypeName() {
        return "全部";
    }

    /**
     * Which list the server gives: "hot", "follow", "near" or "sort".
     */
    protected void putParams(RequestParams params) {
        params.put("type", "hot");
    }

    /**
     * Whether the list can be asked for now; the tabs that need a login or a place say no and
     * show mRlPer instead.
     */
    protected boolean canLoad() {
        mRlPer.setVisibility(View.GONE);
        return true;
    }

    @Override
    public void pullToRefresh() {
        page = 1;
        // E.g. a follow tab after logout clears its rows and ends the refresh without sending a
        // request.
        if (canLoad()) {
            getData();
        } else {
            mData.clear();
            mAdapter.notifyDataSetChanged();
            mPtr.refreshComplete();
            // Posted even without a request, so whoever waits for the refresh to end is still
            // told.
            EventBus.getDefault().post(new RefreshEvent());
        }
    }

    protected void getData() {
        RequestParams params = new RequestParams();
        putParams(params);
        params.put("page", String.valueOf(page));
        params.put("pagesize", String.valueOf(PAGE_SIZE));
        HnHttpUtils.postRequest("/two/home/liveList", params, TAG, new HnResponseHandler<HnHomeLiveModel>(HnHomeLiveModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (mRecyclerView == null) return;
                finishLoad();
                // Cleared only when the reply arrives, so the old rows stay visible while a
                // refresh runs.
                if (page == 1) mData.clear();
                if (model.getD() != null && model.getD().getStore() != null && model.getD().getStore().getItems() != null) {
                    mData.addAll(model.getD().getStore().getItems());
                }
                mAdapter.notifyDataSetChanged();
                // Empty when no rows remain; an empty later page keeps the list visible.
                mLoading.setStatus(mData.isEmpty() ? HnLoadingLayout.Empty : HnLoadingLayout.Success);
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (mRecyclerView == null) return;
                finishLoad();
                // Undoes the pull-up increment, e.g. a failed page 3 leaves page at 2, so the next
                // pull-up asks for page 3 again.
                if (page > 1) page--;
                HnToastUtils.showToastShort(msg);
                // The error page shows only when nothing is loaded; otherwise the old rows stay.
                mLoading.setStatus(mData.isEmpty() ? HnLoadingLayout.Error : HnLoadingLayout.Success);
            }
        });
    }

    /**
     * Ends the pull spinner and tells listeners the load is over, on success and failure alike.
     */
    private void finishLoad() {
        mPtr.refreshComplete();
        EventBus.getDefault().post(new RefreshEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBigPic(BigPicEvent event) {
        // Stored before the null check, so the field always matches the last switch received.
        big = event.isBig();
        if (mRecyclerView == null) return;
        ((GridLayoutManager) mRecyclerView.getLayoutManager()).setSpanCount(big ? 1 : 2);
        // Rows of the other size are inflated afresh.
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public View getScrollableView() {
        // Hands the list to the base class as the view that scrolls.
        return mRecyclerView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
