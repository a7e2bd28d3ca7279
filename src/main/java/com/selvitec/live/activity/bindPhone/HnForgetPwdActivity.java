/*
 * One form serves both password reset and registration, switched by the register boolean extra.
 * The flag picks the title, whether the invite field shows, the code type asked for and the
 * endpoint posted to. The same submit fills phone, code and password, and adds invite_code only
 * when registering. Views are looked up by id here, and the activity listens to clicks itself.
 */
package com.selvitec.live.activity.bindPhone;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.hn.library.base.BaseActivity;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.HnSendVerifyCodeButton;
import com.loopj.android.http.RequestParams;
import com.selvitec.live.R;

/**
 * 忘记密码, from the login: the phone, the code sent to it (type reset) and a new password
 * (/user/login/resetPassword); back at the login the new password signs in. With "register" (注册,
 * also from the login) the same form, with an invite code if any, makes a new account
 * (code type register, /user/login/register).
 */
public class HnForgetPwdActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEtPhone;
    private EditText mEtCode;
    private EditText mEtPwd;
    private EditText mEtInvite;
    private boolean mRegister;
    private HnSendVerifyCodeButton mBtnSendCode;

    @Override
    public int getContentViewId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // Read once; mRegister then decides every later branch, including those inside the
        // response callbacks.
        mRegister = getIntent().getBooleanExtra("register", false);
        setTitle(getString(mRegister ? R.string.login_regist : R.string.login_forget_pwd));
        mEtPhone = findViewById(R.id.mEtPhone);
        mEtCode = findViewById(R.id.mEtCode);
        mEtPwd = findViewById(R.id.mEtPwd);
        mEtInvite = findViewById(R.id.mEtInvite);
        mEtInvite.setVisibility(mRegister ? View.VISIBLE : View.GONE);
        mBtnSendCode = findViewById(R.id.mBtnSendCode);
        mBtnSendCode.setOnClickListener(this);
        findViewById(R.id.mTvCommit).setOnClickListener(this);
    }

    @Override
    public void getInitData() {
    }

    @Override
    public void onClick(View view) {
        String phone = mEtPhone.getText().toString().trim();
        // Send-code returns early; every other click this listener gets, which here is only
        // mTvCommit, submits the form.
        if (view.getId() == R.id.mBtnSendCode) {
            HnVerifyPhoneActivity.sendCode(this, phone, mRegister ? "register" : "reset", mBtnSendCode);
            return;
        }
        // Fields are posted without local checks, and rejections come back as hnErr messages.
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("code", mEtCode.getText().toString().trim());
        // The password is sent untrimmed, unlike the phone and code.
        params.put("password", mEtPwd.getText().toString());
        // When registering, an empty invite field is sent as an empty string.
        if (mRegister) params.put("invite_code", mEtInvite.getText().toString().trim());
        HnHttpUtils.postRequest(mRegister ? "/user/login/register" : "/user/login/resetPassword", params, TAG, new HnResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                HnToastUtils.showToastShort(getString(mRegister ? R.string.register_success : R.string.forget_pwd_success));
                // Closing returns to the screen that opened this form.
                finish();
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToastUtils.showToastShort(msg);
            }
        });
    }
}
