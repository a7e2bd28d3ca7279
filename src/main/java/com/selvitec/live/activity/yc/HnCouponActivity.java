/*
 * Shows the user's coupons as three tabs whose titles carry counts. onCreateNew requests the
 * coupon list, and the three totals in the response go to initAdapter. initAdapter builds the
 * titles, creates one HnCouponFragment per tab with index 0, 1 or 2, and connects the pager to the
 * sliding tab strip. If d is null the tabs still appear with zero counts; if the request fails, no
 * tabs are built.
 */
package com.selvitec.live.activity.yc;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseFragment;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.tab.SlidingTabLayout;
import com.selvitec.live.R;
import com.selvitec.live.fragment.yc.HnCouponFragment;
import com.selvitec.live.model.yc.HnCouponBean;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class HnCouponActivity extends BaseActivity {
    @BindView(R.id.slidingTab)
    SlidingTabLayout slidingTab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * titles and fragments are filled in the same order, so entry n of one belongs with entry n of
     * the other.
     */
    private List<String> titles = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_coupon;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle("优惠券");
        getData();

    }

    private void initAdapter(int can_use_total, int used_total, int not_use_total){
        // Example: a can_use_total of 3 gives the first title 未使用（3）; the full-width parentheses
        // are part of the literal.
        titles.add("未使用（"+can_use_total+"）");
        titles.add("已使用（"+used_total+"）");
        titles.add("已过期（"+not_use_total+"）");
        fragments.add(new HnCouponFragment(0));
        fragments.add(new HnCouponFragment(1));
        fragments.add(new HnCouponFragment(2));
        viewPager.setAdapter(new HnPagerAdapter(getSupportFragmentManager(),titles,fragments));
        // The limit equals the tab count (3), which keeps every coupon fragment alive while the
        // user switches tabs.
        viewPager.setOffscreenPageLimit(titles.size());
        slidingTab.setViewPager(viewPager);
        viewPager.setCurrentItem(0);

    }

    private void getData(){
        RequestParams params = new RequestParams();
        params.put("page", "1");
        params.put("pagesize", "10");
        // The request always asks for page 1, size 10, type 0. This screen uses only the totals in
        // the response, not the list itself.
        params.put("type", "0");
        HnHttpUtils.postRequest("/user/profile/mycouponlist", params, TAG, new HnResponseHandler<HnCouponBean>(HnCouponBean.class) {

            @Override
            public void hnSuccess(String responseString) {
                if(model.getD() != null){
                    initAdapter(model.getD().getCan_use_total(),model.getD().getUsed_total(),model.getD().getNot_use_total());
                }else {
                    initAdapter(0,0,0);
                }

            }

            @Override
            public void hnErr(int errno, String errmsg) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void getInitData() {

    }

    /**
     * Pages come straight from the lists it is given. getCount follows titles, so the two lists
     * must be the same length, or getItem would read past the end of fragments.
     */
    private class HnPagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments=new ArrayList<>();
        private List<String> titles=new ArrayList<>();
        public HnPagerAdapter(FragmentManager fm,List<String> titles,List<BaseFragment> fragments) {
            super(fm);
            this.fragments=fragments;
            this.titles=titles;
        }
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }


        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
