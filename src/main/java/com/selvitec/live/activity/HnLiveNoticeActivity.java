/*
 * Lists notice texts under a count line. The list passed in the intent extra "list" is shown at
 * once in onCreateNew. getInitData asks the server only when no such extra was given, and a pull
 * down always reloads from the server. Both paths end in show, which replaces mData (the list the
 * adapter reads) and updates the count and the loading state.
 */
package com.selvitec.live.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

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
import com.selvitec.live.R;
import com.selvitec.live.model.HnRecommTagModel;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * The live notices (previews) of the user: the list the home page passes in "list", refreshed by
 * a pull.
 */
public class HnLiveNoticeActivity extends BaseActivity {

    RecyclerView mRecyclerview;
    PtrClassicFrameLayout mRefreshView;
    HnLoadingLayout mLoading;
    TextView mTvSeting;

    /**
     * The adapter reads this list directly. Only show changes it, and always calls
     * notifyDataSetChanged afterwards.
     */
    private final List<String> mData = new ArrayList<>();
    private CommRecyclerAdapter mAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_live_notice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle("直播预告");
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setAdapter(mAdapter = new CommRecyclerAdapter() {
            @Override
            protected void onBindView(BaseViewHolder holder, int position) {
                holder.setTextViewText(R.id.tvNotice, mData.get(position));
            }

            @Override
            protected int getLayoutID(int viewType) {
                return R.layout.item_live_notice;
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }
        });
        mRefreshView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                load();
            }
        });
        // A missing extra gives null, which show turns into the empty state until the server
        // answers.
        show(getIntent().getStringArrayListExtra("list"));
    }

    @Override
    public void getInitData() {
        // Fetches only when no list was passed. A passed list, even an empty one, is not reloaded
        // until a pull down.
        if (getIntent().getStringArrayListExtra("list") == null) load();
    }

    private void load() {
        HnHttpUtils.postRequest("/two/preview/getMePreview", null, TAG, new HnResponseHandler<HnRecommTagModel>(HnRecommTagModel.class) {
            @Override
            public void hnSuccess(String response) {
                mRefreshView.refreshComplete();
                // An answer with no data clears the list and shows the empty state.
                show(model.getD() == null ? null : model.getD().getList());
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // On failure the shown list stays as it was.
                mRefreshView.refreshComplete();
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    private void show(List<String> list) {
        mData.clear();
        if (list != null) mData.addAll(list);
        mAdapter.notifyDataSetChanged();
        // Count line; for example, three notices show as 共3条预告.
        mTvSeting.setText("共" + mData.size() + "条预告");
        mLoading.setStatus(mData.isEmpty() ? HnLoadingLayout.Empty : HnLoadingLayout.Success);
    }
}
