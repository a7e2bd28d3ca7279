/*
 * Backs a ViewPager with the caller's lists of fragments and titles. Both lists are indexed by
 * page position, so they must be the same length or getPageTitle will throw.
 */
package com.live.shoplib.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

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
        // FragmentPagerAdapter calls this only when it has no fragment for this position yet.
        return mFragments.get(position);
    }

    /**
     * Puts the page shown into the caller's list: after a re-creation that is the page the system
     * restored, not the new one getItem holds.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The cast assumes every page is a BaseScollFragment; this holds because getItem only
        // returns entries of the list, and restored pages were created from it.
        BaseScollFragment fragment = (BaseScollFragment) super.instantiateItem(container, position);
        mFragments.set(position, fragment);
        return fragment;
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
