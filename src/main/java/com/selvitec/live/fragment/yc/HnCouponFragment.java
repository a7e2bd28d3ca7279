/*
 * Lists the user's coupons of one type in a paged RecyclerView with pull-to-refresh and load-more.
 * The type comes through the arguments Bundle, initData fetches the first page, and the
 * PtrDefaultHandler2 listener resets or advances the shared page counter before calling getData
 * again. getData posts page, pagesize and type to the coupon-list endpoint. The response handler
 * replaces the list on page 1, appends on later pages, ends the refresh animation and shows the
 * empty state when there are no coupons. Views are bound by ButterKnife in onCreateView and
 * released in onDestroyView.
 */
package com.selvitec.live.fragment.yc;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hn.library.base.BaseFragment;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.live.adapter.yc.HnCouponAdapter;
import com.selvitec.live.model.yc.HnCouponBean;
import com.selvitec.live.yacheng.R;
import com.loopj.android.http.RequestParams;

public class HnCouponFragment extends BaseFragment {
    @BindView(com.selvitec.livelibrary.R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout ptrRefresh;
    @BindView(R.id.loading)
    HnLoadingLayout loading;
    @BindView(com.selvitec.live.R.id.mRlPer)
    RelativeLayout mRlPer;
    Unbinder unbinder;

    /**
     * Read from the arguments in onCreate and sent as the type parameter with every request.
     */
    private int type = 0;
    private HnCouponAdapter adapter;
    /**
     * A 1-based page number shared by both listener callbacks and the response handler, which
     * reads it to decide between replacing and appending.
     */
    private int page = 1;

    public HnCouponFragment() {
    }

    public HnCouponFragment(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt("type");
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        initAdapter();

        initListener();

    }

    private void initListener() {
        ptrRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // From page 1, a pull-up asks for page 2, whose items are appended; if that
                // request fails, hnErr steps the counter back to 1.
                page++;
                getData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                getData();
            }
        });
    }

    private void initAdapter() {

        adapter = new HnCouponAdapter();

        recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerview.setAdapter(adapter);
    }


    @Override
    protected void initData() {

        getData();

    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("page", page + "");
        params.put("pagesize", "10");
        params.put("type", type + "");
        HnHttpUtils.postRequest("/user/profile/mycouponlist", params, TAG, new HnResponseHandler<HnCouponBean>(HnCouponBean.class) {
            @Override
            public void hnSuccess(String result) {
                // Returns early when mActivity is null, so a late response touches neither the
                // views nor the adapter.
                if (mActivity == null) return;

                mActivity.closeRefresh(ptrRefresh);
                ptrRefresh.refreshComplete();

                // An empty or missing item list on a later page leaves the shown coupons as they
                // are; on page 1 it clears them so the empty state appears.
                if (model.getD() != null && model.getD().getItems() != null && model.getD().getItems().size() > 0) {
                    if (page == 1) {
                        adapter.setNewData(model.getD().getItems());
                    } else {
                        adapter.addData(model.getD().getItems());

                    }

                } else if (page == 1) {
                    adapter.setNewData(null);
                }
                setEmptyView();
            }

            @Override
            public void hnErr(int code, String msg) {
                if (mActivity == null) return;
                // Undoes the load-more increment: after a failed page 3 the counter is 2 again and
                // the next pull-up retries page 3, while page 1 stays 1.
                if (page > 1) page--;
                mActivity.closeRefresh(ptrRefresh);
                ptrRefresh.refreshComplete();
                setEmptyView();
                HnToastUtils.showToastShort(msg);
            }

        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void setEmptyView() {
        // Only switches to the empty state; nothing here sets another status when items exist.
        if (adapter == null || adapter.getItemCount() == 0) {
            loading.setStatus(HnLoadingLayout.Empty);
        }
    }

    @Override
    public int getContentViewId() {
        return com.selvitec.live.R.layout.common_loading_layout;
    }

}
