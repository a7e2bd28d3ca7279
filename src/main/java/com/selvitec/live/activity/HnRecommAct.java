/*
 * Shows the live stores of one home recommendation category as full swipeable pages. open passes
 * the category id as the "id" extra, and getInitData posts it as cate_id to /two/home/liveList to
 * get the first 20 recommended items. The reply refills mData, and the pager adapter inflates one
 * big live item for each entry. mData is the only state that the request callback and the adapter
 * share, so every change to it must be followed by notifyDataSetChanged.
 */
package com.selvitec.live.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.baselist.BaseViewHolder;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.utils.HnToastUtils;
import com.loopj.android.http.RequestParams;
import com.selvitec.live.LiveItemProxy;
import com.selvitec.live.R;
import com.selvitec.live.model.HnHomeLiveModel;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * One home recommendation: its live stores, one a page.
 */
public class HnRecommAct extends BaseActivity {

    ViewPager mViewPager;
    HnLoadingLayout mLoading;

    /**
     * Backing list for the pager. It is cleared and refilled in place on each successful load and
     * never replaced, so the anonymous adapter always reads this same instance.
     */
    private final List<HnHomeLiveModel.DEntity.StoreEntity.ItemsEntity> mData = new ArrayList<>();

    /**
     * The id given here is read back in getInitData and sent as cate_id.
     */
    public static void open(Activity activity, String id) {
        activity.startActivity(new Intent(activity, HnRecommAct.class).putExtra("id", id));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_recomm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle("推荐");
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mData.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the inflated view itself, because instantiateItem returns
                // the view it added.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = getLayoutInflater().inflate(R.layout.item_home_live_big, container, false);
                // Binds the page with the shared live-item binder and passes "推荐" along with the
                // item at this position.
                LiveItemProxy.setItemView_Live(HnRecommAct.this, new BaseViewHolder(page), mData.get(position), "推荐");
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes exactly the view that instantiateItem returned, which keeps the
                // container in step with getCount.
                container.removeView((View) object);
            }
        });
    }

    @Override
    public void getInitData() {
        mLoading.setStatus(HnLoadingLayout.Loading);
        RequestParams params = new RequestParams();
        params.put("type", "recommend");
        params.put("cate_id", getIntent().getStringExtra("id"));
        // Only page 1 with size 20 is ever requested, so at most 20 stores appear and there is no
        // paging.
        params.put("page", "1");
        params.put("pagesize", "20");
        HnHttpUtils.postRequest("/two/home/liveList", params, TAG, new HnResponseHandler<HnHomeLiveModel>(HnHomeLiveModel.class) {
            @Override
            public void hnSuccess(String response) {
                mData.clear();
                // If any level of the reply is missing, mData stays empty and the Empty state
                // shows instead of a failure.
                if (model.getD() != null && model.getD().getStore() != null && model.getD().getStore().getItems() != null) {
                    mData.addAll(model.getD().getStore().getItems());
                }
                // Must come after the list changes, because a ViewPager whose count changes
                // without notification throws.
                mViewPager.getAdapter().notifyDataSetChanged();
                mLoading.setStatus(mData.isEmpty() ? HnLoadingLayout.Empty : HnLoadingLayout.Success);
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // On error mData is left as it was, so pages from an earlier load stay in the
                // list.
                HnToastUtils.showToastShort(msg);
                mLoading.setStatus(HnLoadingLayout.Error);
            }
        });
    }
}
