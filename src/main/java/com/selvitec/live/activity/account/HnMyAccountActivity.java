package com.selvitec.live.activity.account;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hn.library.base.BaseActivity;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.model.HnLoginModel;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.live.shoplib.ShopActFacade;
import com.selvitec.live.R;
import com.selvitec.live.activity.withdraw.HnWithDrawWriteActivity;

/**
 * My account: the user's coins and balance, with recharge, earnings, expense and withdraw.
 */
public class HnMyAccountActivity extends BaseActivity {
    TextView mTvCion;
    TextView mTvBalance;

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_account;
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
    }

    /** Asked again on every return, so a recharge or withdrawal shows at once. */
    @Override
    protected void onResume() {
        super.onResume();
        HnHttpUtils.postRequest("/user/profile/index", null, TAG, new HnResponseHandler<HnLoginModel>(HnLoginModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (model.getD() == null) return;
                mTvCion.setText(HnUtils.setTwoPoint(model.getD().getUser_coin()));
                mTvBalance.setText(HnUtils.setTwoPoint(model.getD().getUser_balance()));
            }

            @Override
            public void hnErr(int errCode, String message) {
                HnToastUtils.showToastShort(message);
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mIvBack:
                finish();
                break;
            case R.id.mTvToRecharge:
            case R.id.mTvRecharge:
                openActivity(HnRechargeAct.class);
                break;
            case R.id.mTvEarnings:
                ShopActFacade.openEarning();
                break;
            case R.id.mTvExpense:
                openActivity(HnUserBillExpenseActivity.class);
                break;
            case R.id.mTvWithdraw:
                openActivity(HnWithDrawWriteActivity.class);
                break;
        }
    }
}
