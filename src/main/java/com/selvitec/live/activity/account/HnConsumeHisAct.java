/*
 * Shows a list of bills in R.id.fl_bill, one HnBillFragment per type. Without an intent type, the
 * tab bar picks the type from TYPES, starting with the first. With a type, the tabs are hidden and
 * only that type is shown under the invite title.
 */
package com.selvitec.live.activity.account;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.hn.library.base.BaseActivity;
import com.hn.library.global.HnConstants;
import com.seldarel.CommTabView;
import com.selvitec.live.R;
import com.selvitec.live.fragment.HnBillFragment;

/**
 * Details of the earnings: all the user's bills, or its withdrawals, by tab; opened with a type
 * (HnConstants.Intent.DATA, from the invite screen: invite), the bills of that type alone.
 */
public class HnConsumeHisAct extends BaseActivity {
    CommTabView mCommTab;

    /**
     * Indexed by tab position, so its order must match the labels set in getInitData: 0 is 全部 with
     * an empty type, and 1 is 提现.
     */
    private static final String[] TYPES = {"", "withdraw"};

    @Override
    public int getContentViewId() {
        return R.layout.activity_consume_his;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle("明细");
    }

    @Override
    public void getInitData() {
        String type = getIntent().getStringExtra(HnConstants.Intent.DATA);
        if (type != null) {
            setTitle(getString(R.string.invite_coin));
            mCommTab.setVisibility(View.GONE);
            show(type);
            return;
        }
        mCommTab.setTabs("全部", "提现");
        mCommTab.setOnTabClickListener(new CommTabView.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                show(TYPES[position]);
            }
        });
        // The first tab's list is shown before any tap, so the frame is never empty on entry.
        show(TYPES[0]);
    }

    /**
     * Replaces whatever fragment is in the frame, so each tab tap builds a fresh HnBillFragment
     * instead of keeping the old one.
     */
    private void show(String type) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_bill, HnBillFragment.newInstance(type)).commit();
    }
}
