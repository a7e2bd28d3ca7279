/*
 * Base for screens that show server messages as rows with a title over its text. Subclasses supply
 * the title and a load that must end in show or showError, and getInitData sets Loading before
 * calling load. mRows is the only data the adapter reads, and show replaces its contents in place
 * before notifying.
 */
package com.selvitec.live.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.baselist.BaseViewHolder;
import com.hn.library.base.baselist.CommRecyclerAdapter;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.live.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled list of messages, each a title over its text, loaded once from the server.
 */
public abstract class HnTextListActivity extends BaseActivity {

    /**
     * Each entry is {title, text}; onBindView reads indexes 0 and 1, so every array needs at least
     * two elements.
     */
    private final List<String[]> mRows = new ArrayList<>();
    private CommRecyclerAdapter mAdapter;
    private HnLoadingLayout mLoading;

    protected abstract String getScreenTitle();

    /**
     * Asks the server for the rows and answers with show or showError.
     */
    protected abstract void load();

    @Override
    public int getContentViewId() {
        return R.layout.activity_text_list;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(getScreenTitle());
        mLoading = findViewById(R.id.mLoading);
        RecyclerView recycler = findViewById(R.id.mRecycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(mAdapter = new CommRecyclerAdapter() {
            @Override
            protected void onBindView(BaseViewHolder holder, int position) {
                holder.setTextViewText(R.id.tvMsgTitle, mRows.get(position)[0]);
                holder.setTextViewText(R.id.tvMsgContent, mRows.get(position)[1]);
            }

            @Override
            protected int getLayoutID(int viewType) {
                return R.layout.item_text_msg;
            }

            @Override
            public int getItemCount() {
                return mRows.size();
            }
        });
    }

    @Override
    public void getInitData() {
        // Depends on onCreateNew having run first, because mLoading and mAdapter are set there.
        mLoading.setStatus(HnLoadingLayout.Loading);
        load();
    }

    /**
     * rows: title and text of each message.
     */
    protected void show(List<String[]> rows) {
        // Copies the caller's rows into mRows, so later changes to the caller's list do not reach
        // the screen.
        mRows.clear();
        mRows.addAll(rows);
        mAdapter.notifyDataSetChanged();
        mLoading.setStatus(mRows.isEmpty() ? HnLoadingLayout.Empty : HnLoadingLayout.Success);
    }

    protected void showError(String msg) {
        // Rows already shown stay in mRows; only the state view changes.
        HnToastUtils.showToastShort(msg);
        mLoading.setStatus(HnLoadingLayout.Error);
    }
}
