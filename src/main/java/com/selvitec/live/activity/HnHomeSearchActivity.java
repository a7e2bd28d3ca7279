/*
 * Runs the home search screen. The history words from HnSearchHistoryHelper fill two views at
 * once, a tag flow and a list. showHistory refills both on every resume, pull down and clear.
 * Every way to search (the keyboard's search key, the search button, a tag or a list row) goes
 * through search. search rejects empty text; otherwise it writes the word into the field, stores
 * it in the history and opens the goods result screen.
 */
package com.selvitec.live.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseActivity;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.HnEditText;
import com.seldarel.marquee.FlowTagLayout;
import com.seldarel.marquee.OnTagClickListener;
import com.selvitec.live.R;
import com.selvitec.live.adapter.HnSearchHistoryAdapter;
import com.selvitec.live.adapter.yc.HnTagAdapter;
import com.selvitec.live.db.HnSearchHistoryHelper;

import java.util.List;

import butterknife.ButterKnife;

/**
 * The home search: a word typed, or picked from the history, opens the goods found for it; every
 * search word goes to the top of the history.
 */
public class HnHomeSearchActivity extends BaseActivity {

    TextView mSearchCancel;
    TextView mSearchTv;
    HnEditText mSearchEt;
    TextView mTvDelete;
    RecyclerView mRecyclerSearch;
    PtrClassicFrameLayout mPtrRefresh;
    RelativeLayout mRlDelete;
    FlowTagLayout flowLayout;
    ImageView ivBack;

    private HnTagAdapter mTagAdapter;
    private HnSearchHistoryAdapter mHistoryAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_home_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        mTagAdapter = new HnTagAdapter(this);
        flowLayout.setAdapter(mTagAdapter);
        flowLayout.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                // The tag adapter holds the history words as plain strings.
                search((String) mTagAdapter.getItem(position));
            }
        });
        mHistoryAdapter = new HnSearchHistoryAdapter();
        mRecyclerSearch.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerSearch.setAdapter(mHistoryAdapter);
        mHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                search((String) adapter.getItem(position));
            }
        });
        mPtrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull down only rereads the stored history; nothing is fetched from the server.
                showHistory();
                // getHistory returns the list directly, so the refresh can complete at once.
                mPtrRefresh.refreshComplete();
            }
        });
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions are not handled here and return false.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
                // The result tells the keyboard whether the action was consumed; an empty field
                // returns false after the toast.
                return search(mSearchEt.getText().toString().trim());
            }
        });
    }

    @Override
    public void getInitData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Words searched on the goods screen show up on return.
        showHistory();
    }

    private void showHistory() {
        List<String> history = HnSearchHistoryHelper.getInstance().getHistory();
        // The same list goes to both views: the tags get it through addDatas, the rows through
        // setNewData.
        mTagAdapter.addDatas(history);
        mHistoryAdapter.setNewData(history);
        // The delete row is hidden when there is nothing to clear.
        mRlDelete.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private boolean search(String content) {
        // Null or "" is rejected with a toast and adds no history entry.
        if (TextUtils.isEmpty(content)) {
            HnToastUtils.showToastShort("请输入搜索内容");
            return false;
        }
        // A word picked from a tag or a history row is put into the field, so it shows what was
        // searched.
        mSearchEt.setText(content);
        // The word is stored before the results open, so it is already in the history when this
        // screen resumes.
        HnSearchHistoryHelper.getInstance().insert(content);
        HnSearchGoodsAct.open(this, content);
        return true;
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_tv:
                search(mSearchEt.getText().toString().trim());
                break;
            case R.id.tv_delete:
                // Clears the stored history, then rereads it so both views and the delete row
                // update.
                HnSearchHistoryHelper.getInstance().clear();
                showHistory();
                break;
            case R.id.search_tv_cancel:
            // Cancel and back both just close the screen.
            case R.id.ivBack:
                finish();
                break;
        }
    }
}
