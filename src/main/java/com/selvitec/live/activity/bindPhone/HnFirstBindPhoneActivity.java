/*
 * First step of binding a phone. It checks the phone and a password locally, then hands both to
 * HnBindPhoneSecondActivity in intent extras and finishes, so nothing is sent to the server from
 * here. The eye icon toggles whether the password shows as plain text.
 */
package com.selvitec.live.activity.bindPhone;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hn.library.base.BaseActivity;
import com.hn.library.global.HnConstants;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.HnEditText;
import com.selvitec.live.R;

import butterknife.ButterKnife;

/**
 * 绑定手机, first step: the phone and the login password it will take; the code is asked on
 * HnBindPhoneSecondActivity.
 */
public class HnFirstBindPhoneActivity extends BaseActivity {

    HnEditText mEtPhone;
    HnEditText mEtPwd;
    ImageView mIvEye;
    TextView mTvBindView;

    @Override
    public int getContentViewId() {
        return R.layout.activity_first_bind_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setTitle(getString(R.string.bind_phone_title));
    }

    @Override
    public void getInitData() {
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mIvEye:
                // shown is true when the field is masked now, so the tap unmasks it. A masked
                // field gets HideReturnsTransformationMethod and the open eye; a plain one goes
                // back to PasswordTransformationMethod and the closed eye.
                boolean shown = !(mEtPwd.getTransformationMethod() instanceof HideReturnsTransformationMethod);
                mEtPwd.setTransformationMethod(shown ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                // Changing the transformation method moves the cursor, so it is put back at the
                // end of the text.
                mEtPwd.setSelection(mEtPwd.getText().length());
                mIvEye.setImageResource(shown ? R.drawable.login_eye_open : R.drawable.login_eye_close);
                break;
            case R.id.mEtBind:
                String phone = mEtPhone.getText().toString().trim();
                String pwd = mEtPwd.getText().toString();
                if (phone.length() != 11) {
                    HnToastUtils.showToastShort(getString(R.string.bind_phone_wrong));
                    return;
                }
                // The password is not trimmed, so spaces count: 6 to 16 characters pass, while 5
                // or 17 are refused.
                if (pwd.length() < 6 || pwd.length() > 16) {
                    HnToastUtils.showToastShort(getString(R.string.bind_pwd_hint));
                    return;
                }
                startActivity(new Intent(this, HnBindPhoneSecondActivity.class)
                        .putExtra(HnConstants.Intent.DATA, phone).putExtra("pwd", pwd));
                // Finishing here means the second step's own finish returns past this form.
                finish();
                break;
        }
    }
}
