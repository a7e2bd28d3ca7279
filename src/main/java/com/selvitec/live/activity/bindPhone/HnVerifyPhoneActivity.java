/*
 * Checks a code sent to the currently bound phone before HnChangeBindPhoneActivity may take a new
 * one, passing the old number on in the DATA extra. It also holds sendCode, the helper the other
 * bindPhone screens call to request a code for their phone and type. Each step finishes itself
 * when it opens the next.
 */
package com.selvitec.live.activity.bindPhone;

import android.content.Intent;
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
 * Before the bound phone is changed, its code (/user/phone/verify); next is
 * HnChangeBindPhoneActivity.
 */
public class HnVerifyPhoneActivity extends BaseActivity {

    TextView mTvPhone;
    HnEditText mEtCode;
    HnSendVerifyCodeButton mBtnSendCode;

    /**
     * The bound number from the DATA extra; it is the target of the verify code and the value
     * handed to the next screen.
     */
    private String mPhone;

    @Override
    public int getContentViewId() {
        return R.layout.activity_verify_phone;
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
        mTvPhone.setText(getString(R.string.bind_now_phone) + mPhone);
    }

    @Override
    public void getInitData() {
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBtnSendCode:
                // Type verify sends the code to the number already bound, not to one typed by the
                // user.
                sendCode(this, mPhone, "verify", mBtnSendCode);
                break;
            case R.id.mTvNext:
                String code = mEtCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    HnToastUtils.showToastShort(getString(R.string.bind_code_hint));
                    return;
                }
                RequestParams params = new RequestParams();
                // Only the code is posted; the phone is not part of the verify request.
                params.put("code", code);
                HnHttpUtils.postRequest("/user/phone/verify", params, TAG, new HnResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
                    @Override
                    public void hnSuccess(String response) {
                        // The old number goes on only to be displayed as the current phone.
                        startActivity(new Intent(HnVerifyPhoneActivity.this, HnChangeBindPhoneActivity.class)
                                .putExtra(HnConstants.Intent.DATA, mPhone));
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

    /** Asks /user/phone/sendCode for a code to phone (type bind, verify, change, register or reset); the button then counts down. */
    static void sendCode(BaseActivity activity, String phone, String type, final HnSendVerifyCodeButton button) {
        // Null or any length other than 11 stops here with a toast and no request.
        if (phone == null || phone.length() != 11) {
            HnToastUtils.showToastShort(activity.getString(R.string.bind_phone_wrong));
            return;
        }
        // The text is looked up from the activity up front and captured for the success callback.
        final String sent = activity.getString(R.string.bind_code_sent);
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("type", type);
        // The request carries the caller's TAG and activity rather than anything of this class, so
        // it belongs to whichever screen asked.
        HnHttpUtils.postRequest("/user/phone/sendCode", params, activity.TAG, new HnResponseHandler<BaseResponseModel>(activity, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                // The countdown starts only on success, so after a failed request no countdown
                // runs.
                button.startCountDownTimer();
                HnToastUtils.showToastShort(sent);
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToastUtils.showToastShort(msg);
            }
        });
    }
}
