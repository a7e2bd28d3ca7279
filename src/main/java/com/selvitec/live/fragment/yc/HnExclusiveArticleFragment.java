/*
 * Shows the user's collected articles as a paged list loaded from "/shop/collect/articleList",
 * with pull-to-refresh for the first page and load-more for the next pages. A batch mode adds
 * checkboxes to the rows, shows a bottom bar with a count of checked rows, and sends the checked
 * article ids to "/shop/collect/collectArticle", then reloads from page 1. Batch mode is switched
 * on or off by a BatchEvent from EventBus, and only while this fragment is visible to the user.
 * mDatas is the one list object handed to the adapter, so checked flags set on it show up in the
 * adapter without copying.
 */
package com.selvitec.live.fragment.yc;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseFragment;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.live.activity.yc.HnMyExclusiveActivity;
import com.selvitec.live.activity.yc.HnNewWebActivity;
import com.selvitec.live.adapter.yc.HnExclusiveArticleAdapter;
import com.selvitec.live.model.yc.HnArticleListBean;
import com.selvitec.live.yacheng.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HnExclusiveArticleFragment extends BaseFragment implements HnExclusiveArticleAdapter.CbCheckListener{
    /**
     * Bound by ButterKnife in onCreateView and set to null again by unbind in onDestroyView.
     */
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
     * One-based page index sent to the server. It goes up on load-more, resets to 1 on refresh or
     * after removing articles, and is stepped back when a request fails.
     */
    private int page = 1;
    private HnExclusiveArticleAdapter adapter;
    /**
     * Same list instance the adapter holds after setNewData, so every load changes it in place
     * rather than replacing it.
     */
    private List<HnArticleListBean.DBean.ItemsBean> mDatas = new ArrayList<>();
    private boolean mIsCheckStatus = false;
    @BindView(com.selvitec.live.R.id.tvNum)
    TextView mTvNum;
    @BindView(com.selvitec.live.R.id.llBottom)
    LinearLayout mLlBottom;
    @BindView(com.selvitec.live.R.id.cbAll)
    CheckBox mCbAll;
    @BindView(com.selvitec.live.R.id.tvCancelCol)
    TextView mTvCancelCol;


    @Override
    public int getContentViewId() {
        return com.selvitec.live.R.layout.fragment_exclusive_contain_bottom;
    }

    @Override
    public void initView(LayoutInflater mInflater, ViewGroup mContainer, Bundle mSavedInstanceState) {
        EventBus.getDefault().register(this);
        initAdapter();
        stopBatchOp();

        initListener();

    }

    private void initListener() {
        ptrRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page number is raised before the request; hnErr lowers it again if the
                // request fails.
                page++;
                getData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                getData();
            }
        });

        mCbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Sets every loaded row to the select-all state, then redraws the list and
                // recounts the bottom bar.
                for (int i=0;i<mDatas.size();i++){
                    mDatas.get(i).setChecked(isChecked);
                }
                //mDatas不要赋值，因为使用了赋值了setNewData(list),adapter和data指向同一个地址
                adapter.notifyDataSetChanged();
                updateBottom();
            }
        });

        mTvCancelCol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelCollect();
            }
        });
    }

    /**
     * Leaves batch mode: hides the bottom bar and the checkboxes and clears every checked flag. It
     * returns early when mActivity is null, because setUserVisibleHint can be called before this
     * fragment is attached.
     */
    private void stopBatchOp() {
        if (mActivity==null)
            return;
        mLlBottom.setVisibility(View.GONE);
        adapter.setShowCb(false);
        resetData();
        adapter.notifyDataSetChanged();
        mIsCheckStatus = false;
    }

    /**
     * Shows the checkboxes without changing any checked flag, so selection starts from the state
     * stopBatchOp left behind.
     */
    private void startBatchOp() {
        if (mActivity==null)
            return;
        mLlBottom.setVisibility(View.VISIBLE);
        adapter.setShowCb(true);
        adapter.notifyDataSetChanged();
        mIsCheckStatus = true;
    }

    @Subscribe
    public void onBatchEvent(HnMyExclusiveActivity.BatchEvent event){
        HnLogUtils.d(HnExclusiveArticleFragment.class.getSimpleName(),"****"+getUserVisibleHint());
        // Only the fragment the user currently sees reacts, so one event from the activity changes
        // only that page. Status 1 starts batch mode; any other value, for example 0, ends it.
        if (getUserVisibleHint()){
            // status 1 starts batch selection, anything else ends it
            if (1==event.getStatus()){
                startBatchOp();
            }else {
                stopBatchOp();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mActivity==null)
            return;
        // Moving away from this page ends batch mode and drops its selection.
        if (!isVisibleToUser){
            stopBatchOp();
        }
    }

    private void initAdapter() {
        adapter = new HnExclusiveArticleAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The adapter's data is mDatas, so the position indexes the same row that was
                // shown.
                List<HnArticleListBean.DBean.ItemsBean> data = baseQuickAdapter.getData();
                mActivity.startActivity(new Intent(mActivity,HnNewWebActivity.class).
                        putExtra("type","article")
                        .putExtra("id",data.get(position).getArticle_id()));
            }
        });
        // Checkbox taps come back through click().
        adapter.setCheckListener(this);
    }


    @Override
    protected void initData() {
        // First load uses page 1.
        getData();

    }

    private void updateBottom() {
        // Counts checked rows; for example, 3 checked out of 10 loaded rows gives 3 in the label.
        int num = 0;
        for (int i=0;i<mDatas.size();i++){
            HnArticleListBean.DBean.ItemsBean itemsBean = mDatas.get(i);
            if (itemsBean.isChecked()){
                num ++;
            }
        }
        mTvNum.setText("选择"+num+"个店铺");
    }

    private void resetData() {
        for (int i=0;i<mDatas.size();i++){
            HnArticleListBean.DBean.ItemsBean itemsBean = mDatas.get(i);
            itemsBean.setChecked(false);
        }
        // Unchecking select-all fires its listener only if the box was checked. That listener
        // clears the flags again and recounts.
        mCbAll.setChecked(false);
        mTvNum.setText("选择0个店铺");
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("page",page+"");
        // Page size is fixed at 10 rows per request.
        params.put("pageSize","10");

        HnHttpUtils.postRequest("/shop/collect/articleList", params, TAG, new HnResponseHandler<HnArticleListBean>(HnArticleListBean.class) {
            @Override
            public void hnSuccess(String responseString) {
                ptrRefresh.refreshComplete();
                loading.setStatus(HnLoadingLayout.Success);
                if (model.getD() != null && model.getD().getItems() != null && model.getD().getItems().size() > 0) {
                    // Page 1 replaces the rows and later pages append to them. For example, a page
                    // 2 with 10 items leaves 20 rows.
                    if (page == 1) {
                        mDatas.clear();
                        mDatas.addAll(model.getD().getItems());
                        adapter.setNewData(mDatas);
                    } else {
                        mDatas.addAll(model.getD().getItems());
                        adapter.setNewData(mDatas);
                    }
                } else {
                    // An empty first page clears the list so setEmptyView can show the empty
                    // state. An empty later page keeps the rows already loaded.
                    if (page == 1) {
                        mDatas.clear();
                        adapter.setNewData(mDatas);
                    }
                }
                // Success was set above. This switches to Empty only when the adapter ends up
                // with no rows.
                setEmptyView();
            }

            @Override
            public void hnErr(int code, String msg) {
                ptrRefresh.refreshComplete();
                // Steps the page back so the next load-more asks for the same page again; page 1
                // stays at 1.
                if (page > 1) page--;
                // The status is set to Success first; setEmptyView then switches it to Empty only
                // if there are no rows.
                loading.setStatus(HnLoadingLayout.Success);
                HnToastUtils.showToastShort(msg);
                setEmptyView();
            }
        });
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the unbinder so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, convertView);
        return convertView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters only if registered, pairing this with the register call in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unbinder.unbind();
    }

    private void setEmptyView() {
        // A missing adapter is treated the same as one with no rows.
        if (adapter == null||adapter.getItemCount() == 0) {
            loading.setStatus(HnLoadingLayout.Empty);
        }
    }

    @Override
    public void click(HnArticleListBean.DBean.ItemsBean itemsBean, boolean isCheck) {
        itemsBean.setChecked(isCheck);
        updateBottom();
    }

    private void cancelCollect() {
        // Joins the checked ids with commas. For example, ids 5 and 9 give "5,9,", and the
        // substring below drops the last comma to send "5,9".
        String ids = "";
        for (int i=0;i<mDatas.size();i++){
            if (mDatas.get(i).isChecked()){
                ids = ids + mDatas.get(i).getArticle_id()+",";
            }
        }
        // With nothing checked, it shows a toast and sends no request.
        if (TextUtils.isEmpty(ids)){
            HnToastUtils.showToastShort("请先选择文章");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("article_ids",ids.substring(0,ids.length()-1));
        params.put("type","0");
        HnHttpUtils.postRequest("/shop/collect/collectArticle", params, TAG, new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String responseString) {
                HnToastUtils.showToastShort("取消收藏成功");
                // Reloads from page 1 so the removed articles drop out of the list.
                page = 1;
                getData();
            }

            @Override
            public void hnErr(int code, String msg) {
                HnToastUtils.showToastShort(msg);
            }
        });
    }
}
