/*
 * Shows the phone passed in the DATA extra. On onClick, it forwards the same extra to
 * HnVerifyPhoneActivity and finishes, so the change flow starts from the code check on that
 * number.
 */
package com.selvitec.live.activity.bindPhone;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.hn.library.base.BaseActivity;
import com.hn.library.global.HnConstants;
import com.selvitec.live.R;

import butterknife.ButterKnife;

/**
 * 绑定手机 when a phone is bound: shows it; change goes through HnVerifyPhoneActivity.
 */
public class HnHaveBindPhoneActivity extends BaseActivity {

    TextView mTvPhone;

    @Override
    public int getContentViewId() {
        return R.layout.activity_have_bind_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setTitle(getString(R.string.bind_phone_title));
        mTvPhone.setText(getString(R.string.bind_now_phone) + getIntent().getStringExtra(HnConstants.Intent.DATA));
    }

    @Override
    public void getInitData() {
    }

    public void onClick() {
        startActivity(new Intent(this, HnVerifyPhoneActivity.class)
                .putExtra(HnConstants.Intent.DATA, getIntent().getStringExtra(HnConstants.Intent.DATA)));
        // Finishing here keeps this screen out of the back stack of the change flow.
        finish();
    }
}
