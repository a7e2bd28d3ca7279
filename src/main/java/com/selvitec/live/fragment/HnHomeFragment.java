/*
 * Builds the home tabs once the category list is known: initData uses the cached HnHomeCate
 * categories if there are any; otherwise it fetches them and builds the tabs when the fetch ends,
 * whether it succeeds or fails. Three fixed tabs come first, then one per category, and each is
 * created with the current picture size. Toggling the size flips the big field and broadcasts it,
 * so tabs already shown switch in place.
 */
package com.selvitec.live.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hn.library.base.BaseFragment;
import com.hn.library.tab.SlidingTabLayout;
import com.live.shoplib.adapter.HnScrollViewPagerAdapter;
import com.live.shoplib.ui.frag.BaseScollFragment;
import com.selvitec.live.R;
import com.selvitec.live.activity.HnSearchUserOrLiveActivity;
import com.selvitec.live.biz.home.HnHomeCate;
import com.selvitec.live.eventbus.BigPicEvent;
import com.selvitec.live.fragment.home.HnFollowFragment;
import com.selvitec.live.fragment.home.HnHomeHotFragment;
import com.selvitec.live.fragment.home.HnNearLiveFragment;
import com.selvitec.live.fragment.home.HomeSortFrag;
import com.selvitec.live.model.HnHomeLiveCateModel;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The live home: tabs of live lists (all, followed, nearby, then the server's categories), a
 * search for users and live rooms, and a switch between big and small pictures.
 */
public class HnHomeFragment extends BaseFragment {

    ViewPager mHomeViewpager;
    LinearLayout mRlTitle;
    ImageView ivSearch;
    SlidingTabLayout mSlidTab;

    /**
     * Starts as big pictures; it is passed to every tab created in initTab and flipped by the size
     * button.
     */
    private boolean big = true;
    private Unbinder unbinder;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_home;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound after the base class inflates the layout; the unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        // With cached categories the tabs are built at once; otherwise a single listener waits for
        // the fetch.
        if (HnHomeCate.mCateData.isEmpty()) {
            HnHomeCate.setOnCateListener(new HnHomeCate.OnCateListener() {
                @Override
                public void onSuccess() {
                    // The listener is removed before building so that a later fetch does not
                    // rebuild the tabs; on error the tabs are still built from whatever the cache
                    // holds.
                    HnHomeCate.removeListener();
                    initTab();
                }

                @Override
                public void onError(int code, String message) {
                    HnHomeCate.removeListener();
                    initTab();
                }
            });
            HnHomeCate.getCateData();
        } else {
            initTab();
        }
    }

    private void initTab() {
        // The fetch may end after the view is gone; then there is nothing to fill.
        if (mHomeViewpager == null) return;
        List<String> titles = new ArrayList<>();
        List<BaseScollFragment> fragments = new ArrayList<>();
        titles.add("全部");
        fragments.add(new HnHomeHotFragment(big));
        titles.add("关注");
        fragments.add(new HnFollowFragment(big));
        titles.add("附近");
        fragments.add(new HnNearLiveFragment(big));
        for (HnHomeLiveCateModel.DEntity cate : HnHomeCate.mCateData) {
            titles.add(cate.getName());
            fragments.add(HomeSortFrag.getInstance(cate.getId(), cate.getName(), big));
        }
        // All pages are kept alive, so no tab's view is destroyed when it is swiped away, and each
        // list keeps its rows and its subscription to the size switch.
        mHomeViewpager.setOffscreenPageLimit(fragments.size());
        mHomeViewpager.setAdapter(new HnScrollViewPagerAdapter(getChildFragmentManager(), fragments, titles));
        mSlidTab.setViewPager(mHomeViewpager);
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                mActivity.openActivity(HnSearchUserOrLiveActivity.class);
                break;
            case R.id.mIvTab:
                // The new value is posted rather than pushed into each fragment, so only the lists
                // subscribed at that moment change.
                big = !big;
                EventBus.getDefault().post(new BigPicEvent(big));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
