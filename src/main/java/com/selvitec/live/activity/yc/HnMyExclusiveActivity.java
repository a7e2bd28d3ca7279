/*
 * Hosts three tabs (commodity, shop and article fragments) in a ViewPager with a sliding tab
 * strip, and turns the title bar's subtitle into a batch-mode toggle. Each tap switches the
 * subtitle text between 批量操作 and 操作完成 and posts a BatchEvent on the default EventBus: START when
 * entering batch mode, FINISH when leaving. Page scrolls and page selections set the label back to
 * 批量操作 and post FINISH whenever batch mode was on.
 */
package com.selvitec.live.activity.yc;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseFragment;
import com.hn.library.tab.SlidingTabLayout;
import com.selvitec.live.R;
import com.selvitec.live.fragment.yc.HnExclusiveArticleFragment;
import com.selvitec.live.fragment.yc.HnExclusiveCommodityFragment;
import com.selvitec.live.fragment.yc.HnExclusiveShopFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HnMyExclusiveActivity extends BaseActivity implements ViewPager.OnPageChangeListener{
    @BindView(R.id.slidingTab)
    SlidingTabLayout slidingTab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * titles and fragments are filled in the same order, so the tab at position n shows entry n of
     * fragments.
     */
    private List<String> titles = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();
    @Override
    public int getContentViewId() {
        return R.layout.activity_my_exclusive;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {

        setShowBack(true);
        setShowSubTitle(true);
        setTitle("我的专属");
        setmSubtitle("批量操作");
        mSubtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The subtitle text is the only record of batch mode. Comparing it with 批量操作
                // decides which label to show next and which event to post.
                if(getmSubtitle().getText().equals("批量操作")){
                    getmSubtitle().setText("操作完成");
                    EventBus.getDefault().post(new BatchEvent(BatchEvent.START));
                }else{
                    getmSubtitle().setText("批量操作");
                    EventBus.getDefault().post(new BatchEvent(BatchEvent.FINISH));
                }
            }
        });
        titles.add("商品");
        titles.add("店铺");
        titles.add("文章");

        fragments.add(new HnExclusiveCommodityFragment());
        fragments.add(new HnExclusiveShopFragment());
        fragments.add(new HnExclusiveArticleFragment());

        HnPagerAdapter adapter = new HnPagerAdapter(getSupportFragmentManager(), titles, fragments);
        // The limit equals the page count (3), so all three fragments stay created while the user
        // moves between pages.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(adapter);
        slidingTab.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(this);



    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void getInitData() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Scrolling or changing pages resets the label to idle and posts FINISH, so the page in
        // batch mode leaves it too.
        if(!"批量操作".equals(getmSubtitle().getText())){
            getmSubtitle().setText("批量操作");
            EventBus.getDefault().post(new BatchEvent(BatchEvent.FINISH));
        }
    }

    @Override
    public void onPageSelected(int position) {
        // FINISH is posted once per exit from batch mode, because the label is already idle on
        // every later callback.
        if(!"批量操作".equals(getmSubtitle().getText())){
            getmSubtitle().setText("批量操作");
            EventBus.getDefault().post(new BatchEvent(BatchEvent.FINISH));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Pages come from the shared lists by position, and the count follows titles, so both lists
     * must have the same length.
     */
    private class HnPagerAdapter extends FragmentPagerAdapter {
        private List<String> titles;
        private List<BaseFragment> fragments;
        public HnPagerAdapter(FragmentManager fm, List<String> titles, List<BaseFragment> fragments){
            super(fm);
            this.titles = titles;
            this.fragments = fragments;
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




    /**
     * EventBus payload. status is START (1) when batch mode begins and FINISH (0) when the
     * subtitle is tapped back or the pages scroll.
     */
    public static class BatchEvent {
        public static final int START = 1;
        public static final int FINISH = 0;
        private final int status;

        /**
         * Any int is accepted, but this activity posts only START and FINISH.
         */
        public BatchEvent(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }
}
