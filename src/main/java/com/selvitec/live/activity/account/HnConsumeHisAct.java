package com.selvitec.live.activity.account;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.hn.library.base.BaseActivity;
import com.seldarel.CommTabView;
import com.selvitec.live.R;
import com.selvitec.live.fragment.HnBillFragment;

/**
 * Details of the earnings: all the user's bills, or its withdrawals, by tab.
 */
public class HnConsumeHisAct extends BaseActivity {
    CommTabView mCommTab;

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
        mCommTab.setTabs("全部", "提现");
        mCommTab.setOnTabClickListener(new CommTabView.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                show(position);
            }
        });
        show(0);
    }

    private void show(int position) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_bill, HnBillFragment.newInstance(TYPES[position])).commit();
    }
}
