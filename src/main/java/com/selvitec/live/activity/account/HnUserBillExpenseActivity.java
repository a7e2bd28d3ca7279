/*
 * Expense bills in two tabs, made by HnBillFragment.pages from parallel title and type arrays
 * under a title bar with a back button.
 */
package com.selvitec.live.activity.account;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.hn.library.base.BaseActivity;
import com.hn.library.tab.CommonTabLayout;
import com.selvitec.live.R;
import com.selvitec.live.fragment.HnBillFragment;

/**
 * The consumption record (消费记录): the bills of recharges and of payments by code, a tab each.
 */
public class HnUserBillExpenseActivity extends BaseActivity {
    CommonTabLayout mBillyTab;
    ViewPager mVpBill;

    @Override
    public int getContentViewId() {
        return R.layout.activity_user_bill_expense;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle("消费记录");
    }

    @Override
    public void getInitData() {
        // Titles and types pair by index: 充值 shows recharge bills and 付款 shows pay bills, so add
        // to or reorder both arrays together.
        HnBillFragment.pages(getSupportFragmentManager(), mBillyTab, mVpBill,
                new String[]{"充值", "付款"}, new String[]{"recharge", "pay"});
    }
}
