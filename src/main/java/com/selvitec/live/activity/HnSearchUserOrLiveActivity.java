/*
 * Searches live stores by anchor or by live title, with each search in its own tab fragment. Both
 * tabs are SearchFrag instances of the home hot list and differ only in their "field" argument.
 * The keyword lives only in the search box: the fragments read it through getKeyword whenever they
 * load. The IME search action makes every fragment pull to refresh, so both tabs reload with the
 * new word.
 */
package com.selvitec.live.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.hn.library.base.BaseActivity;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.HnEditText;
import com.live.shoplib.adapter.HnScrollViewPagerAdapter;
import com.live.shoplib.ui.frag.BaseScollFragment;
import com.loopj.android.http.RequestParams;
import com.selvitec.live.R;
import com.selvitec.live.fragment.home.HnHomeHotFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Searches the live stores by anchor ("用户") or by live title ("直播"), one tab each.
 */
public class HnSearchUserOrLiveActivity extends BaseActivity {

    HnEditText mEtSearch;
    ViewPager mViewPager;
    SlidingTabLayout mSlidTab;

    /**
     * The order matches the tab titles "用户" then "直播".
     */
    private final List<BaseScollFragment> mFragments = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_search_user_live;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        mFragments.add(SearchFrag.of("user"));
        mFragments.add(SearchFrag.of("live"));
        // With a limit equal to the fragment count, neither of the two pages is torn down when the
        // other tab is shown.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(new HnScrollViewPagerAdapter(getSupportFragmentManager(), mFragments, Arrays.asList("用户", "直播")));
        mSlidTab.setViewPager(mViewPager);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
                String kw = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(kw)) {
                    HnToastUtils.showToastShort("请输入搜索内容");
                    // Returns false so the editor's default action still runs; no fragment
                    // refreshes for an empty word.
                    return false;
                }
                // Refreshes every tab, not just the visible one, so switching tabs shows results
                // for the same word.
                for (BaseScollFragment fragment : mFragments) fragment.pullToRefresh();
                return true;
            }
        });
    }

    @Override
    public void getInitData() {
    }

    /**
     * Reads the box on every call, so fragments see its current text rather than the last searched
     * word.
     */
    String getKeyword() {
        return mEtSearch.getText().toString().trim();
    }

    void onClick(View view) {
        finish();
    }

    /**
     * The live stores matching the search box, by anchor name or live title; empty until a word
     * is searched.
     */
    public static class SearchFrag extends HnHomeHotFragment {

        /**
         * The public no-argument constructor lets the system recreate the fragment; its field then
         * comes back from the arguments.
         */
        public SearchFrag() {
            super(true);
        }

        /**
         * field is "user" or "live" as used in onCreateNew. It travels in the arguments so that a
         * recreated fragment keeps it.
         */
        static SearchFrag of(String field) {
            SearchFrag frag = new SearchFrag();
            Bundle args = new Bundle();
            args.putString("field", field);
            frag.setArguments(args);
            return frag;
        }

        @Override
        protected boolean canLoad() {
            // Casts mActivity, so this fragment works only inside HnSearchUserOrLiveActivity. An
            // empty box means no load.
            return !TextUtils.isEmpty(((HnSearchUserOrLiveActivity) mActivity).getKeyword());
        }

        @Override
        protected void putParams(RequestParams params) {
            // Adds the search type, the field to match and the current keyword from the box.
            params.put("type", "search");
            params.put("field", getArguments().getString("field"));
            params.put("kw", ((HnSearchUserOrLiveActivity) mActivity).getKeyword());
        }
    }
}
