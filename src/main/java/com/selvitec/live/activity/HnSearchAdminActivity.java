/*
 * Lets the signed-in anchor find a user and make that user a room admin. The IME search action and
 * the pull-to-refresh gesture both run search, which posts the trimmed keyword as kw and replaces
 * the adapter rows with the returned items. Tapping a row posts that row's user_id to
 * /live/admin/add and, on success, shows a toast and closes the screen. The list reuses
 * HnMyFansActivity.UserAdapter, whose data list is shared by the search callback and the click
 * handler.
 */
package com.selvitec.live.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.baselist.BaseViewHolder;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.HnEditText;
import com.loopj.android.http.RequestParams;
import com.selvitec.live.R;
import com.selvitec.live.model.HnMyFansModel;

import butterknife.ButterKnife;

/**
 * Searches users (/user/profile/searchUser, by nickname or id); the one tapped becomes a room admin
 * of the signed-in anchor (/live/admin/add). Opened from HnAnchorAboutAct.
 */
public class HnSearchAdminActivity extends BaseActivity {

    HnEditText mEtSearch;
    RecyclerView mRecycler;
    PtrClassicFrameLayout mRefresh;
    HnLoadingLayout mLoadingLayout;

    /**
     * Extends the fans adapter only to add a click to each row; the row's own binding is left to
     * the super call.
     */
    private final HnMyFansActivity.UserAdapter mAdapter = new HnMyFansActivity.UserAdapter() {
        @Override
        protected void onBindView(BaseViewHolder holder, final int position) {
            super.onBindView(holder, position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads data at click time using the position captured at bind time.
                    // notifyDataSetChanged after each search rebinds the rows, which keeps the two
                    // in step.
                    addAdmin(data.get(position).getUser_id());
                }
            });
        }
    };

    @Override
    public int getContentViewId() {
        return R.layout.activity_search_admin;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false so that their default handling still runs.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
                search();
                return true;
            }
        });
        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                search();
            }
        });
    }

    @Override
    public void getInitData() {
    }

    void onClick() {
        finish();
    }

    private void search() {
        String kw = mEtSearch.getText().toString().trim();
        // An empty or all-space keyword sends no request, but the refresh header is still closed
        // so that a pull does not spin forever.
        if (TextUtils.isEmpty(kw)) {
            closeRefresh(mRefresh);
            HnToastUtils.showToastShort("请输入搜索内容");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("kw", kw);
        // Set before the request; both callbacks then move the layout out of Loading.
        mLoadingLayout.setStatus(HnLoadingLayout.Loading);
        HnHttpUtils.postRequest("/user/profile/searchUser", params, TAG, new HnResponseHandler<HnMyFansModel>(this, HnMyFansModel.class) {
            @Override
            public void hnSuccess(String response) {
                // closeRefresh runs on both outcomes, whether the search started from the keyboard
                // or from a pull.
                closeRefresh(mRefresh);
                mAdapter.data.clear();
                // If d or items is missing, the list stays cleared and the Empty state shows.
                if (model.getD() != null && model.getD().getItems() != null) mAdapter.data.addAll(model.getD().getItems());
                mAdapter.notifyDataSetChanged();
                mLoadingLayout.setStatus(mAdapter.data.isEmpty() ? HnLoadingLayout.Empty : HnLoadingLayout.Success);
            }

            @Override
            public void hnErr(int errCode, String msg) {
                closeRefresh(mRefresh);
                mLoadingLayout.setStatus(HnLoadingLayout.Error);
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    private void addAdmin(String userId) {
        RequestParams params = new RequestParams();
        params.put("user_id", userId);
        HnHttpUtils.postRequest("/live/admin/add", params, TAG, new HnResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                HnToastUtils.showToastShort(getString(R.string.admin_added));
                // The screen closes only on success; on error it stays open so another user can be
                // tried.
                finish();
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToastUtils.showToastShort(msg);
            }
        });
    }
}
