/*
 * Lets the signed-in user change their password. onClick sends the commit button to commit and
 * each eye icon to toggle on its own field. commit checks the fields in a fixed order and stops at
 * the first failure with a toast. Only when all checks pass does it post the old and new
 * passwords. The screen closes on success and stays open with the server's message on failure.
 */
package com.selvitec.live.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hn.library.base.BaseActivity;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.HnEditText;
import com.loopj.android.http.RequestParams;
import com.selvitec.live.R;

import butterknife.ButterKnife;

/**
 * 修改密码: the old password, the new one twice (6 to 16 characters, both the same), sent to
 * /user/profile/updatePassword; the server refuses a wrong old password.
 */
public class HnChangePwdActivity extends BaseActivity {

    HnEditText etOldPwd;
    HnEditText etNewPwd;
    HnEditText etNewPwdAgain;
    TextView tvCommit;
    ImageView mIvEye1;
    ImageView mIvEye2;
    ImageView mIvEye3;

    @Override
    public int getContentViewId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view fields stay null until this bind runs.
        ButterKnife.bind(this);
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setTitle(getString(R.string.change_pwd_title));
    }

    @Override
    public void getInitData() {
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                commit();
                break;
            case R.id.mIvEye1:
                toggle(etOldPwd, mIvEye1);
                break;
            case R.id.mIvEye2:
                toggle(etNewPwd, mIvEye2);
                break;
            case R.id.mIvEye3:
                toggle(etNewPwdAgain, mIvEye3);
                break;
        }
    }

    /** Shows or hides the field's password, the eye telling which. */
    private void toggle(HnEditText et, ImageView eye) {
        // True when the field currently hides its text, so this toggle will reveal it. Any method
        // other than HideReturnsTransformationMethod, none included, counts as hidden.
        boolean shown = !(et.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        et.setTransformationMethod(shown ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // Keeps the cursor at the end of the text after the method changes.
        et.setSelection(et.getText().length());
        // The open eye shows while the text is visible, the closed eye while it is hidden.
        eye.setImageResource(shown ? R.drawable.login_eye_open : R.drawable.login_eye_close);
    }

    private void commit() {
        String oldPwd = etOldPwd.getText().toString();
        String newPwd = etNewPwd.getText().toString();
        String again = etNewPwdAgain.getText().toString();
        // The old password is only checked for emptiness; whether it is right is left to the
        // server.
        if (TextUtils.isEmpty(oldPwd)) {
            HnToastUtils.showToastShort(getString(R.string.change_pwd_old));
            return;
        }
        // Length counts characters with inclusive bounds: 6 and 16 pass, 5 and 17 fail. No other
        // content rule applies.
        if (newPwd.length() < 6 || newPwd.length() > 16) {
            HnToastUtils.showToastShort(getString(R.string.change_pwd_length));
            return;
        }
        // Compared only after the length check, so a too-short password never gets the mismatch
        // message.
        if (!newPwd.equals(again)) {
            HnToastUtils.showToastShort(getString(R.string.change_pwd_differ));
            return;
        }
        RequestParams params = new RequestParams();
        params.put("old_password", oldPwd);
        params.put("new_password", newPwd);
        HnHttpUtils.postRequest("/user/profile/updatePassword", params, TAG, new HnResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                HnToastUtils.showToastShort(getString(R.string.change_pwd_success));
                // The screen closes only once the server accepts the change.
                finish();
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToastUtils.showToastShort(msg);
            }
        });
    }
}
