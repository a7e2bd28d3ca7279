/*
 * Account hub that shows the user's coins and balance and opens the recharge, earnings, expense
 * and withdraw screens. The title bar is hidden, so the layout's own mIvBack closes the screen.
 * The two figures come from a profile request made in onResume.
 */
package com.selvitec.live.activity.account;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hn.library.base.BaseActivity;
import com.hn.library.utils.HnUtils;
import com.live.shoplib.ShopActFacade;
import com.selvitec.live.R;
import com.selvitec.live.biz.user.userinfo.HnMineFragmentBiz;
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
        HnMineFragmentBiz.requestProfile(TAG, user -> {
            mTvCion.setText(HnUtils.setTwoPoint(user.getUser_coin()));
            // Both figures come from the same profile response and are shown to two decimal places
            // by HnUtils.setTwoPoint.
            mTvBalance.setText(HnUtils.setTwoPoint(user.getUser_balance()));
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mIvBack:
                finish();
                break;
            // Two different views open the same recharge screen.
            case R.id.mTvToRecharge:
            case R.id.mTvRecharge:
                openActivity(HnRechargeAct.class);
                break;
            case R.id.mTvEarnings:
                // Earnings open through ShopActFacade rather than by class, unlike the other
                // entries.
                ShopActFacade.openEarning();
                break;
            case R.id.mTvExpense:
                openActivity(HnUserBillExpenseActivity.class);
                break;
            case R.id.mTvWithdraw:
                openActivity(HnWithDrawWriteActivity.class);
                // Ids not listed here fall through without any action.
                break;
        }
    }
}
