/*
 * Second step of binding a phone. It receives the phone in the DATA extra and the password in the
 * pwd extra from HnFirstBindPhoneActivity. It sends a bind code to that phone and posts phone,
 * password and code together. Success closes the screen; since the first step has already
 * finished, that returns to the screen before the flow.
 */
package com.selvitec.live.activity.bindPhone;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hn.library.base.BaseActivity;
import com.hn.library.global.HnConstants;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.HnEditText;
import com.hn.library.view.HnSendVerifyCodeButton;
import com.loopj.android.http.RequestParams;
import com.selvitec.live.R;

import butterknife.ButterKnife;

/**
 * 绑定手机, second step: the code sent to the phone of the first step; /user/phone/bind binds
 * the phone and sets the login password.
 */
public class HnBindPhoneSecondActivity extends BaseActivity {

    HnSendVerifyCodeButton mBtnSendCode;
    HnEditText mEtCode;
    TextView mTvBindView;
    TextView mTvPhone;

    /**
     * Set once from the intent in onCreateNew and used both for sending the code and for the bind
     * request.
     */
    private String mPhone;

    @Override
    public int getContentViewId() {
        return R.layout.activity_bind_phone_second;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setTitle(getString(R.string.bind_phone_title));
        mPhone = getIntent().getStringExtra(HnConstants.Intent.DATA);
        mTvPhone.setText(mPhone);
    }

    @Override
    public void getInitData() {
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBtnSendCode:
                // The helper checks the 11-character length and starts the button's countdown only
                // once the code is sent.
                HnVerifyPhoneActivity.sendCode(this, mPhone, "bind", mBtnSendCode);
                break;
            case R.id.mEtBind:
                String code = mEtCode.getText().toString().trim();
                // Only the code is checked here; phone and password were checked on the first step
                // before they were passed on.
                if (TextUtils.isEmpty(code)) {
                    HnToastUtils.showToastShort(getString(R.string.bind_code_hint));
                    return;
                }
                RequestParams params = new RequestParams();
                params.put("phone", mPhone);
                // Read straight from the intent at submit time and never stored on this screen.
                params.put("password", getIntent().getStringExtra("pwd"));
                params.put("code", code);
                HnHttpUtils.postRequest("/user/phone/bind", params, TAG, new HnResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
                    @Override
                    public void hnSuccess(String response) {
                        HnToastUtils.showToastShort(getString(R.string.bind_success));
                        finish();
                    }

                    @Override
                    public void hnErr(int errCode, String msg) {
                        HnToastUtils.showToastShort(msg);
                    }
                });
                break;
        }
    }
}
