/*
 * Loads the full label catalogue, then the user's saved labels for this fragment's type, flags the
 * matching catalogue labels as selected, and builds one tab page per category. getAllData must
 * finish before getData, because the matching walks allDatas, and only then does initAdapter build
 * the pages. Each page reports its category's current picks through clickItem, which replaces that
 * category's entry in the hate or love list. When a "clickSubmit" EventBusBean is posted, the kept
 * list is posted back as "labelSub", so the fragment stays registered on EventBus from initView
 * until onDestroy.
 */
package com.selvitec.live.fragment.yc;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hn.library.base.BaseFragment;
import com.hn.library.base.EventBusBean;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.live.R;
import com.live.shoplib.bean.HnLabelBean;
import com.live.shoplib.bean.HnLabelListBean;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Hosts one tab per label category and keeps the user's chosen labels for one list: hate when type
 * is 0, love for any other value. Selections arrive through clickItem and leave through EventBus
 * on "clickSubmit". Each category's tab is an HnSignSettingFragment.
 */
public class HnSignOneFragment extends BaseFragment implements HnSignSettingFragment.ItemClickListener {

    @BindView(R.id.slidingTab)
    SlidingTabLayout slidingTab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    Unbinder unbinder;
    /**
     * Catalogue categories in server order; getData sets the select flags on their children, and
     * the tab order follows this list.
     */
    private List<HnLabelListBean.DBean.LabelListBean> allDatas = new ArrayList<>();//总共的数据
    /**
     * Pages built by initAdapter, where index i shows category i of allDatas; the pager relies on
     * both lists having the same length.
     */
    private List<BaseFragment> fragments = new ArrayList<>(); //每个Fragment
    private List<HnLabelBean.DBean.LabelBean> loveList = new ArrayList<>();//爱的备注
    private List<HnLabelBean.DBean.LabelBean> hateList = new ArrayList<>();//恨的备注
    /**
     * Read in onCreate; only 0 means hate, so any other value, not just 1, picks the love list and
     * is sent as the request type.
     */
    private int type;//0:hate,1:love

    public HnSignOneFragment() {
    }

    /**
     * Keeps type in the arguments rather than only in a field, so it survives the system
     * recreating the fragment through the empty constructor, which restores the arguments.
     */
    public HnSignOneFragment(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt("type");
    }

