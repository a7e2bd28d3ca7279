/*
 * Shows the user's addresses in a list with pull-to-refresh, and uses a loading layout for the
 * loading, empty and error states. getInitData shows the loading state and then calls load, while
 * a pull calls load alone. load posts with no parameters. On success it replaces mData completely;
 * on error it leaves mData as it was, so a failed refresh keeps the last good list on screen.
 */
package com.live.shoplib.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.baselist.BaseViewHolder;
import com.hn.library.base.baselist.CommRecyclerAdapter;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnToastUtils;
import com.live.shoplib.R;
import com.live.shoplib.bean.MyRecAddressModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址 (ShopActFacade.openAddressReceiving): the signed-in user's delivery addresses from
 * /shop/address/getMyAddress, the default one marked; a pull down reloads them.
 */
@Route(path = "/shoplib/AddressReceivingAct")
public class AddressReceivingAct extends BaseActivity {

    /**
     * The list the adapter reads by position. Only load's success callback changes it, and that
     * callback always follows up with notifyDataSetChanged.
     */
    private final List<MyRecAddressModel.DEntity> mData = new ArrayList<>();
    private final CommRecyclerAdapter mAdapter = new CommRecyclerAdapter() {
        @Override
        protected void onBindView(BaseViewHolder holder, int position) {
            MyRecAddressModel.DEntity item = mData.get(position);
            holder.setTextViewText(R.id.tvName, item.getName());
            holder.setTextViewText(R.id.tvPhone, item.getPhone());
            // Joins the four parts with single spaces, e.g. province A, city B, area C and address
            // D show as "A B C D".
            holder.setTextViewText(R.id.tvAddress, item.getProvince() + " " + item.getCity() + " " + item.getArea() + " " + item.getAddress());
            // The badge shows only for an exact "Y"; any other value, including null, hides it.
            holder.getView(R.id.tvDefault).setVisibility("Y".equals(item.getIs_default()) ? View.VISIBLE : View.GONE);
        }

        @Override
        protected int getLayoutID(int viewType) {
            return R.layout.item_address;
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    };
    private HnLoadingLayout mLoading;
    private PtrClassicFrameLayout mRefresh;

    @Override
    public int getContentViewId() {
        return R.layout.common_loading_layout;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle("收货地址");
        mLoading = (HnLoadingLayout) findViewById(R.id.loading);
        mLoading.setEmptyText("暂无收货地址");
        RecyclerView list = (RecyclerView) findViewById(R.id.recyclerview);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(mAdapter);
        mRefresh = (PtrClassicFrameLayout) findViewById(R.id.ptr_refresh);
        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                load();
            }
        });
    }

    @Override
    public void getInitData() {
        // Only the first load shows the full loading state; a pull refresh shows the pull header
        // instead.
        mLoading.setStatus(HnLoadingLayout.Loading);
        load();
    }

    private void load() {
        HnHttpUtils.postRequest("/shop/address/getMyAddress", null, TAG, new HnResponseHandler<MyRecAddressModel>(this, MyRecAddressModel.class) {
            @Override
            public void hnSuccess(String response) {
                // Closed first, so the pull header stops whether or not the screen is still open.
                closeRefresh(mRefresh);
                // Once the activity is finishing, the list and views are left alone.
                if (isFinishing()) return;
                mData.clear();
                // A null d counts as no addresses, so the screen falls to its empty state.
                if (model.getD() != null) mData.addAll(model.getD());
                mAdapter.notifyDataSetChanged();
                mLoading.setStatus(mData.isEmpty() ? HnLoadingLayout.Empty : HnLoadingLayout.Success);
            }

            @Override
            public void hnErr(int errCode, String msg) {
                closeRefresh(mRefresh);
                // The error state replaces the list only when nothing was shown before. Otherwise
                // the old rows stay, and a toast alone reports the failure.
                if (mData.isEmpty()) mLoading.setStatus(HnLoadingLayout.Error);
                HnToastUtils.showToastShort(msg);
            }
        });
    }
}
