/*
 * Order list screen with a row of five state tabs, a pull-to-refresh list and a loading layout.
 * The chosen tab's entry in STATES is posted as state to /shop/order/orderList, and the store_id
 * extra is added only when seller is true. Each tab change or pull down repeats that request and
 * replaces the whole list. Subclasses may hide mTab and set state themselves, as RefundGoodsAct
 * does.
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
import com.hn.library.tab.CommonTabLayout;
import com.hn.library.tab.listener.OnTabSelectListener;
import com.hn.library.utils.HnToastUtils;
import com.live.shoplib.R;
import com.live.shoplib.adapter.ShopOrderAdapter;
import com.live.shoplib.bean.ShopOrderModel;
import com.loopj.android.http.RequestParams;

/**
 * The orders (ShopActFacade.openShopOrder), a tab per state opened on index: the signed-in user's
 * (seller false), or those of the user's store store_id (seller true, from 卖家订单).
 */
@Route(path = "/shoplib/ShopOrderAct")
public class ShopOrderAct extends BaseActivity {

    /** The tabs' states, by openShopOrder's index; "" is all. */
    private static final String[] STATES = {"", "non_payment", "drop_shipping", "wait_receiving", "received"};
    /**
     * Protected so that subclasses can hide it.
     */
    protected CommonTabLayout mTab;
    /** The state listed. */
    protected String state;
    /**
     * When true, the screen lists the orders of the store named by the store_id extra instead of
     * the user's own. It is read once from the intent.
     */
    private boolean seller;
    private PtrClassicFrameLayout mPtr;
    private HnLoadingLayout mLoading;
    /**
     * Created with the activity, so it exists before the views are bound.
     */
    private final ShopOrderAdapter adapter = new ShopOrderAdapter();

    @Override
    public int getContentViewId() {
        return R.layout.act_shop_order;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        seller = getIntent().getBooleanExtra("seller", false);
        setTitle(getString(seller ? R.string.mine_seller_order : R.string.mine_buyer_order));
        mTab = findViewById(R.id.mTab);
        mPtr = findViewById(R.id.ptr_refresh);
        mLoading = findViewById(R.id.loading);
        RecyclerView recycler = findViewById(R.id.recyclerview);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        // Pull down only. The load-more callback below is empty, so each request asks for one
        // state's list without a page number.
        mPtr.setMode(PtrFrameLayout.Mode.REFRESH);
        mPtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getInitData();
            }
        });
        // index picks both the first state and the highlighted tab, and must be 0 to 4 to index
        // STATES. For example, index 2 gives "drop_shipping" and the third tab.
        int index = getIntent().getIntExtra("index", 0);
        state = STATES[index];
        // The labels follow the order of STATES. The two must stay aligned, because onTabSelect
        // uses the tab position as the STATES index.
        mTab.setTabData(new String[]{getString(R.string.mine_all_order), getString(R.string.mine_wait_pay),
                getString(R.string.mine_wait_deliver), getString(R.string.mine_wait_get), getString(R.string.mine_evaluate)});
        mTab.setCurrentTab(index);
        mTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The old list stays until the new request succeeds, and then it is replaced.
                state = STATES[position];
                getInitData();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    public void getInitData() {
        RequestParams params = new RequestParams();
        params.put("state", state);
        // The store id is read from the intent again on every request.
        if (seller) params.put("store_id", getIntent().getStringExtra("store_id"));
        HnHttpUtils.postRequest("/shop/order/orderList", params, TAG, new HnResponseHandler<ShopOrderModel>(ShopOrderModel.class) {
            @Override
            public void hnSuccess(String response) {
                // The refresh header is closed on both outcomes, so a pull never leaves it open.
                closeRefresh(mPtr);
                adapter.setNewData(model.getD());
                // An empty answer shows the empty state. On error, the list and loading status are
                // left as they were.
                mLoading.setStatus(adapter.getItemCount() == 0 ? HnLoadingLayout.Empty : HnLoadingLayout.Success);
            }

            @Override
            public void hnErr(int errCode, String msg) {
                closeRefresh(mPtr);
                HnToastUtils.showToastShort(msg);
            }
        });
    }
}
