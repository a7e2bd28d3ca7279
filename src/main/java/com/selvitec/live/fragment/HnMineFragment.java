/*
 * Shows the signed-in user's profile and sign-in state, refreshed every time the page resumes.
 * onResume asks HnMineFragmentBiz for the user info and calls getSign; the biz reports back
 * through the BaseRequestStateListener methods, where requestSuccess fills the head and keeps the
 * user in mUser. mUser then feeds the settings entry and the uid copy. Clicks are routed by view
 * id in onClick; sign posts the sign-in and, on success, reads the state again so the label and
 * icon update.
 */
package com.selvitec.live.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.global.HnConstants;
import com.hn.library.global.HnUrl;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.model.HnLoginBean;
import com.hn.library.model.HnLoginModel;
import com.hn.library.utils.HnBadgeView;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.FrescoImageView;
import com.seldarel.HnSkinTextView;
import com.selvitec.live.R;
import com.selvitec.live.activity.HnAnchorAboutAct;
import com.selvitec.live.activity.HnEditInfoActivity;
import com.selvitec.live.activity.HnMyFollowActivity;
import com.selvitec.live.activity.HnInviteFriendActivity;
import com.selvitec.live.activity.HnMyFansActivity;
import com.selvitec.live.activity.HnMyMessageActivity;
import com.selvitec.live.activity.HnSettingActivity;
import com.selvitec.live.activity.HnWebActivity;
import com.selvitec.live.activity.account.HnMyAccountActivity;
import com.selvitec.live.activity.account.HnRechargeAct;
import com.selvitec.live.biz.user.userinfo.HnMineFragmentBiz;
import com.selvitec.live.model.SignModel;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The older Me page: the signed-in user's head (avatar, nick, sex, levels, intro, uid, follow and
 * fan counts), today's sign-in, and entries to the account, settings, messages and profile screens.
 * HnUserFragment is the Me tab; its head (mRlHead) opens this page over it.
 */
public class HnMineFragment extends BaseFragment implements BaseRequestStateListener {

    ImageView ivSkin;
    ImageView mIvMessage;
    FrescoImageView ivIcon;
    TextView tvNick;
    ImageView ivSex;
    HnSkinTextView tvLevel;
    LinearLayout llInfo;
    LinearLayout llCare;
    LinearLayout llFans;
    RelativeLayout rlMyAccount;
    RelativeLayout rlHelp;
    ImageView mIvSign;
    RelativeLayout rlSet;
    TextView tvCarNumber;
    TextView tvFansNumber;
    HnLoadingLayout mHnLoadingLayout;
    TextView tvLiveLevel;
    TextView tvIntro;
    TextView tvUid;
    TextView mTvPlatFormList;
    TextView mTvAnchorRelated;
    TextView mTvMember;
    TextView mTvTitle;
    RelativeLayout mRlSign;
    RelativeLayout mRlInVite;
    TextView mTvSignState;
    TextView mTvInvite;
    TextView mTvSign;
    TextView mTvRecharge;
    HnBadgeView mTvNewMsg;
    ImageView ivWithdrawalsuccessful;
    TextView textView;
    RelativeLayout llEditUserInfo;
    RelativeLayout mRlCenter;
    HnSkinTextView tvMyAccount;
    HnSkinTextView tvHelp;
    HnSkinTextView tvSetting;

