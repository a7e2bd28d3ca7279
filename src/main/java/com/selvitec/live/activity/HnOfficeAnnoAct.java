package com.selvitec.live.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.baselist.BaseViewHolder;
import com.hn.library.base.baselist.CommRecyclerAdapter;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.live.R;
import com.selvitec.live.model.HnHomeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The official announcements the home page flips through, in full.
 */
public class HnOfficeAnnoAct extends BaseActivity {

    private final List<HnHomeModel.DEntity.OfficialEntity> mData = new ArrayList<>();
    private CommRecyclerAdapter mAdapter;
    private HnLoadingLayout mLoading;

    @Override
    public int getContentViewId() {
        return R.layout.activity_text_list;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle("官方公告");
        mLoading = findViewById(R.id.mLoading);
        RecyclerView recycler = findViewById(R.id.mRecycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(mAdapter = new CommRecyclerAdapter() {
            @Override
            protected void onBindView(BaseViewHolder holder, int position) {
                holder.setTextViewText(R.id.tvMsgTitle, mData.get(position).getTitle());
                holder.setTextViewText(R.id.tvMsgContent, mData.get(position).getContent());
            }

            @Override
            protected int getLayoutID(int viewType) {
                return R.layout.item_text_msg;
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }
        });
    }

    @Override
    public void getInitData() {
        mLoading.setStatus(4);
        HnHttpUtils.postRequest("/two/home/index", null, TAG, new HnResponseHandler<HnHomeModel>(HnHomeModel.class) {
            @Override
            public void hnSuccess(String response) {
                mData.clear();
                if (model.getD() != null && model.getD().getOfficial() != null) mData.addAll(model.getD().getOfficial());
                mAdapter.notifyDataSetChanged();
                mLoading.setStatus(mData.isEmpty() ? 1 : 0);
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToastUtils.showToastShort(msg);
                mLoading.setStatus(2);
            }
        });
    }
}