    @Override
    protected void initData() {

    }


    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so a repeated initView has to
        // check first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Starts the request chain: the catalogue first, then the user's picks, then the pages.
        getAllData();
    }

    /**
     * 获取所有的数据
     */
    private void getAllData() {
        // Sends no parameters; on success it replaces allDatas and only then calls getData. A
        // response without d or label_list ends the chain quietly, so no tabs appear; an error
        // only shows a toast.
        HnHttpUtils.postRequest("/user/profile/labelList", null, TAG, new HnResponseHandler<HnLabelListBean>(HnLabelListBean.class) {
            @Override
            public void hnSuccess(String responseInfo) {
                if (model.getD() != null) {
                    if (model.getD().getLabel_list() != null) {
                        allDatas.clear();
                        allDatas.addAll(model.getD().getLabel_list());

                        getData();
                    }
                }
            }

            @Override
            public void hnErr(int errCode, String errMsg) {
                HnToastUtils.showToastShort(errMsg);
            }
        });
    }

    /**
     * 获取用户选中的数据
     */
    private void getData() {
        RequestParams params = new RequestParams();
        // The type goes out as text, for example "0" when this fragment holds the hate list.
        params.put("type", "" + type);
        HnHttpUtils.postRequest("/user/profile/userLabelList", params, TAG, new HnResponseHandler<HnLabelBean>(HnLabelBean.class) {
            @Override
            public void hnSuccess(String responseInfo) {
                if (model.getD() != null) {
                    if (model.getD().getUser_label_list() != null) {
                        List<HnLabelBean.DBean.LabelBean> user_label_list = model.getD().getUser_label_list();

                        //保存用户选中的标签
                        if (type == 0) {
                            // Seeds the kept list with the saved picks, so a submit with no clicks
                            // posts them back unchanged.
                            hateList.clear();
                            hateList.addAll(user_label_list);
                        } else {
                            loveList.clear();
                            loveList.addAll(user_label_list);
                        }

                        //遍历选中的标签
                        for (int i = 0; i < user_label_list.size(); i++) {
                            //遍历所有的标签
                            for (int a = 0; a < allDatas.size(); a++) {

                                // Matches on cate_id, then on label_id inside that category, and
                                // flags each saved label in the catalogue. Example: a saved
                                // category "3" with labels "7" and "9" flags those two children of
                                // catalogue category "3"; a saved label missing from the catalogue
                                // is skipped. The inner break stops at the first match for each
                                // label, and the outer break at the first matching category.
                                if (user_label_list.get(i).getCate_id().equals(allDatas.get(a).getCate_id())) {//如果cateId一样
                                    List<HnLabelBean.DBean.LabelBean.ChildrenBean> children = user_label_list.get(i).getChildren();
                                    ArrayList<HnLabelListBean.DBean.LabelListBean.ChildrenBean> catalogueChildren = allDatas.get(a).getChildren();
                                    //遍历选中的数据
                                    for (int b = 0; b < children.size(); b++) {
                                        for (int c = 0; c < catalogueChildren.size(); c++) {
                                            if (children.get(b).getLabel_id().equals(catalogueChildren.get(c).getLabel_id())) {
                                                //如果labelId一样
                                                allDatas.get(a).getChildren().get(c).setSelect(true);
                                                break;
                                            }
                                        }
                                    }
                                    break;
                                }
                            }
                        }

                        // Pages are built only after the flags are set, so each page receives
                        // children that already carry their saved selection.
                        initAdapter();
                    }
                }

            }

            @Override
            public void hnErr(int errCode, String errMsg) {
                HnToastUtils.showToastShort(errMsg);
            }
        });


    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        // Appends to fragments; each page gets its category id and children and reports its clicks
        // back to this fragment.
        for (int i = 0; i < allDatas.size(); i++) {
            HnSignSettingFragment fragment = new HnSignSettingFragment(allDatas.get(i).getCate_id(), allDatas.get(i).getChildren());
            fragment.setItemClickListener(this);
            fragments.add(fragment);
        }

        // getChildFragmentManager nests the pages under this fragment, which lets a restored
        // HnSignSettingFragment find its listener through getParentFragment.
        HnPagerAdapter pagerAdapter = new HnPagerAdapter(getChildFragmentManager(), allDatas, fragments);
        viewPager.setAdapter(pagerAdapter);
        slidingTab.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }


    /**
     * Pager over the lists it is given, not copies: the count and titles come from the categories,
     * and each page comes from the fragment list at the same index.
     */
    private class HnPagerAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> fragments = new ArrayList<>();
        private List<HnLabelListBean.DBean.LabelListBean> datas = new ArrayList<>();

        public HnPagerAdapter(FragmentManager fm, List<HnLabelListBean.DBean.LabelListBean> datas, List<BaseFragment> fragments) {
            super(fm);
            this.datas = datas;
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return datas.get(position).getLabel_cate();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields inside the view returned by the base class; onDestroyView
        // undoes this.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_sign_one;
    }

    @Override
    public void clickItem(HnLabelBean.DBean.LabelBean labelBean) {
        // Each call carries one category's whole current selection, so it replaces, rather than
        // adds to, that category's entry.
        if (type == 0) {
            hateList = addLabel(labelBean, hateList);
        } else {
            loveList = addLabel(labelBean, loveList);
        }
        HnLogUtils.d(TAG, "hate:" + hateList.size() + ",love:" + loveList.size());
    }

    /**
     * Removes the first entry with the same cate_id and puts bean back at the end only if it has
     * children, so a category whose last label was deselected drops out. Example: list [2, 5] with
     * bean 2 having no children gives [5]; with one child it gives [5, 2]. A cate_id not yet in
     * the list is appended as is, even with no children, and a null bean leaves the list
     * unchanged.
     */
    private List<HnLabelBean.DBean.LabelBean> addLabel(HnLabelBean.DBean.LabelBean bean, List<HnLabelBean.DBean.LabelBean> list) {
        if (bean == null) {
            return list;
        }

        for (int i = 0; i < list.size(); i++) {
            if (bean.getCate_id().equals(list.get(i).getCate_id())) {
                list.remove(i);
                if (bean.getChildren() != null && bean.getChildren().size() > 0) {
                    list.add(bean);
                }
                return list;
            }
        }
        list.add(bean);
        return list;
    }

    /**
     * 监听点击事件
     *
     * @param bean
     */
    @Subscribe
    public void onEvent(EventBusBean bean) {
        // Reacts only to "clickSubmit". The reply carries 0 or 1 as its number together with this
        // fragment's own list object.
        if (bean.getType().equals("clickSubmit")) {
            if (type == 0) {
                EventBus.getDefault().post(new EventBusBean(0, "labelSub", hateList));
            } else {
                EventBus.getDefault().post(new EventBusBean(1, "labelSub", loveList));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy rather than onDestroyView means a submit still gets an answer
        // while only the view is torn down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
