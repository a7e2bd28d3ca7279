package com.selvitec.live.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.live.R;
import com.selvitec.live.adapter.HnPrivLetterListAdapter;
import com.selvitec.live.biz.msg.HnMsgBiz;
import com.selvitec.livelibrary.model.HnPrivateLetterListModel;

import butterknife.ButterKnife;

/**
 * The private letters of the signed-in user, newest first, paged under pull-to-refresh;
 * "忽略未读" marks them all read.
 */
public class HnMsgFragment extends BaseFragment implements BaseRequestStateListener {

    TextView mTvIgnore;
    TextView mMsgTitleTv;
    RecyclerView mRecyclerView;
    PtrClassicFrameLayout mPtr;
    HnLoadingLayout mHnLoadingLayout;
    RelativeLayout mRlTitle;

    private HnMsgBiz mHnMsgBiz;
    private HnPrivLetterListAdapter mAdapter;
    private int page = 1;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_msg;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ButterKnife.bind(this, mRootView);
        mHnMsgBiz = new HnMsgBiz(mActivity);
        mHnMsgBiz.setBaseRequestStateListener(this);
        mAdapter = new HnPrivLetterListAdapter(mActivity);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);
        mTvIgnore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHnMsgBiz.ignoreUnread();
            }
        });
        mPtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                mHnMsgBiz.requestToPriMsgList(page, 0);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                page++;
                mHnMsgBiz.requestToPriMsgList(page, 0);
            }
        });
    }

    @Override
    protected void initData() {
        mHnLoadingLayout.setStatus(HnLoadingLayout.Loading);
        mHnMsgBiz.requestToPriMsgList(page, 0);
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestSuccess(String type, String response, Object obj) {
        if (mActivity == null || mPtr == null) return;
        mPtr.refreshComplete();
        mHnLoadingLayout.setStatus(HnLoadingLayout.Success);
        if ("private_msg_list".equals(type)) {
            HnPrivateLetterListModel model = (HnPrivateLetterListModel) obj;
            HnPrivateLetterListModel.DBean d = model.getD();
            if (d != null && d.getUser_dialogs() != null && d.getUser_dialogs().getItems() != null
                    && d.getUser_dialogs().getItems().size() > 0) {
                if (page == 1) mAdapter.setNewData(d.getUser_dialogs().getItems());
                else mAdapter.addData(d.getUser_dialogs().getItems());
            } else if (page == 1) {
                mAdapter.setNewData(null);
            }
        } else if ("ignore_unread".equals(type)) {
            page = 1;
            mHnMsgBiz.requestToPriMsgList(page, 0);
        }
        if (mAdapter.getItemCount() == 0) mHnLoadingLayout.setStatus(HnLoadingLayout.Empty);
    }

    @Override
    public void requestFail(String type, int code, String msg) {
        if (mActivity == null || mPtr == null) return;
        mPtr.refreshComplete();
        mHnLoadingLayout.setStatus(HnLoadingLayout.Error);
        HnToastUtils.showToastShort(msg);
    }
}
