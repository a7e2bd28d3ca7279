/*
 * Shows and edits the signed-in user's profile. getInitData fires two independent requests. The
 * profile request fills the views through show and stores the profile in mUser; the certification
 * check only sets two status labels. Edits take one of two paths, save for text and sex fields and
 * onActivityResult for a picked avatar. Both end in update, which posts the change, shows the
 * profile the server returns and copies it into the app-wide user when the ids match.
 */
package com.selvitec.live.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hn.library.HnBaseApplication;
import com.hn.library.base.BaseActivity;
import com.hn.library.global.HnConstants;
import com.hn.library.global.HnUrl;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.model.HnLoginBean;
import com.hn.library.model.HnLoginModel;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.FrescoImageView;
import com.loopj.android.http.RequestParams;
import com.seldarel.HnSkinTextView;
import com.seldarel.LevelView;
import com.selvitec.live.R;
import com.selvitec.live.activity.bindPhone.HnFirstBindPhoneActivity;
import com.selvitec.live.activity.bindPhone.HnHaveBindPhoneActivity;
import com.selvitec.live.activity.yc.Hn2SignSettingActivity;
import com.selvitec.live.model.HnAuthDetailModel;

import java.io.FileNotFoundException;

import butterknife.ButterKnife;

/**
 * 编辑资料: the signed-in user's profile (/user/profile/index); nickname, sex and intro are
 * changed through /user/profile/updateInfo, the avatar (rl_header) by a picture from the system
 * picker through /user/profile/updateAvatar. The level rows open the level page, the real-name
 * rows the certification state, the phone row the phone binding, the labels row (mRlSign) the
 * label settings, Hn2SignSettingActivity.
 */
public class HnEditInfoActivity extends BaseActivity {

    FrescoImageView fivHeader;
    RelativeLayout rlHeader;
    TextView tvNick;
    LinearLayout llInfo;
    HnLoadingLayout loading;
    TextView mTvId;
    TextView tvSig;
    TextView tvSex;
    HnSkinTextView mTvLv;
    LevelView mTvAnchorLv;
    TextView mTvRealName;
    TextView mTvBindView;
    RelativeLayout mRlAnchorLv;
    LinearLayout mLLAuthentication;
    TextView mTvAuth;

    /**
     * The request code checked in onActivityResult, so results for any other request are ignored.
     */
    private static final int PICK_AVATAR = 1;

    /**
     * The last profile shown. It is null until the first profile answer, so the phone row does
     * nothing before then.
     */
    private HnLoginBean mUser;

    @Override
    public int getContentViewId() {
        return R.layout.activity_edit_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setTitle(getString(R.string.edit_info_title));
    }