    private HnMineFragmentBiz mHnMineFragmentBiz;
    /**
     * Last user info received; null until the first success, and kept unchanged across later
     * failures.
     */
    private HnLoginBean mUser;
    private Unbinder unbinder;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_mine;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Bound here, after the base class inflates the layout, and released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The biz is created once per view and reports its results back to this fragment.
        mHnMineFragmentBiz = new HnMineFragmentBiz(mActivity);
        mHnMineFragmentBiz.setBaseRequestStateListener(this);
    }

    @Override
    protected void initData() {
        // Loading is shown until the first user info arrives; onResume starts the actual requests.
        mHnLoadingLayout.setStatus(HnLoadingLayout.Loading);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so changes made in the screens opened from here, such as profile
        // edits, show on return.
        mHnMineFragmentBiz.requestToUserInfo();
        getSign();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.mIvMessage:
                mActivity.openActivity(HnMyMessageActivity.class);
                break;
            case R.id.ll_care:
                startActivity(new Intent(mActivity, HnMyFollowActivity.class));
                break;
            case R.id.ll_fans:
                mActivity.openActivity(HnMyFansActivity.class);
                break;
            case R.id.rl_my_account:
                mActivity.openActivity(HnMyAccountActivity.class);
                break;
            case R.id.mTvRecharge:
                mActivity.openActivity(HnRechargeAct.class);
                break;
            case R.id.rl_set:
                Bundle bundle = new Bundle();
                // Before the first user info has arrived, both the id and the bean are sent as
                // null.
                bundle.putString(HnConstants.Intent.DATA, mUser == null ? null : mUser.getUser_id());
                bundle.putSerializable("bean", mUser);
                mActivity.openActivity(HnSettingActivity.class, bundle);
                break;
            case R.id.mRlHead:
            case R.id.mIvEdit:
                mActivity.openActivity(HnEditInfoActivity.class);
                break;
            case R.id.mRlInVite:
                mActivity.openActivity(HnInviteFriendActivity.class);
                break;
            case R.id.mTvAnchorRelated:
                startActivity(new Intent(mActivity, HnAnchorAboutAct.class));
                break;
            case R.id.tv_uid:
                // There is nothing to copy until the user info has loaded.
                if (mUser == null) break;
                ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The plain-text clip is labelled uid and holds only the id, without the prefix
                // shown in tvUid.
                clipboard.setPrimaryClip(ClipData.newPlainText("uid", mUser.getUser_id()));
                HnToastUtils.showToastShort(getString(R.string.mine_uid_copied));
                break;
            case R.id.mRlSign:
                sign();
                break;
            case R.id.rl_help:
                // Help, ranking and member are web pages under the base URL, each opened with its
                // own title and tag.
                HnWebActivity.luncher(mActivity, getString(R.string.mine_help), HnUrl.getBaseUrl() + "/user/help/index", "help");
                break;
            case R.id.mTvPlatFormList:
                HnWebActivity.luncher(mActivity, getString(R.string.mine_platform_list), HnUrl.getBaseUrl() + "/user/rank/index", "rank");
                break;
            case R.id.mTvMember:
                HnWebActivity.luncher(mActivity, getString(R.string.mine_member), HnUrl.getBaseUrl() + "/user/member/index", "member");
                break;
        }
    }

    /** Today's sign-in, as the main bar's sign button does; a second one the same day is refused. */
    private void sign() {
        HnHttpUtils.postRequest("/user/signin/signin", null, TAG, new HnResponseHandler<BaseResponseModel>(mActivity, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                // The state is read again from the server rather than set locally.
                HnToastUtils.showToastShort(getString(R.string.sign_success));
                getSign();
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    private void getSign() {
        HnHttpUtils.postRequest("/user/signin/judge", null, TAG, new HnResponseHandler<SignModel>(mActivity, SignModel.class) {
            @Override
            public void hnSuccess(String response) {
                // Skips when the view is gone or when the reply lacks the sign-in part.
                if (mTvSignState == null || model.getD() == null || model.getD().getUser_signin() == null) return;
                // Only the exact string Y counts as signed; any other value, null included, shows
                // not signed.
                boolean signed = "Y".equals(model.getD().getUser_signin().getIs_signin());
                mTvSignState.setText(signed ? R.string.mine_signed : R.string.mine_not_signed);
                // The sign icon is hidden once the user has signed in today and shown otherwise.
                mIvSign.setVisibility(signed ? View.GONE : View.VISIBLE);
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestSuccess(String requestCode, String response, Object obj) {
        // Ignores replies for other request codes and replies that arrive after the view is gone.
        if (tvNick == null || !"user_info".equals(requestCode)) return;
        HnLoginBean user = ((HnLoginModel) obj).getD();
        // A reply without a user id is dropped, so mUser and the head on screen stay as they were.
        if (user == null || user.getUser_id() == null) return;
        mUser = user;
        mHnLoadingLayout.setStatus(HnLoadingLayout.Success);
        ivIcon.setImageURI(HnUrl.setImageUri(user.getUser_avatar()));
        tvNick.setText(user.getUser_nickname());
        // Sex "1" shows the man icon; any other value, null included, shows the girl icon.
        ivSex.setImageResource("1".equals(user.getUser_sex()) ? R.mipmap.man : R.mipmap.girl);
        tvLevel.setText(user.getUser_level());
        tvLiveLevel.setText(user.getAnchor_level());
        // An empty or null intro shows a placeholder string instead.
        tvIntro.setText(TextUtils.isEmpty(user.getUser_intro()) ? getString(R.string.mine_no_intro) : user.getUser_intro());
        // Shown as the u_hao string followed directly by the id, with no separator between them.
        tvUid.setText(getString(R.string.u_hao) + user.getUser_id());
        tvCarNumber.setText(HnUtils.setNoPoint(user.getUser_follow_total()));
        tvFansNumber.setText(HnUtils.setNoPoint(user.getUser_fans_total()));
    }

    @Override
    public void requestFail(String requestCode, int code, String msg) {
        if (mHnLoadingLayout == null) return;
        // The error page replaces the content only when nothing has ever loaded; a failed refresh
        // keeps the old head and just shows the message.
        if (mUser == null) mHnLoadingLayout.setStatus(HnLoadingLayout.Error);
        HnToastUtils.showToastShort(msg);
    }
}
