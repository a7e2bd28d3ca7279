/*
 * Shows two lists for the signed-in anchor, each filled by its own request into an adapter's data
 * list. Replays load once in getInitData and fill a three-column grid; admins load again on every
 * onResume. The user id comes from the base application's user bean. For replays it is read when
 * the activity object is built, and the replay adapter keeps it for its tap handler, which opens
 * playback with that id and the tapped replay's address and share data.
 */
package com.selvitec.live.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hn.library.HnBaseApplication;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.baselist.BaseViewHolder;
import com.hn.library.base.baselist.CommRecyclerAdapter;
import com.hn.library.global.HnUrl;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.FrescoImageView;
import com.live.shoplib.ShopActFacade;
import com.live.shoplib.bean.BackModel;
import com.loopj.android.http.RequestParams;
import com.selvitec.live.R;
import com.selvitec.live.model.HnMyFansModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播中心: the signed-in anchor's room admins (/live/admin/list; mTvAddAdmin opens
 * HnSearchAdminActivity to add one) and replays (/live/playback/anchor; a tap plays one in
 * HnPlayBackVideoActivity).
 */
public class HnAnchorAboutAct extends BaseActivity {

    /**
     * The fans screen's row adapter, reused here; its data list is filled directly by the admin
     * request.
     */
    private final HnMyFansActivity.UserAdapter mAdmins = new HnMyFansActivity.UserAdapter();
    /**
     * uid() runs during construction, so a user bean must already be present when the activity
     * object is created.
     */
    private final BackAdapter mBackAdapter = new BackAdapter(uid());

    @Override
    public int getContentViewId() {
        return R.layout.activity_anchor_about;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(getString(R.string.mine_anchor_about));
        RecyclerView admins = findViewById(R.id.mRvAdmin);
        admins.setLayoutManager(new LinearLayoutManager(this));
        admins.setAdapter(mAdmins);
        RecyclerView backs = findViewById(R.id.mRvBack);
        // Three replay cells per row.
        backs.setLayoutManager(new GridLayoutManager(this, 3));
        backs.setAdapter(mBackAdapter);
        findViewById(R.id.mTvAddAdmin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(HnSearchAdminActivity.class);
            }
        });
    }

    @Override
    public void getInitData() {
        RequestParams params = new RequestParams();
        params.put("user_id", uid());
        HnHttpUtils.postRequest("/live/playback/anchor", params, TAG, new HnResponseHandler<BackModel>(this, BackModel.class) {
            @Override
            public void hnSuccess(String response) {
                // The list is cleared before refilling, so a repeat response replaces the cells
                // rather than adding to them.
                mBackAdapter.data.clear();
                mBackAdapter.data.addAll(model.getD().getVideos().getItems());
                mBackAdapter.notifyDataSetChanged();
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    /** The admins are read again on each return, so one added in the search shows. */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first resume too, so it also supplies the admins on first entry.
        HnHttpUtils.postRequest("/live/admin/list", null, TAG, new HnResponseHandler<HnMyFansModel>(this, HnMyFansModel.class) {
            @Override
            public void hnSuccess(String response) {
                // Cleared first so each return replaces the rows instead of appending a second
                // copy.
                mAdmins.data.clear();
                mAdmins.data.addAll(model.getD().getItems());
                mAdmins.notifyDataSetChanged();
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    private static String uid() {
        // Reads the id each time it is called; no copy is kept here.
        return HnBaseApplication.getmUserBean().getUser_id();
    }

    /**
     * Replay cells (item_back_shop_deatil) of one anchor, as the store page shows them: a tap plays
     * the replay in HnPlayBackVideoActivity. Also the rows of a store's replay list (HnBackListActivity).
     */
    static class BackAdapter extends CommRecyclerAdapter {
        /**
         * Filled from outside by the activity's replay request; getItemCount reads its size.
         */
        final List<BackModel.DEntity.VideosEntity.ItemsEntity> data = new ArrayList<>();
        /**
         * The anchor whose replays are shown, passed along with each playback.
         */
        private final String userId;

        BackAdapter(String userId) {
            this.userId = userId;
        }

        @Override
        protected void onBindView(BaseViewHolder holder, int position) {
            final BackModel.DEntity.VideosEntity.ItemsEntity item = data.get(position);
            ((FrescoImageView) holder.getView(R.id.mIvIco)).setImageURI(HnUrl.setImageUrl(item.getImage_url()));
            // The online count plus the suffix "人", e.g. 35 gives "35人".
            holder.setTextViewText(R.id.mTvNum, item.getOnlines() + "人");
            // The start time is formatted as month-day and hour:minute, e.g. "03-07 20:15".
            holder.setTextViewText(R.id.mTvDate, HnDateUtils.dateFormat(item.getStart_time(), "MM-dd HH:mm"));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShopActFacade.openPlayBack(userId, item.getPlayback_url(), item.getShare());
                }
            });
        }

        @Override
        protected int getLayoutID(int viewType) {
            return R.layout.item_back_shop_deatil;
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