    @Override
    public void getInitData() {
        loading.setStatus(HnLoadingLayout.Loading);
        HnHttpUtils.postRequest("/user/profile/index", null, TAG, new HnResponseHandler<HnLoginModel>(this, HnLoginModel.class) {
            @Override
            public void hnSuccess(String response) {
                // With no data the loading state is left as it is.
                if (model.getD() == null) return;
                loading.setStatus(HnLoadingLayout.Success);
                show(model.getD());
            }

            @Override
            public void hnErr(int errCode, String msg) {
                loading.setStatus(HnLoadingLayout.Error);
                HnToastUtils.showToastShort(msg);
            }
        });
        // Runs alongside the profile request and neither waits for the other. A failure here only
        // shows a toast, never the error state.
        HnHttpUtils.postRequest("/user/certification/check", null, TAG, new HnResponseHandler<HnAuthDetailModel>(this, HnAuthDetailModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (model.getD() == null) return;
                // A status counts only once something has been submitted; otherwise it becomes ""
                // and falls through to no_apply. Example: is_submit "Y" with status "C" gives
                // applying, while is_submit "N" gives no_apply whatever the status.
                String status = "Y".equals(model.getD().getIs_submit()) ? model.getD().getUser_certification_status() : "";
                int text = "C".equals(status) ? R.string.applying : "Y".equals(status) ? R.string.certified
                        : "N".equals(status) ? R.string.certified_fail : R.string.no_apply;
                // Both certification labels get the same text.
                mTvAuth.setText(text);
                mTvRealName.setText(text);
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    private void show(HnLoginBean user) {
        mUser = user;
        // An empty avatar keeps whatever image the view already has.
        if (!TextUtils.isEmpty(user.getUser_avatar())) fivHeader.setImageURI(HnUrl.setImageUri(user.getUser_avatar()));
        tvNick.setText(user.getUser_nickname());
        mTvId.setText(user.getUser_id());
        // Only "1" shows male; any other value, including empty or null, shows female.
        tvSex.setText("1".equals(user.getUser_sex()) ? R.string.edit_info_male : R.string.edit_info_female);
        tvSig.setText(user.getUser_intro());
        // Adds the Lv prefix to the level, for example level 5 shows as Lv5.
        mTvLv.setText("Lv" + user.getUser_level());
        try {
            // A missing or non-numeric anchor level, such as null or "", throws
            // NumberFormatException and is shown as level 0.
            mTvAnchorLv.setLevelAnchor(Integer.parseInt(user.getAnchor_level()));
        } catch (NumberFormatException e) {
            mTvAnchorLv.setLevelAnchor(0);
        }
        // Shows the phone number when one is bound, the unbound text otherwise.
        mTvBindView.setText(TextUtils.isEmpty(user.getPhone()) ? getString(R.string.setting_unbind) : user.getPhone());
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_header://头像
                // The picked picture comes back in onActivityResult under PICK_AVATAR.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_AVATAR);
                break;
            case R.id.mRlNick://昵称
                // The dialog starts with the text shown now; the key is the server field the value
                // is saved into.
                input(R.string.edit_info_nick, tvNick.getText().toString(), "user_nickname");
                break;
            case R.id.mRlIntro://个性签名
                input(R.string.edit_info_intro, tvSig.getText().toString(), "user_intro");
                break;
            case R.id.mRlSex://性别
                new AlertDialog.Builder(this).setTitle(R.string.edit_info_sex)
                        .setItems(new String[]{getString(R.string.edit_info_male), getString(R.string.edit_info_female)},
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Item 0 sends "1" and item 1 sends "2", matching how show
                                        // reads user_sex.
                                        save("user_sex", which == 0 ? "1" : "2");
                                    }
                                }).show();
                break;
            case R.id.mRlLv://用户等级
            case R.id.mRlAnchorLv://主播等级
                // Both level rows open the same level page in the web view.
                HnWebActivity.luncher(this, getString(R.string.user_level), HnUrl.getBaseUrl() + "/user/level/index", "level");
                break;
            case R.id.mRlBind://绑定手机
                // Without a loaded profile it is unknown whether a phone is bound, so the tap is
                // ignored.
                if (mUser == null) break;
                if (TextUtils.isEmpty(mUser.getPhone())) {
                    openActivity(HnFirstBindPhoneActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString(HnConstants.Intent.DATA, mUser.getPhone());
                    // A bound phone opens the bound-phone screen with the number passed as
                    // HnConstants.Intent.DATA.
                    openActivity(HnHaveBindPhoneActivity.class, bundle);
                }
                break;
            case R.id.mRlSign://标签
                openActivity(Hn2SignSettingActivity.class);
                break;
            case R.id.mRlRealName://实名信息
            case R.id.mLLAuthentication://实名认证
                openActivity(HnAuthStateActivity.class);
                break;
        }
    }

    /** Asks for a new text for the field, then saves it. */
    private void input(int title, String current, final String key) {
        final EditText et = new EditText(this);
        et.setText(current);
        new AlertDialog.Builder(this).setTitle(title).setView(et)
                .setNegativeButton(R.string.cancel_text, null)
                .setPositiveButton(R.string.sure_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Trimmed, so input made only of spaces counts as empty.
                        String value = et.getText().toString().trim();
                        // Only the nickname may not be empty; an empty intro is saved as it is.
                        if ("user_nickname".equals(key) && TextUtils.isEmpty(value)) {
                            HnToastUtils.showToastShort(getString(R.string.edit_info_nick_empty));
                            // The positive button still closes the dialog, so the typed text is
                            // lost and nothing is sent.
                            return;
                        }
                        save(key, value);
                    }
                }).show();
    }

    /** The picture the picker gave back is uploaded as the new avatar. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel, another request code or a result with no picture URI leaves the avatar
        // unchanged.
        if (requestCode != PICK_AVATAR || resultCode != RESULT_OK || data == null || data.getData() == null) return;
        RequestParams params = new RequestParams();
        if (putPicked(this, params, data)) update("/user/profile/updateAvatar", params);
    }

    /** Puts the picture the picker gave back into params as the multipart "file"; false, with a toast, when it can't be read. */
    static boolean putPicked(Activity activity, RequestParams params, Intent data) {
        try {
            params.put("file", activity.getContentResolver().openInputStream(data.getData()), data.getData().getLastPathSegment(), "image/*");
            return true;
        } catch (FileNotFoundException e) {
            // Only a file that can't be found is caught; the toast shows the exception's message.
            HnToastUtils.showToastShort(e.getMessage());
            return false;
        }
    }

    private void save(String key, String value) {
        RequestParams params = new RequestParams();
        // Sends one field per request; the other fields are not included.
        params.put(key, value);
        update("/user/profile/updateInfo", params);
    }

    /** Sends a change of the profile; the profile answered is shown and becomes the app's user. */
    private void update(String path, RequestParams params) {
        HnHttpUtils.postRequest(path, params, TAG, new HnResponseHandler<HnLoginModel>(this, HnLoginModel.class) {
            @Override
            public void hnSuccess(String response) {
                // With no data the views keep the previous profile and no saved toast is shown.
                if (model.getD() == null) return;
                show(model.getD());
                HnLoginBean user = HnBaseApplication.getmUserBean();
                // The app-wide user is replaced only when the answer has the same user id. A null
                // id in the answer never replaces it.
                if (user != null && model.getD().getUser_id() != null && model.getD().getUser_id().equals(user.getUser_id())) {
                    HnBaseApplication.setmUserBean(model.getD());
                }
                HnToastUtils.showToastShort(getString(R.string.edit_info_saved));
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToastUtils.showToastShort(msg);
            }
        });
    }
}
