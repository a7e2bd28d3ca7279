/*
 * Asks /user/certification/check for the signed-in user's real-name state and shows it. The
 * loading layout shows Loading before the request, then Success or Error after it. The response is
 * reduced to one status string, which picks the images, texts and the re-apply button. A refused
 * user can tap tv_reauth to open HnAuthenticationActivity with the form shown; that tap also
 * closes this page.
 */
package com.selvitec.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hn.library.base.BaseActivity;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.live.R;
import com.selvitec.live.model.HnAuthDetailModel;

import butterknife.ButterKnife;

/**
 * The signed-in user's real-name certification state (/user/certification/check): under review
 * (iv_state), refused (mIvState2, with tv_reauth to send the papers again), passed or not applied.
 */
public class HnAuthStateActivity extends BaseActivity {

    ImageView mIvState;
    ImageView mIvState2;
    ImageView mIvBack;
    TextView mTvDetail;
    TextView mTvState;
    TextView mTvReauth;
    HnLoadingLayout mLoading;

    @Override
    public int getContentViewId() {
        return R.layout.activity_auth_state;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
    }

    @Override
    public void getInitData() {
        // Set before the request so the page shows loading until one of the callbacks changes it.
        mLoading.setStatus(HnLoadingLayout.Loading);
        HnHttpUtils.postRequest("/user/certification/check", null, TAG, new HnResponseHandler<HnAuthDetailModel>(this, HnAuthDetailModel.class) {
            @Override
            public void hnSuccess(String response) {
                // A response that arrives while the page is finishing, or that has no body,
                // changes nothing.
                if (isFinishing() || model.getD() == null) return;
                mLoading.setStatus(HnLoadingLayout.Success);
                HnAuthDetailModel.DBean d = model.getD();
                // The certification status counts only when is_submit is "Y". For example,
                // is_submit "N" with status "C" gives "" and shows "not applied".
                String status = "Y".equals(d.getIs_submit()) ? d.getUser_certification_status() : "";
                // Only "C" (under review) shows the first state image.
                mIvState.setVisibility("C".equals(status) ? View.VISIBLE : View.GONE);
                // Only "N" (refused) shows the second image and the re-apply button.
                mIvState2.setVisibility("N".equals(status) ? View.VISIBLE : View.GONE);
                mTvReauth.setVisibility("N".equals(status) ? View.VISIBLE : View.GONE);
                if ("C".equals(status)) {
                    mTvState.setText(R.string.applying);
                    mTvDetail.setText(R.string.auth_state_applying_detail);
                } else if ("N".equals(status)) {
                    mTvState.setText(R.string.certified_fail);
                    mTvDetail.setText(R.string.auth_state_fail_detail);
                } else if ("Y".equals(status)) {
                    mTvState.setText(R.string.certified);
                    mTvDetail.setText("");
                } else {
                    // An unknown or empty status is treated as not applied.
                    mTvState.setText(R.string.no_apply);
                    mTvDetail.setText("");
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // As in hnSuccess, a late error on a finishing page is ignored.
                if (isFinishing()) return;
                mLoading.setStatus(HnLoadingLayout.Error);
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.mIvBack:
                finish();
                break;
            case R.id.tv_reauth:
                // The papers are sent again on the authentication page.
                startActivity(new Intent(this, HnAuthenticationActivity.class)
                        .putExtra("hadAuth", false));
                // This page closes, so finishing the form returns to the page that opened this one
                // rather than to a stale state.
                finish();
                break;
        }
    }
}
