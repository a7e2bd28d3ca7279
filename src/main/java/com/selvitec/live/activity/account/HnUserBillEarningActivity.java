/*
 * Earnings screen with balance and coin figures on top and two bill tabs below, built by
 * HnBillFragment.pages from parallel title and type arrays. The figures are refreshed from the
 * profile in onResume. The three text buttons open the exchange, details and withdraw screens. It
 * has a routing path, so it can also be opened by that path instead of by class.
 */
package com.selvitec.live.activity.account;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hn.library.base.BaseActivity;
import com.hn.library.tab.CommonTabLayout;
import com.hn.library.utils.HnUtils;
import com.selvitec.live.R;
import com.selvitec.live.biz.user.userinfo.HnMineFragmentBiz;
import com.selvitec.live.activity.withdraw.HnWithDrawWriteActivity;
import com.selvitec.live.fragment.HnBillFragment;

/**
 * My earnings: what the user earned (it can be withdrawn or exchanged for coins), its coins, and
 * the bills of payments received and of exchanges.
 */
@Route(path = "/shoplib/EarningAct")
public class HnUserBillEarningActivity extends BaseActivity {
    CommonTabLayout mBillyTab;
    ViewPager mVpBill;
    Toolbar toolbar;
    TextView mTvGetMoney;
    TextView mTvExchange;
    TextView mTvWithdrawMoney;
    TextView mTvDetails;
    TextView mTvWithdraw;
    TextView tvGetCoin;

    @Override
    public int getContentViewId() {
        return R.layout.activity_user_bill_earning;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // The default bar is hidden; the layout's toolbar takes its place, and getInitData makes
        // its navigation icon close the screen.
        setShowTitleBar(false);
    }

    @Override
    public void getInitData() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Titles and types pair by index: 收款 lists receive bills and 兑换 lists exchange bills, so
        // both arrays must change together.
        HnBillFragment.pages(getSupportFragmentManager(), mBillyTab, mVpBill,
                new String[]{"收款", "兑换"}, new String[]{"receive", "exchange"});
    }

    /** Asked again on every return, so an exchange or withdrawal shows at once. */
    @Override
    protected void onResume() {
        super.onResume();
        HnMineFragmentBiz.requestProfile(TAG, user -> {
            mTvGetMoney.setText(HnUtils.setTwoPoint(user.getUser_balance()));
            // The earnings figure and the withdrawable figure show the same user_balance value.
            mTvWithdrawMoney.setText(HnUtils.setTwoPoint(user.getUser_balance()));
            tvGetCoin.setText(HnUtils.setTwoPoint(user.getUser_coin()));
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTvExchange:
                // The exchange screen fetches its own totals, and this screen shows the result
                // when it resumes afterwards.
                openActivity(HnExchangeCoinAct.class);
                break;
            case R.id.mTvDetails:
                openActivity(HnConsumeHisAct.class);
                break;
            case R.id.mTvWithdraw:
                openActivity(HnWithDrawWriteActivity.class);
                break;
        }
    }
}
