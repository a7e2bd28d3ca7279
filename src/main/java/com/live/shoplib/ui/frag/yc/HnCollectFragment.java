/*
 * Loads one store's goods for the user from /shop/store/userGoods and shows them in a RecyclerView
 * inside an HnLoadingLayout that shows the loading, success, error and empty states. The type and
 * store id travel in the fragment arguments, are read back in onCreate, and are posted with every
 * request. A click on a row's collect icon goes through ShopRequest.collectGoods, and once that
 * finishes the row is removed locally without a reload. The reload action of the error state
 * simply repeats initData.
 */
package com.live.shoplib.ui.frag.yc;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.hn.library.base.BaseFragment;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.utils.HnToastUtils;
import com.live.shoplib.R;
import com.live.shoplib.ShopRequest;
import com.live.shoplib.adapter.HnCollectAdapter;
import com.live.shoplib.bean.ShopGoodsBean;
import com.loopj.android.http.RequestParams;

/**
 * The goods the user bought (type "2") or collected (type "1") in one store. A collected row's
 * collect icon stops collecting it and takes the row away.
 */
@SuppressLint("ValidFragment")
public class HnCollectFragment extends BaseFragment {

    private String type;
    private String storeId;
    private HnCollectAdapter adapter;
    private HnLoadingLayout mLoading;

    /**
     * The system needs this no-argument constructor to re-create the fragment; the values then
     * come back from the saved arguments.
     */
    public HnCollectFragment() {
    }

    /**
     * The values are stored as arguments rather than fields, so they survive re-creation; onCreate
     * copies them back into fields.
     */
    public HnCollectFragment(String type, String storeId) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("storeId", storeId);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: arguments must have been set, either by the two-argument constructor or by
        // setArguments before the fragment is created.
        type = getArguments().getString("type");
        storeId = getArguments().getString("storeId");
    }

    @Override
    public int getContentViewId() {
        return R.layout.loading_layout;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLoading = (HnLoadingLayout) mRootView.findViewById(R.id.mLoading);
        RecyclerView recycler = (RecyclerView) mRootView.findViewById(R.id.recyclerview);
        recycler.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new HnCollectAdapter(type);
        recycler.setAdapter(adapter);
        adapter.setOnClickCollectListener(new HnCollectAdapter.ClickCollectListener() {
            @Override
            public void click(String status, final int position) {
                // The item is captured before the request starts, so the later removal targets
                // this same object even if row positions shift meanwhile.
                final ShopGoodsBean.DBean.ItemsBean item = adapter.getItem(position);
                // The status string comes from the adapter's click and is passed on unchanged.
                ShopRequest.collectGoods(item.getGoods_id(), status, item.getStore_id(), new ShopRequest.OnRespondNothing() {
                    @Override
                    public void finishs() {
                        HnToastUtils.showToastShort("取消收藏成功");
                        // Removes the row by object, not by index, then redraws the list and
                        // switches to the empty state if this was the last row.
                        adapter.getData().remove(item);
                        adapter.notifyDataSetChanged();
                        setEmpty();
                    }
                });
            }
        });
        mLoading.setOnReloadListener(new HnLoadingLayout.OnReloadListener() {
            @Override
            public void onReload(android.view.View v) {
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        mLoading.setStatus(HnLoadingLayout.Loading);
        RequestParams params = new RequestParams();
        params.put("store_id", storeId);
        params.put("type", type);
        HnHttpUtils.postRequest("/shop/store/userGoods", params, TAG, new HnResponseHandler<ShopGoodsBean>(ShopGoodsBean.class) {
            @Override
            public void hnSuccess(String response) {
                // The response can arrive after the fragment has left its activity; the views are
                // then left alone.
                if (mActivity == null) return;
                mLoading.setStatus(HnLoadingLayout.Success);
                // Replaces the adapter's rows with the items from the response's d field.
                adapter.setNewData(model.getD().getItems());
                setEmpty();
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (mActivity == null) return;
                mLoading.setStatus(HnLoadingLayout.Error);
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    /**
     * Only ever switches to the empty state; a non-empty list keeps whatever status the caller
     * set. Type "2" picks the bought-goods text, and any other type picks the collected-goods
     * text.
     */
    private void setEmpty() {
        if (adapter.getData().isEmpty()) {
            mLoading.setEmptyText("2".equals(type) ? "暂无购买记录" : "暂无收藏商品").setStatus(HnLoadingLayout.Empty);
        }
    }
}
