/*
 * Shows the user's invite data and the actions that use it. getInitData fetches the data once and
 * keeps it in mInvite, filling the code, coin, people and hint views. Every action in onClick
 * needs that object, so all taps are ignored until the answer arrives. Copy puts the code on the
 * system clipboard, and invite opens a share dialog built from the same data.
 */
package com.selvitec.live.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hn.library.base.BaseActivity;
import com.hn.library.global.HnConstants;
import com.hn.library.global.HnUrl;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.FrescoImageView;
import com.live.shoplib.ui.dialog.ShareDialog;
import com.selvitec.live.R;
import com.selvitec.live.activity.account.HnConsumeHisAct;
import com.selvitec.live.model.HnInviteModel;

import butterknife.ButterKnife;

/**
 * 邀请好友: the invite code and link from /user/invite/index, the people invited and the coins
 * earned (each opens its list); the code can be copied and the link shared.
 */
public class HnInviteFriendActivity extends BaseActivity {

    TextView mTvCode;
    FrescoImageView mIvBanner;
    TextView mTvCion;
    TextView mTvPeople;
    TextView mTvHint;

    /**
     * Null until the invite answer arrives; onClick checks it before any action.
     */
    private HnInviteModel.DBean mInvite;

    @Override
    public int getContentViewId() {
        return R.layout.activity_invite_friend;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setTitle(getString(R.string.mine_invite));
    }

    @Override
    public void getInitData() {
        HnHttpUtils.postRequest("/user/invite/index", null, TAG, new HnResponseHandler<HnInviteModel>(this, HnInviteModel.class) {
            @Override
            public void hnSuccess(String response) {
                // With no data mInvite stays null and the views keep their layout defaults.
                if (model.getD() == null) return;
                mInvite = model.getD();
                mTvCode.setText(mInvite.getInvite_code());
                // String.valueOf makes sure a numeric value is set as text rather than taken as a
                // string resource id.
                mTvCion.setText(String.valueOf(mInvite.getCoin()));
                mTvPeople.setText(String.valueOf(mInvite.getPeople()));
                mTvHint.setText(mInvite.getHint());
                // An empty banner keeps the view's current image.
                if (!TextUtils.isEmpty(mInvite.getBanner())) mIvBanner.setImageURI(HnUrl.setImageUri(mInvite.getBanner()));
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    public void onClick(View view) {
        // Taps before the invite data has loaded do nothing, including those that only open other
        // lists.
        if (mInvite == null) return;
        switch (view.getId()) {
            case R.id.mLlPeople://邀请人数
                openActivity(HnInvitedPeopleActivity.class);
                break;
            case R.id.mLlCoin://获得金币: the invite bills
                Bundle bundle = new Bundle();
                // The bill list receives "invite" under HnConstants.Intent.DATA.
                bundle.putString(HnConstants.Intent.DATA, "invite");
                openActivity(HnConsumeHisAct.class, bundle);
                break;
            case R.id.mTvCopy://复制邀请码
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip is labelled invite_code and holds the code exactly as the server sent
                // it.
                clipboard.setPrimaryClip(ClipData.newPlainText("invite_code", mInvite.getInvite_code()));
                HnToastUtils.showToastShort(getString(R.string.invite_copied));
                break;
            case R.id.mTvInvite://邀请
                // Passes, in order, the screen title, the hint, the banner and the invite URL.
                new ShareDialog(ShareDialog.Type.Circle, getSupportFragmentManager())
                        .setCricleShare(getString(R.string.mine_invite), mInvite.getHint(), mInvite.getBanner(), mInvite.getInvite_url())
                        .show();
                break;
        }
    }
}
