/*
 * Shows the real-name form and sends its two fields to /user/certification/submit. When the
 * "hadAuth" extra is true, the form is hidden and the passed state is shown. The method returns
 * before the submit button is wired, so that page cannot send anything. A successful submit shows
 * a notice and closes the page; a failure shows the server's message and keeps the form open with
 * its entries.
 */
package com.selvitec.live.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hn.library.base.BaseActivity;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.utils.HnToastUtils;
import com.loopj.android.http.RequestParams;
import com.selvitec.live.R;

/**
 * 实名认证: sends the real name and ID number (/user/certification/submit) for review; with extra
 * "hadAuth" true the user has passed and the page shows that state instead of the form.
 */
public class HnAuthenticationActivity extends BaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_authentication;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(getString(R.string.mine_authentication));
        // A missing extra counts as false, so the form is shown by default; HnAuthStateActivity
        // also passes false explicitly for a re-apply.
        if (getIntent().getBooleanExtra("hadAuth", false)) {
            findViewById(R.id.mLlForm).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.mTvState)).setText(R.string.certified);
            return;
        }
        findViewById(R.id.mTvSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    public void getInitData() {
    }

    private void submit() {
        RequestParams params = new RequestParams();
        // Fields are sent exactly as typed, empty or untrimmed; any check of the name and ID
        // number is left to the server.
        params.put("real_name", ((EditText) findViewById(R.id.mEtName)).getText().toString());
        params.put("id_card", ((EditText) findViewById(R.id.mEtIdCard)).getText().toString());
        HnHttpUtils.postRequest("/user/certification/submit", params, TAG, new HnResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                HnToastUtils.showToastShort(getString(R.string.auth_submitted));
                // Closing on success leaves the review result to the state page the next time it
                // loads.
                finish();
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // The page stays open so the user can correct the entries and send again.
                HnToastUtils.showToastShort(msg);
            }
        });
    }
}
