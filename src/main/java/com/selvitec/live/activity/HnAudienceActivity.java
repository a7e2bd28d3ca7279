/*
 * Opens a live room from the "anchor_user_id" and "store_id" extras. onCreateNew builds a
 * TXLivePlayer bound to the video view. getInitData then asks /live/room/join for the room. If
 * anchor_is_live is "Y" it shows the anchor's nickname and plays the pull URL as an RTMP live
 * stream; otherwise it hands the anchor and store id to HnAudiStopLiveActivity and closes. A
 * failed request shows the server's message and closes. onDestroy stops the player.
 */
package com.selvitec.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hn.library.base.BaseActivity;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.model.HnLoginBean;
import com.hn.library.utils.HnToastUtils;
import com.loopj.android.http.RequestParams;
import com.selvitec.live.R;
import com.selvitec.live.model.HnAudienceModel;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * An anchor's live room for its audience (HnLiveSwitchDataUitl.joinRoom: "anchor_user_id",
 * "store_id"): a room that is live plays its stream under the anchor's name; a room whose show
 * has ended opens HnAudiStopLiveActivity instead.
 */
@Route(path = "/app/HnAudienceActivity")
public class HnAudienceActivity extends BaseActivity {

    TXCloudVideoView mVideoView;
    TextView tvName;

    /**
     * Made in onCreateNew and bound to the view before any play starts.
     */
    private TXLivePlayer mPlayer;

    @Override
    public int getContentViewId() {
        return R.layout.activity_audience;
    }

    @Override
    public boolean isAddStatusView() {
        return false;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        mVideoView = findViewById(R.id.mVideoView);
        tvName = findViewById(R.id.tv_name);
        findViewById(R.id.tv_close).setOnClickListener(v -> finish());
        mPlayer = new TXLivePlayer(this);
        // The view must be set before startPlay so frames have somewhere to draw.
        mPlayer.setPlayerView(mVideoView);
    }

    @Override
    public void getInitData() {
        RequestParams params = new RequestParams();
        params.put("anchor_user_id", getIntent().getStringExtra("anchor_user_id"));
        params.put("store_id", getIntent().getStringExtra("store_id"));
        HnHttpUtils.postRequest("/live/room/join", params, TAG, new HnResponseHandler<HnAudienceModel>(this, HnAudienceModel.class) {
            @Override
            public void hnSuccess(String response) {
                HnLoginBean anchor = model.getD().getAnchor();
                // Only an exact "Y" counts as live; anything else, null included, goes to the end
                // page.
                if ("Y".equals(model.getD().getAnchor_is_live())) {
                    tvName.setText(anchor.getUser_nickname());
                    mPlayer.startPlay(model.getD().getPull_url(), TXLivePlayer.PLAY_TYPE_LIVE_RTMP);
                } else {
                    startActivity(new Intent(HnAudienceActivity.this, HnAudiStopLiveActivity.class)
                            .putExtra("anchor", anchor).putExtra("store_id", getIntent().getStringExtra("store_id")));
                    // Closing here means back from the end page does not return to an empty room.
                    finish();
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToastUtils.showToastShort(msg);
                // On error there is no room to show, so the page closes after the message.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that comes before onCreateNew has made the player.
        if (mPlayer != null) mPlayer.stopPlay(true);
        super.onDestroy();
    }
}
