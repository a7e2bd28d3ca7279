/*
 * Plays a recorded stream with TXVodPlayer. onCreateNew makes the player and wires its progress
 * events and the seek bar; getInitData asks for the anchor's profile and starts playback;
 * onDestroy stops the player. The progress event sets the bar's maximum and position, so the bar
 * and the two time labels share the player's units, and user drags go the other way, into seek.
 * showAnchor fills the header and, when the anchor has a store, sets mStoreId, which the shop
 * button then opens.
 */
package com.selvitec.live.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hn.library.base.BaseActivity;
import com.hn.library.global.HnUrl;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.FrescoImageView;
import com.live.shoplib.ShopActFacade;
import com.live.shoplib.ui.dialog.ShareDialog;
import com.selvitec.live.R;
import com.selvitec.live.biz.user.HnFollowBiz;
import com.selvitec.live.model.HnUserInfoModel;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.Locale;

import butterknife.ButterKnife;

/**
 * A replay of an anchor's live show ("playback_url" of ShopActFacade.openPlayBack): play and
 * pause, close, and share ("share"); the anchor ("user_id"), to follow, and their store, to open.
 * The bar and the two times follow the player's progress; dragging the bar seeks.
 */
@Route(path = "/app/HnPlayBackVideoActivity")
public class HnPlayBackVideoActivity extends BaseActivity {

    TXCloudVideoView mVideoView;
    ImageView mIvPlay;
    TextView mTvTime;
    SeekBar mSeekBar;
    TextView mTvTime2;
    FrescoImageView fivHeader;
    ImageView ivVip;
    TextView tvName;
    TextView tvOnline;
    LinearLayout llAncInfo;
    TextView tvFollow;
    RelativeLayout rlInfo;
    RecyclerView recyOnline;
    ImageView tvClose;
    RelativeLayout rlTop;
    TextView tvCoin;
    TextView mTvShopName;
    TextView mTvShopId;
    LinearLayout mLLStoreMsg;
    TextView mTvNetSpeed;
    FrescoImageView mIvGoods;
    TextView mTvMoney;
    RelativeLayout mRlRecommend;
    RelativeLayout rlTopCon;
    ImageView mIvShop;
    ImageView mIvShare;

    /**
     * Made in onCreateNew and used by the listeners, the clicks and onDestroy.
     */
    TXVodPlayer mPlayer;
    /**
     * The "share" extra. Without it, the share button does nothing.
     */
    private String mShare;
    /**
     * Set only when the anchor has a store, at the same moment the shop button becomes visible.
     */
    private String mStoreId;

    @Override
    public int getContentViewId() {
        return R.layout.activity_play_back_video;
    }

    @Override
    public boolean isAddStatusView() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        mShare = getIntent().getStringExtra("share");
        mPlayer = new TXVodPlayer(this);
        mPlayer.setPlayerView(mVideoView);
        mPlayer.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
                // Only progress events update the bar; all other events are ignored.
                if (event != TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) return;
                int duration = param.getInt(TXLiveConstants.EVT_PLAY_DURATION);
                // The maximum is reset on every tick, so a duration that becomes known late still
                // takes effect.
                mSeekBar.setMax(duration);
                mSeekBar.setProgress(param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS));
                // Reads the bar's progress back: the value just set, limited to the bar's maximum.
                mTvTime.setText(time(mSeekBar.getProgress()));
                mTvTime2.setText(time(duration));
            }

            @Override
            public void onNetStatus(TXVodPlayer player, Bundle status) {
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Updates from the progress event arrive with fromUser false, so they never seek;
                // only a drag by the user does.
                if (!fromUser) return;
                mPlayer.seek(progress);
                mTvTime.setText(time(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /** Seconds as mm:ss. */
    private static String time(int seconds) {
        // Minutes do not wrap at the hour: 125 gives "02:05" and 3725 gives "62:05".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void getInitData() {
        // Requested before playback and independently of it, so the header fills even when the URL
        // is rejected.
        HnFollowBiz.requestUser(this, getIntent().getStringExtra("user_id"), TAG, this::showAnchor);
        String url = getIntent().getStringExtra("playback_url");
        // An empty extra or a non-zero result from startPlay counts as failure, and the play
        // button then stays unselected.
        if (TextUtils.isEmpty(url) || mPlayer.startPlay(url) != 0) {
            HnToastUtils.showToastShort("回放地址无效");
            return;
        }
        // Selected marks the playing state, which the play button's tap keeps in step with
        // isPlaying.
        mIvPlay.setSelected(true);
    }

    private void showAnchor(HnUserInfoModel.DBean anchor) {
        fivHeader.setImageURI(HnUrl.setImageUri(anchor.getUser_avatar()));
        tvName.setText(anchor.getUser_nickname());
        // The follow button is hidden on the viewer's own replay or when the anchor is already
        // followed.
        boolean me = HnPrefUtils.getString("UID", "").equals(anchor.getUser_id());
        tvFollow.setVisibility(me || "Y".equals(anchor.getIs_follow()) ? View.GONE : View.VISIBLE);
        // Without a store id, the store panel and the shop button keep their layout visibility.
        if (TextUtils.isEmpty(anchor.getStore_id())) return;
        mStoreId = anchor.getStore_id();
        mTvShopName.setText(anchor.getStore_name());
        mTvShopId.setText(getString(R.string.play_back_store_id, mStoreId));
        mLLStoreMsg.setVisibility(View.VISIBLE);
        mIvShop.setVisibility(View.VISIBLE);
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.mIvPlay) {
            // Pauses or resumes, then asks isPlaying again, so the button shows the player's state
            // rather than the tap.
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
            } else {
                mPlayer.resume();
            }
            mIvPlay.setSelected(mPlayer.isPlaying());
        } else if (id == R.id.tv_close) {
            finish();
        } else if (id == R.id.tv_follow) {
            // Hands tvFollow to HnFollowBiz.follow together with the anchor id from the intent.
            HnFollowBiz.follow(this, getIntent().getStringExtra("user_id"), TAG, tvFollow);
        } else if (id == R.id.mIvShop) {
            ShopActFacade.openShopDetails(mStoreId);
        } else if (id == R.id.mIvShare) {
            if (TextUtils.isEmpty(mShare)) return;
            new ShareDialog(ShareDialog.Type.Store, getSupportFragmentManager())
                    .setStoreShare("精彩回放", "", mShare).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Passing true also clears the last frame from the view. The null check covers a destroy
        // before onCreateNew.
        if (mPlayer != null) mPlayer.stopPlay(true);
        super.onDestroy();
    }
}
