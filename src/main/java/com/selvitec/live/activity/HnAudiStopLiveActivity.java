/*
 * Reads the ended show's anchor from the "anchor" extra and fills the avatar, nick, sex icon and
 * both levels from it. A tap on tv_start rejoins that anchor's room through
 * HnLiveSwitchDataUitl.joinRoom with the "store_id" extra. Any other tap returns to
 * HnMainActivity. Either way this page then finishes.
 */
package com.selvitec.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hn.library.base.BaseActivity;
import com.hn.library.global.HnUrl;
import com.hn.library.model.HnLoginBean;
import com.hn.library.view.FrescoImageView;
import com.live.shoplib.bean.HnLiveSwitchDataUitl;
import com.seldarel.HnSkinTextView;
import com.selvitec.live.HnMainActivity;
import com.selvitec.live.R;

import butterknife.ButterKnife;

/**
 * The end of a live show for its audience (HnAudienceActivity, "anchor", "store_id"): the
 * anchor's avatar, nick, sex and levels; tv_start enters the anchor's room again, tv_go_home goes
 * back to HnMainActivity.
 */
public class HnAudiStopLiveActivity extends BaseActivity {

    FrescoImageView ivIcon;
    TextView tvNick;
    ImageView ivSex;
    HnSkinTextView tvLevel;
    TextView tvLiveLevel;
    LinearLayout llInfo;
    TextView tvStart;
    TextView tvGoHome;

    /**
     * Set in onCreateNew from the intent, and read again by onClick to rejoin the room.
     */
    private HnLoginBean mAnchor;

    @Override
    public int getContentViewId() {
        return R.layout.activity_audi_stop_live;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        // The extra must be an HnLoginBean; a missing one leaves this null, and the next line
        // reads it.
        mAnchor = (HnLoginBean) getIntent().getSerializableExtra("anchor");
        ivIcon.setImageURI(HnUrl.setImageUri(mAnchor.getUser_avatar()));
        tvNick.setText(mAnchor.getUser_nickname());
        // A sex of "1" shows the man icon; any other value, null included, shows the girl icon.
        ivSex.setImageResource("1".equals(mAnchor.getUser_sex()) ? R.mipmap.man : R.mipmap.girl);
        tvLevel.setText(mAnchor.getUser_level());
        tvLiveLevel.setText(mAnchor.getAnchor_level());
    }

    @Override
    public void getInitData() {
    }

    void onClick(View view) {
        if (view.getId() == R.id.tv_start) {
            // The same store id the room was opened with is passed on, so the new join goes to the
            // same store.
            HnLiveSwitchDataUitl.joinRoom(this, mAnchor.getUser_id(), getIntent().getStringExtra("store_id"));
        } else {
            // CLEAR_TOP with SINGLE_TOP returns to an existing main screen, closing the screens
            // above it, instead of stacking a new one.
            startActivity(new Intent(this, HnMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
        // Runs after either action, so neither route leaves this page on the stack.
        finish();
    }
}
