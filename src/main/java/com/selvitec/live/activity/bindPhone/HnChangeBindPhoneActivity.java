/*
 * Last step of changing the bound phone. The old number arrives in the DATA extra from
 * HnVerifyPhoneActivity and is only displayed. The new number typed here gets a change code and is
 * posted with it. Success closes the screen and returns past the verify step, which has already
 * finished.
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
 * 更换手机号, after the old phone was verified: the new phone and its code (/user/phone/change).
 */
public class HnChangeBindPhoneActivity extends BaseActivity {

    TextView mTvOldPhone;
    HnEditText mEtPhone;
    HnSendVerifyCodeButton mBtnSendCode;
    HnEditText mEtCode;
    TextView mTvBindView;

    @Override
    public int getContentViewId() {
        return R.layout.activity_change_bind_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setTitle(getString(R.string.bind_change));
        // The old number is shown after the bind_now_phone prefix and is not sent anywhere.
        mTvOldPhone.setText(getString(R.string.bind_now_phone) + getIntent().getStringExtra(HnConstants.Intent.DATA));
    }

    @Override
    public void getInitData() {
    }

    public void onClick(View view) {
        // Read before the switch because both the send-code branch and the submit branch need the
        // new number.
        String phone = mEtPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.mBtnSendCode:
                // Type change asks for a code to the newly typed number, not the old one.
                HnVerifyPhoneActivity.sendCode(this, phone, "change", mBtnSendCode);
                break;
            case R.id.mTvBind:
                String code = mEtCode.getText().toString().trim();
                // Any trimmed length other than 11 is refused before the code is checked, matching
                // the check sendCode makes.
                if (phone.length() != 11) {
                    HnToastUtils.showToastShort(getString(R.string.bind_phone_wrong));
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    HnToastUtils.showToastShort(getString(R.string.bind_code_hint));
                    return;
                }
                RequestParams params = new RequestParams();
                params.put("phone", phone);
                // Only the new phone and its code are posted; the old number is not part of the
                // request.
                params.put("code", code);
                HnHttpUtils.postRequest("/user/phone/change", params, TAG, new HnResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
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
