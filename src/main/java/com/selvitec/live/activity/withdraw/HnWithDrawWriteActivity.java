/*
 * Lets the signed-in user ask for a withdrawal. getInitData fetches a fresh profile and shows the
 * balance to two decimals. The mTvAllDraw view copies that shown balance into the amount field.
 * The mTvNext button checks both fields before posting the account and amount to
 * /user/withdraw/withdraw. A successful post toasts and closes the screen, while a refusal toasts
 * the server's message.
 */
package com.selvitec.live.activity.withdraw;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hn.library.base.BaseActivity;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.loopj.android.http.RequestParams;
import com.selvitec.live.R;
import com.selvitec.live.biz.user.userinfo.HnMineFragmentBiz;

/**
 * Withdraw: the balance that can be drawn, the Alipay account to pay it to and the amount
 * ("全部提现" fills in the whole balance).
 */
public class HnWithDrawWriteActivity extends BaseActivity {
    EditText mEtZfb;
    EditText mEtMoney;
    TextView mTvMoney;
    TextView mTvAllDraw;

    @Override
    public int getContentViewId() {
        return R.layout.activity_withdraw_write;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle("提现");
    }

    @Override
    public void getInitData() {
        // The balance comes from a fresh profile request, not a cached user. HnUtils.setTwoPoint
        // formats it, and that formatted text is what mTvAllDraw later copies into the amount
        // field.
        HnMineFragmentBiz.requestProfile(TAG, user -> mTvMoney.setText(HnUtils.setTwoPoint(user.getUser_balance())));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTvAllDraw:
                // Copies the view's text as it stands, so before the profile answers this copies
                // whatever the view holds then.
                mEtMoney.setText(mTvMoney.getText());
                break;
            case R.id.mTvNext:
                // Both checks trim first, so an entry of only spaces counts as empty; each failed
                // check toasts and returns without posting.
                if (TextUtils.isEmpty(mEtZfb.getText().toString().trim())) {
                    HnToastUtils.showToastShort("请输入支付宝账号");
                    return;
                }
                if (TextUtils.isEmpty(mEtMoney.getText().toString().trim())) {
                    HnToastUtils.showToastShort("请输入提现金额");
                    return;
                }
                withdraw();
                break;
        }
    }

    private void withdraw() {
        RequestParams params = new RequestParams();
        params.put("account", mEtZfb.getText().toString().trim());
        // The amount is sent as the trimmed text, with no parsing or range check here.
        params.put("money", mEtMoney.getText().toString().trim());
        HnHttpUtils.postRequest("/user/withdraw/withdraw", params, TAG, new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                HnToastUtils.showToastShort("提现申请已提交");
                // Closes only on success, so after an error the typed account and amount stay for
                // another try.
                finish();
            }

            @Override
            public void hnErr(int errCode, String message) {
                HnToastUtils.showToastShort(message);
            }
        });
    }
}
