/*
 * Signs a user in. onClick routes each tapped view by its id, and the login button leads to
 * login(). login() checks the two fields and posts them; on success it stores the token and the
 * user id in preferences, sets the push alias, sets the application's user and closes the screen.
 * The eye toggle flips mPwdShown, which decides both the password field's masking and the eye
 * icon. The other taps open other screens or start a third-party authorization.
 */
package com.selvitec.live.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hn.library.HnBaseApplication;
import com.hn.library.base.BaseActivity;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.model.HnLoginModel;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.FrescoImageView;
import com.hn.library.view.HnEditText;
import com.loopj.android.http.RequestParams;
import com.selvitec.live.R;
import com.selvitec.live.activity.bindPhone.HnForgetPwdActivity;

import butterknife.ButterKnife;
import cn.jpush.android.api.JPushInterface;
import thirdsignin.ThirdSignIn;

/**
 * 登录: phone and password through /user/login/login; the answer's access_token is kept under
 * "TOKEN" and the user becomes HnBaseApplication's user. QQ, WeChat and Weibo go to the
 * third-party sign-in service. 注册 and 忘记密码 open HnForgetPwdActivity's form.
 */
public class HnLoginActivity extends BaseActivity {

    FrescoImageView mIvIcon;
    HnEditText mEtPhone;
    HnEditText mEtPwd;
    TextView mTvLogin;
    TextView tvForPwd;
    TextView tvRegPro;
    ImageView mIvEye;
    LinearLayout mLlRoot;
    LinearLayout mLlContent;

    /**
     * False means the password is masked. Each eye tap flips it, and both the field and the icon
     * are set from the new value, so they always agree.
     */
    private boolean mPwdShown = false;

    @Override
    public int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife binds the declared view fields once super.onCreate has returned.
        ButterKnife.bind(this);
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setTitle(getString(R.string.login_title));
    }

    @Override
    public void getInitData() {
    }

    /**
     * Dispatches by view id. Forgot-password and register open the same screen, told apart only by
     * the "register" flag in the bundle.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_for_pwd://忘记密码
                openActivity(HnForgetPwdActivity.class);
                break;
            case R.id.mTvRegist://注册
                Bundle register = new Bundle();
                register.putBoolean("register", true);
                openActivity(HnForgetPwdActivity.class, register);
                break;
            case R.id.tv_login:
                login();
                break;
            case R.id.mIvEye:
                mPwdShown = !mPwdShown;
                mEtPwd.setTransformationMethod(mPwdShown ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                // Puts the cursor back at the end after the transformation changes, so typing
                // carries on after the last character.
                mEtPwd.setSelection(mEtPwd.getText().length());
                mIvEye.setImageResource(mPwdShown ? R.drawable.login_eye_open : R.drawable.login_eye_close);
                break;
            case R.id.tv_reg_pro://用户协议
                // The agreement page is the base URL plus a fixed path, shown in HnWebActivity
                // with the "agreement" tag.
                HnWebActivity.luncher(this, getString(R.string.login_agreement), com.hn.library.global.HnUrl.getBaseUrl() + "/user/agreement/index", "agreement");
                break;
            case R.id.mIvQq:
                ThirdSignIn.authorize(this, getString(R.string.login_qq));
                break;
            case R.id.mIvWx:
                ThirdSignIn.authorize(this, getString(R.string.login_wx));
                break;
            case R.id.mIvSina:
                ThirdSignIn.authorize(this, getString(R.string.login_sina));
                break;
        }
    }

    private void login() {
        // The phone is trimmed but the password is not. Spaces in a password are sent as typed,
        // and a password of only spaces passes the empty check.
        String phone = mEtPhone.getText().toString().trim();
        String pwd = mEtPwd.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            HnToastUtils.showToastShort(getString(R.string.login_phone_hint));
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            HnToastUtils.showToastShort(getString(R.string.login_pwd_hint));
            return;
        }
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("password", pwd);
        // The handler parses the reply into an HnLoginModel before hnSuccess runs, and hnSuccess
        // reads it from model.
        HnHttpUtils.postRequest("/user/login/login", params, TAG, new HnResponseHandler<HnLoginModel>(this, HnLoginModel.class) {
            @Override
            public void hnSuccess(String response) {
                // A reply without data is ignored: nothing is stored and the screen stays open.
                if (model.getD() == null) return;
                HnPrefUtils.setString("TOKEN", model.getD().getAccess_token());
                HnPrefUtils.setString("UID", model.getD().getUser_id());
                // Sets the push alias to the user id with sequence 0, so pushes can be addressed
                // to this user.
                JPushInterface.setAlias(HnLoginActivity.this, 0, model.getD().getUser_id());
                HnBaseApplication.setmUserBean(model.getD());
                HnToastUtils.showToastShort(getString(R.string.login_success));
                // finish comes last, after the user bean is already set on the application.
                finish();
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // Errors are only shown. The fields keep their text for another try.
                HnToastUtils.showToastShort(msg);
            }
        });
    }
}
