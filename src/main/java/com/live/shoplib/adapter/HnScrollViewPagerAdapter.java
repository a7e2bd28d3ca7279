package com.live.shoplib.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.live.shoplib.ui.frag.BaseScollFragment;

import java.util.List;

/**
 * Pages of BaseScollFragments with their tab titles, in the same order.
 */
public class HnScrollViewPagerAdapter extends FragmentPagerAdapter {

    private final List<BaseScollFragment> mFragments;
    private final List<String> mTitles;

    public HnScrollViewPagerAdapter(FragmentManager fm, List<BaseScollFragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
