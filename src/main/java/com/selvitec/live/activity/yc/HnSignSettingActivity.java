/*
 * Runs a label-settings screen with two pages, liked labels and disliked labels, each an
 * HnSignOneFragment. Pressing the "保存" subtitle posts a "clickSubmit" EventBusBean. The activity
 * then waits for two "labelSub" events, each carrying a page position and that page's label list.
 * After the second event it serialises both lists to JSON and posts them to the label endpoint,
 * closing the screen on success. The counter num and the two lists are shared between the event
 * handler and submit, and the count resets after each submission.
 */
package com.selvitec.live.activity.yc;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.EventBusBean;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.live.R;
import com.selvitec.live.fragment.yc.HnSignOneFragment;
import com.live.shoplib.bean.HnLabelBean;
import com.live.shoplib.bean.HnLabelListBean;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//标签设置
public class HnSignSettingActivity extends BaseActivity {
    @BindView(R.id.slidingTab)
    SlidingTabLayout slidingTab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private List<String> titles = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Counts "labelSub" events since the last submission. It is reset to 0 when it reaches 2.
     */
    private int num = 0;//已回传标签的页面数
    private List<HnLabelBean.DBean.LabelBean> loveList = new ArrayList<>();
    private List<HnLabelBean.DBean.LabelBean> hateList = new ArrayList<>();

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setShowSubTitle(true);
        setTitle("标签设置");
        mSubtitle.setText("保存");
        initAdapter();
        // The guard avoids a duplicate registration. onDestroy unregisters the activity.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mSubtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity receives this event too, since it subscribes to EventBusBean, but
                // onEvent ignores every type except "labelSub".
                EventBus.getDefault().post(new EventBusBean(0, "clickSubmit", null));
            }
        });
    }

    @Override
    public void getInitData() {

    }

    private void getData() {
        HnHttpUtils.postRequest("/user/profile/labelList", null, TAG, new HnResponseHandler<HnLabelListBean>(HnLabelListBean.class) {
            @Override
            public void hnSuccess(String responseString) {
                if (model.getD() != null) {
                    model.getD().getLabel_list();
                }
            }

            @Override
            public void hnErr(int errCode, String errMsg) {
                HnToastUtils.showToastShort(errMsg);
            }
        });
    }

    private void initAdapter() {
        titles.add("喜欢标签");
        titles.add("不喜欢标签");
        // The constructor argument is the page position that onEvent checks: 1 fills loveList and
        // 0 fills hateList.
        fragments.add(new HnSignOneFragment(1));
        fragments.add(new HnSignOneFragment(0));
        // Both lists are passed in the same order, so index 0 is the liked page and index 1 the
        // disliked page.
        viewPager.setAdapter(new HnPagerAdapter(getSupportFragmentManager(), titles, fragments));
        slidingTab.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Subscribe
    public void onEvent(EventBusBean bean) {
        // Only a label reply from a page is handled here. The bean's obj is cast unchecked to the
        // label list type.
        if (bean.getType().equals("labelSub")) {
            num++;
            if (bean.getPos() == 1) {
                loveList = (List<HnLabelBean.DBean.LabelBean>) bean.getObj();
            } else {
                hateList = (List<HnLabelBean.DBean.LabelBean>) bean.getObj();
            }
            // Submission fires on the second counted event, whichever page sent it. For example,
            // liked (pos 1) then disliked (pos 0) makes num 1, then 2, then submit.
            if (num == 2) {
                String love = "";
                String hate = "";
                // An empty list leaves its string as "", and submit then omits that parameter
                // entirely.
                if (loveList.size() > 0) {
                    Gson gson = new Gson();
                    love = gson.toJson(loveList);
                }
                if (hateList.size() > 0) {
                    Gson gson = new Gson();
                    hate = gson.toJson(hateList);
                }


                // The count is reset before the request, so the next save press restarts counting
                // from zero even if this request fails.
                num = 0;
                HnLogUtils.d(TAG, "love:" + love + ",hate:" + hate);
                submit(love, hate);
            }
        }

    }

    private void submit(String love, String hate) {
        RequestParams param = new RequestParams();
        // Each parameter is sent only when its list was non-empty, so the request can carry one,
        // both, or neither field.
        if (!TextUtils.isEmpty(love)) {
            param.put("like_str", love);
        }
        if (!TextUtils.isEmpty(hate)) {
            param.put("not_like_str", hate);
        }
        HnHttpUtils.postRequest("/user/profile/setUserLabel", param, TAG, new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String responseString) {
                HnToastUtils.showToastShort("标签设置成功");
                finish();
            }

            @Override
            public void hnErr(int errCode, String errMsg) {
                HnToastUtils.showToastShort(errMsg);
            }
        });
    }

    /**
     * Serves the fragments by position, with the page count taken from titles. The titles list and
     * the fragments list must therefore be the same length and in the same order.
     */
    private class HnPagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments = new ArrayList<>();
        private List<String> titles = new ArrayList<>();

        public HnPagerAdapter(FragmentManager fm, List<String> titles, List<BaseFragment> fragments) {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreateNew, so a destroyed activity no longer receives
        // EventBusBean events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_sign_setting;
    }
}
