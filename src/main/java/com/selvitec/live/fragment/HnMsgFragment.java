/*
 * Keeps a paged list of conversations in step with the server: every load goes through
 * HnMsgBiz.requestToPriMsgList, whose replies come back to requestSuccess or requestFail, keyed by
 * a type string. The page field decides whether a reply replaces the rows (page 1) or is appended.
 * Marking all as read and a send_chat event both restart from page 1, so the list is rebuilt from
 * the top. Opening a row clears its unread count locally before the chat opens.
 */
package com.selvitec.live.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.global.HnConstants;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.live.R;
import com.selvitec.live.activity.HnPrivateChatActivity;
import com.selvitec.live.adapter.HnPrivLetterListAdapter;
import com.selvitec.live.biz.msg.HnMsgBiz;
import com.selvitec.livelibrary.model.HnPrivateLetterListModel;
import com.selvitec.livelibrary.model.event.HnPrivateMsgEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * The private letters of the signed-in user, newest first, paged under pull-to-refresh;
 * "忽略未读" marks them all read; a row opens its conversation (HnPrivateChatActivity); a new letter
 * pushed to the user reloads the list.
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
    /**
     * 1-based page of the last list request; refresh, mark-all-read and new letters reset it to 1.
     */
    private int page = 1;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_msg;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before any of them is used below.
        ButterKnife.bind(this, mRootView);
        mHnMsgBiz = new HnMsgBiz(mActivity);
        mHnMsgBiz.setBaseRequestStateListener(this);
        mAdapter = new HnPrivLetterListAdapter(mActivity);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            HnPrivateLetterListModel.DBean.UserDialogsBean.ItemsBean item = mAdapter.getItem(position);
            // The unread count is cleared on the row at once, without waiting for the server.
            item.setUnread("0");
            mAdapter.notifyItemChanged(position);
            Bundle bundle = new Bundle();
            bundle.putString(HnConstants.Intent.DATA, item.getUser_id());
            // The chat title is the remark name when one is set, and the nickname otherwise.
            bundle.putString(HnConstants.Intent.Name, TextUtils.isEmpty(item.getUser_remarkname()) ? item.getUser_nickname() : item.getUser_remarkname());
            bundle.putString(HnConstants.Intent.ChatRoomId, item.getChat_room_id());
            mActivity.openActivity(HnPrivateChatActivity.class, bundle);
        });
        // The guard keeps a recreated view from registering twice; unregistering happens only in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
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
                // E.g. after page 1, pull-up asks for page 2, and the reply is appended.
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
        // Replies that arrive after the views are gone are dropped.
        if (mActivity == null || mPtr == null) return;
        mPtr.refreshComplete();
        // Success is set first and switched to Empty at the end when no rows remain.
        mHnLoadingLayout.setStatus(HnLoadingLayout.Success);
        if ("private_msg_list".equals(type)) {
            HnPrivateLetterListModel model = (HnPrivateLetterListModel) obj;
            HnPrivateLetterListModel.DBean d = model.getD();
            if (d != null && d.getUser_dialogs() != null && d.getUser_dialogs().getItems() != null
                    && d.getUser_dialogs().getItems().size() > 0) {
                if (page == 1) mAdapter.setNewData(d.getUser_dialogs().getItems());
                else mAdapter.addData(d.getUser_dialogs().getItems());
            } else if (page == 1) {
                // An empty first page clears the rows, while an empty later page changes nothing.
                mAdapter.setNewData(null);
            }
        } else if ("ignore_unread".equals(type)) {
            // After everything is marked read, the list is fetched again from page 1 so the unread
            // marks match the server.
            page = 1;
            mHnMsgBiz.requestToPriMsgList(page, 0);
        }
        if (mAdapter.getItemCount() == 0) mHnLoadingLayout.setStatus(HnLoadingLayout.Empty);
    }

    @Override
    public void requestFail(String type, int code, String msg) {
        if (mActivity == null || mPtr == null) return;
        mPtr.refreshComplete();
        // Any failure shows the error page, even when rows are already loaded.
        mHnLoadingLayout.setStatus(HnLoadingLayout.Error);
        HnToastUtils.showToastShort(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePrivateEvent(HnPrivateMsgEvent event) {
        // Only send_chat events trigger a reload; other private message types are ignored here.
        if ("send_chat".equals(event.getType())) {
            page = 1;
            mHnMsgBiz.requestToPriMsgList(page, 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
