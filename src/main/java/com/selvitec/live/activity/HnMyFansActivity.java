/*
 * Shows a paged list of users. getInitData and a pull-down load page 1, and a pull-up loads mPage
 * + 1. Each reply goes through load's handler, which replaces or extends mData and sets the
 * loading layout's state. mData is the adapter's own list, so adding to it and calling
 * notifyDataSetChanged is all the adapter needs. newAdapter and listUrl are the hooks a subclass
 * overrides to change the rows or the endpoint.
 */
package com.selvitec.live.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.baselist.BaseViewHolder;
import com.hn.library.base.baselist.CommRecyclerAdapter;
import com.hn.library.global.HnUrl;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.FrescoImageView;
import com.loopj.android.http.RequestParams;
import com.selvitec.live.R;
import com.selvitec.live.model.HnMyFansModel;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * 我的粉丝: the signed-in user's fans from /user/fans/list, a page at a time; a pull down reloads
 * from the first page, a pull up adds the next.
 */
public class HnMyFansActivity extends BaseActivity {

    RecyclerView mRecyclerview;
    PtrClassicFrameLayout mRefreshView;
    HnLoadingLayout loading;

    /**
     * Created in the field initializer, before onCreate, through the overridable newAdapter. An
     * override therefore runs before its own class's fields are set and must not rely on them.
     */
    private final UserAdapter mAdapter = newAdapter();
    /**
     * The same list object as the adapter's data, not a copy, so changes here are exactly what the
     * adapter shows.
     */
    private final List<HnMyFansModel.ItemsBean> mData = mAdapter.data;
    /**
     * The last page that returned rows. It advances only when a page brings items, so after mPage
     * 3, a pull-up that gets page 4 empty leaves it at 3, and the next pull-up asks for 4 again.
     */
    private int mPage = 1;

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_fans;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setTitle(getString(R.string.my_fans_title));
        loading.setEmptyText(getString(R.string.my_fans_empty));
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setAdapter(mAdapter);
        mRefreshView.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                load(mPage + 1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                load(1);
            }
        });
    }

    @Override
    public void getInitData() {
        // The loading state stays until the first reply sets Success, Empty or Error.
        loading.setStatus(HnLoadingLayout.Loading);
        load(1);
    }

    /** The rows' adapter (a subclass may give the rows a tap). */
    protected UserAdapter newAdapter() {
        return new UserAdapter();
    }

    /** The list's endpoint. */
    protected String listUrl() {
        return "/user/fans/list";
    }

    /**
     * Page 1 replaces the list; any higher page appends to it.
     */
    private void load(final int page) {
        RequestParams params = new RequestParams();
        params.put("page", String.valueOf(page));
        HnHttpUtils.postRequest(listUrl(), params, TAG, new HnResponseHandler<HnMyFansModel>(this, HnMyFansModel.class) {
            @Override
            public void hnSuccess(String response) {
                // The refresh header or footer closes before any check, so even a reply without
                // data ends the pull.
                closeRefresh(mRefreshView);
                if (model.getD() == null) return;
                List<HnMyFansModel.ItemsBean> items = model.getD().getItems();
                // Clearing happens only for page 1 and only once the reply is in, so the old rows
                // stay visible while a refresh is pending.
                if (page == 1) mData.clear();
                if (items != null && !items.isEmpty()) {
                    mData.addAll(items);
                    mPage = page;
                } else if (page > 1) {
                    // Only a pull-up reports the end. An empty first page falls through to the
                    // Empty state below.
                    HnToastUtils.showToastShort("没有更多了");
                }
                mAdapter.notifyDataSetChanged();
                loading.setStatus(mData.isEmpty() ? HnLoadingLayout.Empty : HnLoadingLayout.Success);
            }

            @Override
            public void hnErr(int errCode, String msg) {
                closeRefresh(mRefreshView);
                // An error while rows are listed keeps them and only toasts. The error page
                // appears only when nothing is listed.
                if (mData.isEmpty()) loading.setStatus(HnLoadingLayout.Error);
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    /** Rows of users (item_my_fans): the fans, and the anchor centre's admins and admin search. */
    static class UserAdapter extends CommRecyclerAdapter {
        /**
         * The rows in display order. getItemCount and onBindView both read it, and the activity
         * fills it through mData.
         */
        final List<HnMyFansModel.ItemsBean> data = new ArrayList<>();

        @Override
        protected void onBindView(BaseViewHolder holder, int position) {
            HnMyFansModel.ItemsBean item = data.get(position);
            holder.setTextViewText(R.id.tvFansName, item.getUser_nickname());
            holder.setTextViewText(R.id.tvFansIntro, item.getUser_intro());
            // The avatar is set only when the item has one, while the name and intro are set on
            // every bind.
            if (!TextUtils.isEmpty(item.getUser_avatar())) {
                ((FrescoImageView) holder.getView(R.id.fivFansAvatar)).setImageURI(HnUrl.setImageUri(item.getUser_avatar()));
            }
        }

        @Override
        protected int getLayoutID(int viewType) {
            return R.layout.item_my_fans;
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
