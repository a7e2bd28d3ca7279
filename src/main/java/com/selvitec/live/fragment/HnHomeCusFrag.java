/*
 * Builds a shop home screen: a collapsible header (banner, category grid, location-based theme
 * activities, recommended topics, two marquees) above a tab pager of live-list fragments inside a
 * ScrollableLayout. initData starts the loads, and initTab builds the tabs, either at once or
 * after HnHomeCate fetches its categories. The goods-type, theme and home-index responses each end
 * with updateScrollLayoutMaxScroll, so the header's collapse distance follows its content. Theme
 * requests depend on mLocationAddress, which setLocation or a HomeNearEvent set; while no location
 * has a province id, the user's default delivery address is used instead. EventBus and ButterKnife
 * are bound and released in matching lifecycle callbacks.
 */
package com.selvitec.live.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.hn.library.HnBaseApplication;
import com.hn.library.banner.HnBannerLayout;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.EventBusBean;
import com.hn.library.base.baselist.BaseViewHolder;
import com.hn.library.base.baselist.CommRecyclerAdapter;
import com.hn.library.global.HnUrl;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.model.HnAddressModel;
import com.hn.library.model.HnCodeBean;
import com.hn.library.picker.address_picker.HnAddressPickerTask;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.tab.listener.OnTabSelectListener;
import com.hn.library.utils.HnBadgeView;
import com.hn.library.utils.HnDimenUtil;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.FrescoImageView;
import com.selvitec.live.R;
import com.selvitec.live.activity.HnHomeSearchActivity;
import com.selvitec.live.activity.HnLiveNoticeActivity;
import com.selvitec.live.activity.HnMyMessageActivity;
import com.selvitec.live.activity.HnOfficeAnnoAct;
import com.selvitec.live.activity.HnRecommAct;
import com.selvitec.live.activity.HnSystemAct;
import com.selvitec.live.activity.HnWebActivity;
import com.selvitec.live.activity.yc.HnEventShopActivity;
import com.selvitec.live.activity.yc.HnMyExclusiveActivity;
import com.selvitec.live.activity.yc.HnMyLocationActivity;
import com.selvitec.live.activity.yc.HnMyReceiptActivity;
import com.selvitec.live.activity.yc.HnPayActivity;
import com.selvitec.live.adapter.yc.HnHomeClassAdapter;
import com.selvitec.live.adapter.yc.HnThemeAdapter;
import com.selvitec.live.biz.home.HnHomeCate;
import com.selvitec.live.dialog.pop.HnHomePopwindow;
import com.selvitec.live.dialog.yc.HnCallDialog;
import com.selvitec.live.dialog.yc.HnTaoGoodsDialog;
import com.selvitec.live.eventbus.BigPicEvent;
import com.selvitec.live.eventbus.HomeNearEvent;
import com.selvitec.live.eventbus.RefreshEvent;
import com.selvitec.live.fragment.home.HnFollowFragment;
import com.selvitec.live.fragment.home.HnHomeHotFragment;
import com.selvitec.live.fragment.home.HnNearLiveFragment;
import com.selvitec.live.fragment.home.HomeSortFrag;
import com.selvitec.live.model.HnBannerModel;
import com.selvitec.live.model.HnHomeLiveCateModel;
import com.selvitec.live.model.HnHomeModel;
import com.selvitec.live.model.HnRecommTagModel;
import com.selvitec.live.model.yc.HnActivityThemeBean;
import com.selvitec.live.utils.HnUiUtils;
import com.selvitec.live.widget.HnClassGridItemDecoration;
import com.selvitec.live.widget.pager.views.BannerViewPager;
import com.live.shoplib.ShopActFacade;
import com.live.shoplib.adapter.HnScrollViewPagerAdapter;
import com.live.shoplib.bean.HnShopSortBean;
import com.live.shoplib.bean.HnShopTypeBean;
import com.live.shoplib.bean.MyRecAddressModel;
import com.live.shoplib.ui.frag.BaseScollFragment;
import com.live.shoplib.util.StringUtil;
import com.live.shoplib.widget.scollorlayout.ScrollableLayout;
import com.loopj.android.http.RequestParams;
import com.seldarel.marquee.MarqueeFactory;
import com.seldarel.marquee.MarqueeView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 定制首页fragment
 * The more popup's scan (ivMore, then tvScan) opens HnPayActivity with the scanned pay code.
 * A pasted goods code (copied text holding "￥code￥") shows its goods in HnTaoGoodsDialog on resume.
 */
@RequiresApi(api = Build.VERSION_CODES.M)

public class HnHomeCusFrag extends BaseFragment implements ViewPager.OnPageChangeListener {
    @BindView(R.id.status_bar)
    View status_bar;
    @BindView(R.id.mRefresh)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.fivTheme)
    FrescoImageView fivTheme;
    @BindView(R.id.mIvMsg)
    ImageView mIvMsg;
    @BindView(R.id.mRlSearch)
    RelativeLayout mRlSearch;
    @BindView(R.id.convenientBanner)
    ConvenientBanner mBanner;
    @BindView(R.id.mViewRecomm)
    View mViewRecomm;
    @BindView(R.id.mLLNotice)
    LinearLayout mLLNotice;
    @BindView(R.id.mCommRecycler)
    RecyclerView mCommRecycler;
    @BindView(R.id.mTvDay)
    TextView mTvDay;
    @BindView(R.id.mLLAnno)
    LinearLayout mLLAnno;
    @BindView(R.id.mBoxTab)
    CheckBox mBoxTab;
    @BindView(R.id.mNoticeMarquee)
    MarqueeView mNoticeMarquee;
    @BindView(R.id.mAnnoMarquee)
    MarqueeView mAnnoMarquee;
    @BindView(R.id.scrollable_layout)
    ScrollableLayout mScrollLayout;
    @BindView(R.id.mSlidingTab)
    SlidingTabLayout mSlidingTab;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    /**
     * One fragment per entry of mTitles, in the same order as the pager pages; pull-to-refresh and
     * page selection look fragments up by pager index.
     */
    private List<BaseScollFragment> mFragments = new ArrayList<>();
    /**
     * Starts with three fixed entries (ids "-1", "-2", "-3") followed by HnHomeCate.mCateData;
     * initTab switches on these ids to pick each fragment type.
     */
    private List<HnHomeLiveCateModel.DEntity> mTitles = new ArrayList<>();
    /**
     * Image urls for the ConvenientBanner in setBanner; when there are no carousel items it holds
     * HnBannerLayout.NO_IMAGE as its only entry.
     */
    private List<String> imgUrl = new ArrayList<String>();
    /**
     * Passed unchanged to every tab fragment when initTab creates it.
     */
    private boolean big = true;
    /**
     * Recommended topics from the home index; their count picks both the recommend grid height in
     * getMsgData and the base height in updateScrollLayoutMaxScroll.
     */
    private List<HnHomeModel.DEntity.TypeEntity> recommData = new ArrayList<>();
    private CommRecyclerAdapter mAdapter;
    /**
     * Announcements shown by mAnnoMarquee; a non-empty list adds to the header height.
     */
    private List<HnHomeModel.DEntity.OfficialEntity> annoData = new ArrayList<>();
    /**
     * Live previews shown by mNoticeMarquee; a non-empty list adds to the header height.
     */
    private List<HnHomeModel.DEntity.PreviewEntity> previewData = new ArrayList<>();
    Unbinder unbinder;
    @BindView(R.id.mTvNewMsg)
    HnBadgeView mTvNewMsg;
    @BindView(R.id.mTvMoreNewMsg)
    HnBadgeView mTvMoreNewMsg;

    @BindView(R.id.rvExclusive)
    RecyclerView rvExclusive;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.viewPager)
    BannerViewPager viewPager;
    @BindView(R.id.rlvTheme)
    RecyclerView rlvTheme;
    @BindView(R.id.rlTheme)
    RelativeLayout rlTheme;

    private HnHomeClassAdapter exclusiveAdapter;
    /**
     * Category grid data: a blank item at the first and at the last position with server types
     * between them; the grid click handler relies on this layout.
     */
    private ArrayList<HnShopTypeBean.DBean.ListBean> mDataTab = new ArrayList<>();
    private List<HnShopSortBean.DBean.ListBean> mData = new ArrayList<>();
    private List<HnBannerModel.DEntity.CarouselEntity> carousel = new ArrayList<>();
    /**
     * Activity id of the first theme from the last non-empty theme response; stays null until one
     * arrives, and until then the theme image click does nothing.
     */
    private String activityId;
    private HnThemeAdapter themeAdapter;
    private List<HnActivityThemeBean.DBean.ThemeBean> themeData = new ArrayList<>();
    /**
     * Five-column layout of the category grid; updateScrollLayoutMaxScroll counts rows on the same
     * five columns.
     */
    private GridLayoutManager manager;
    /**
     * Maps province, city and district names to an HnAddressModel with ids; it is created and
     * executed in initView, before any name lookup runs.
     */
    private HnAddressPickerTask mTask;
    /**
     * Last location whose ids were resolved; each new location is compared with it so themes are
     * refetched only when an id changes.
     */
    private HnAddressModel mLocationAddress;
    /**
     * District id sent with the last successful theme request; theme item clicks pass it on.
     */
    private String mDistrictId = "";

    @Override
    public int getContentViewId() {
        // Registration happens when the layout id is requested, so events can arrive from then on;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        return R.layout.frag_home;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Dark status bar icons, with status_bar used as the view that fills the status bar area.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.5f)
                .statusBarView(status_bar)
                .init();

        setListener();
        setCommRecycler();
        initAdapter();
        // mTask must exist before setLocation, HomeNearEvent or the default-address response look
        // up names.
        mTask = new HnAddressPickerTask(mActivity);
        mTask.execute();
    }

    private void initAdapter() {
        exclusiveAdapter = new HnHomeClassAdapter();
        manager = new GridLayoutManager(mActivity, 5);
        rvExclusive.setLayoutManager(manager);
        rvExclusive.addItemDecoration(new HnClassGridItemDecoration(20, 20));
        rvExclusive.setAdapter(exclusiveAdapter);

        exclusiveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions 0 and the last one are the blank items from getDataTab. For 3 server
                // types mDataTab holds 5 items: position 0 opens the exclusive screen, 4 opens the
                // shop center, and 1 to 3 index mDataTab directly because the blank head shifts
                // the server list by one.
                if (position == 0) {
                    mActivity.openActivity(HnMyExclusiveActivity.class);
                } else if (position == exclusiveAdapter.getItemCount() - 1) {
                    ShopActFacade.openShopCenter("-1");
                } else {
                    ShopActFacade.openShopGoodsList(mDataTab.get(position).getId(), "home");
                }
            }
        });
        themeAdapter = new HnThemeAdapter();
        rlvTheme.setLayoutManager(new LinearLayoutManager(mActivity));
        rlvTheme.setAdapter(themeAdapter);
        themeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // mDistrictId is the district of the request that produced themeData, so the event
                // shop matches the list shown.
                HnEventShopActivity.Companion.launcher(mActivity, themeData.get(position).getActivity_id(), mDistrictId);
            }
        });
    }

    /**
     * The label always shows the city, but themes reload only if the resolved ids differ from
     * mLocationAddress. Names that can't be resolved give null, and isAddressChanged then keeps
     * the old location.
     */
    public void setLocation(String cityName,String provinceName,String districtName){
        // getAddressModel takes province, city, district in that order, which differs from this
        // method's parameter order.
        HnAddressModel addressModel = mTask.getAddressModel(provinceName, cityName, districtName);
        if (isAddressChanged(addressModel,mLocationAddress)){
            mLocationAddress = addressModel;
            getTheme();
        }
        tvLocation.setText(cityName);
    }
    private void setCommRecycler() {
        // Two columns; each cell shows the topic image and its name wrapped as "#name#", and a tap
        // opens HnRecommAct with the topic id.
        mCommRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mCommRecycler.setAdapter(mAdapter = new CommRecyclerAdapter() {
            @Override
            protected void onBindView(BaseViewHolder mHolder, final int mPosition) {
                ((FrescoImageView) mHolder.getView(R.id.mIvIco)).setImageURI(HnUrl.setImageUri(recommData.get(mPosition).getRecommend_image()));
                mHolder.setTextViewText(R.id.mTvTitle, "#" + recommData.get(mPosition).getName() + "#");
                mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HnRecommAct.open(mActivity, recommData.get(mPosition).getId());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return recommData.size();
            }

            @Override
            protected int getLayoutID(int viewType) {
                return R.layout.item_home_recomm;
            }
        });
    }

    /**
     * With two categories in HnHomeCate, five tabs result: 全部 uses HnHomeHotFragment, 关注 uses
     * HnFollowFragment, 附近 uses HnNearLiveFragment, and each category gets a HomeSortFrag built
     * from its id and name.
     */
    public void initTab() {
        List<String> list = new ArrayList<>();
        HnHomeLiveCateModel.DEntity mode = new HnHomeLiveCateModel.DEntity();
        mode.setId("-1");
        mode.setName("全部");
        mTitles.add(mode);
        HnHomeLiveCateModel.DEntity mode1 = new HnHomeLiveCateModel.DEntity();
        mode1.setId("-2");
        mode1.setName("关注");
        mTitles.add(mode1);
        HnHomeLiveCateModel.DEntity mode2 = new HnHomeLiveCateModel.DEntity();
        mode2.setId("-3");
        mode2.setName("附近");
        mTitles.add(mode2);
        mTitles.addAll(HnHomeCate.mCateData);

        for (int i = 0; i < mTitles.size(); i++) {
            list.add(mTitles.get(i).getName());
            switch (mTitles.get(i).getId()) {
                case "-1":
                    mFragments.add(new HnHomeHotFragment(big));
                    break;
                case "-2":
                    mFragments.add(new HnFollowFragment(big));
                    break;
                case "-3":
                    mFragments.add(new HnNearLiveFragment(big));
                    break;
                default:
                    mFragments.add(HomeSortFrag.getInstance(mTitles.get(i).getId(),
                            mTitles.get(i).getName(), big));

                    break;
            }
        }
        // This local adapter is separate from the field mAdapter, which drives the recommend grid.
        HnScrollViewPagerAdapter
                mAdapter = new HnScrollViewPagerAdapter
                (getChildFragmentManager(), mFragments, list);

        // The limit equals the page count, so every tab fragment stays alive once created.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(mAdapter);
        mSlidingTab.setViewPager(mViewPager);
        // ScrollableLayout must know which child scrolls; page 0 is set here and page changes
        // update it in setListener.
        mScrollLayout.getHelper().setCurrentScrollableContainer(mFragments.get(0));
        mViewPager.setCurrentItem(0);
        // Page 0 is current, so tab 2 (附近) starts without its drawable.
        setRightDrawable(mSlidingTab.getTitleView(2), 0);
        // This listener does nothing; the listeners added with addOnPageChangeListener in
        // setListener and initEvent handle page changes.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * Requests goods types with type "0". The grid gets at most 8 server types between two blank
     * items, so it shows at most 10 cells, two rows of five: 12 types give 1 + 8 + 1 = 10 items,
     * and 3 types give 5.
     */
    protected void getDataTab() {
        RequestParams mParams = new RequestParams();
        mParams.put("type", "0");
        HnHttpUtils.postRequest("/shop/goods/getGoodsType", mParams, TAG, new HnResponseHandler<HnShopTypeBean>(HnShopTypeBean.class) {
            @Override
            public void hnSuccess(String message) {
                mDataTab.clear();
                mDataTab.add(new HnShopTypeBean.DBean.ListBean());
                if (model.getD().getList().size() > 8) {
                    for (int i = 0; i < model.getD().getList().size(); i++) {
                        if (i < 8) {
                            mDataTab.add(model.getD().getList().get(i));
                        }

                    }
                } else {
                    mDataTab.addAll(model.getD().getList());
                }
                mDataTab.add(new HnShopTypeBean.DBean.ListBean());
                exclusiveAdapter.setNewData(mDataTab);

                // The grid's row count changed, so the header's collapse distance is recomputed.
                updateScrollLayoutMaxScroll();
            }

            @Override
            public void hnErr(int code, String message) {
                // ButterKnife nulls bound views on unbind, so a null rvExclusive means the view is
                // gone and no toast is shown.
                if (rvExclusive == null) {
                    return;
                }

                HnToastUtils.showToastShort(message);
            }
        });
    }


    @Override
    protected void initEvent() {
        // Selecting a tab moves the pager to it; reselecting tab 2 (附近) opens the location picker
        // and marks the tab with its drawable.
        mSlidingTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
                if (2 == position) {
                    startActivity(new Intent(getActivity(), HnMyLocationActivity.class));
                    mViewPager.setCurrentItem(2);
                    setRightDrawable(mSlidingTab.getTitleView(2), R.drawable.vicinity_lower);
                }
            }
        });

        // The check state is inverted before broadcasting: checked posts BigPicEvent(false),
        // unchecked posts BigPicEvent(true).
        mBoxTab.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                EventBus.getDefault().post(new BigPicEvent(!isChecked));
            }
        });

        // Routes page changes to this fragment's onPageSelected, which shows tab 2's drawable only
        // while that page is current.
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void initData() {
        // Categories are fetched only when the shared HnHomeCate cache is empty. Both callbacks
        // remove the listener before building tabs, so initTab runs once whether the fetch
        // succeeds or fails, using whatever mCateData holds.
        if (HnHomeCate.mCateData.size() < 1) {
            HnHomeCate.getCateData();
            HnHomeCate.setOnCateListener(new HnHomeCate.OnCateListener() {
                @Override
                public void onSuccess() {
                    HnHomeCate.removeListener();
                    initTab();
                }

                @Override
                public void onError(int code, String message) {
                    HnHomeCate.removeListener();
                    initTab();
                }
            });
        } else {
            initTab();
        }
        // These loads do not wait for the tabs; each updates its own part of the header.
        getDataTab();
        getBannerData();
        getTheme();
        requestData();
    }

    /**
     * A null new model counts as no change, so unresolved names never replace a known location; a
     * null old model with a resolved new one counts as a change. Otherwise the three ids are
     * compared with TextUtils.equals, where two nulls are equal.
     */
    private boolean isAddressChanged(HnAddressModel newModel,HnAddressModel oldModel){
        if (newModel == null){
            return false;
        }
        if (oldModel == null){
            return true;
        }
        return !TextUtils.equals(newModel.getProvinceId(), oldModel.getProvinceId())
            || !TextUtils.equals(newModel.getCityId(), oldModel.getCityId())
            || !TextUtils.equals(newModel.getDistrictId(), oldModel.getDistrictId());
    }

       /**
        * A location with a province id is used directly; without one, the default delivery address
        * supplies the ids.
        */
       private void getTheme() {
           if (mLocationAddress != null && !TextUtils.isEmpty(mLocationAddress.getProvinceId())) {
               requestThemeList(mLocationAddress.getProvinceId(), mLocationAddress.getCityId(), mLocationAddress.getDistrictId());
           } else {
               requestDefaultDeliveryAddress();
           }
       }

    /**
     * Empty ids are left out of the request, and the district goes as "area_id". Only a non-empty
     * activity list shows rlvTheme; otherwise it is hidden and themeData stays empty, and both
     * cases change the header height.
     */
    private void requestThemeList(String provinceId, String cityId, String districtId) {
        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(provinceId)) {
            params.put("province_id", provinceId);
        }
        if (!TextUtils.isEmpty(cityId)) {
            params.put("city_id", cityId);
        }
        if (!TextUtils.isEmpty(districtId)) {
            params.put("area_id", districtId);
        }
        HnHttpUtils.postRequest("/activity/activity/activityList", params, TAG, new HnResponseHandler<HnActivityThemeBean>(HnActivityThemeBean.class) {
            @Override
            public void hnSuccess(String message) {
                // Captured from the arguments, so a later click uses the district this list was
                // requested for.
                mDistrictId = districtId;
                themeData.clear();
                if (model.getD() != null
                        && model.getD().getActivity() != null
                        && model.getD().getActivity().size() > 0) {
                    rlvTheme.setVisibility(View.VISIBLE);
                    themeData.clear();
                    themeData.addAll(model.getD().getActivity());
                    themeAdapter.setNewData(themeData);
                    // The theme image in the header opens this first activity.
                    activityId = themeData.get(0).getActivity_id();
                } else {
                    rlvTheme.setVisibility(View.GONE);
                }
                updateScrollLayoutMaxScroll();
            }

            @Override
            public void hnErr(int code, String message) {
                HnToastUtils.showToastShort(message);
            }
        });
    }

    /**
     * Asks for the user's default address (type "1"). When none is returned no theme request is
     * made, and the theme list keeps its current state.
     */
    private void requestDefaultDeliveryAddress() {
        RequestParams params = new RequestParams();
        params.put("type", "1");
        HnHttpUtils.postRequest("/shop/address/getMyAddress", params, "默认地址", new HnResponseHandler<MyRecAddressModel>(MyRecAddressModel.class) {
            @Override
            public void hnSuccess(String message) {
                // The response can arrive after the activity has gone; nothing is done then.
                if (mActivity == null || mActivity.isFinishing()) return;

                if (model.getD() == null || model.getD().size() == 0) {
                    if (mLocationAddress != null && !TextUtils.isEmpty(mLocationAddress.getProvinceId())) {
                        return;
                    }
                } else {
                    // Only the first returned address is used. Its province, city and area names
                    // are mapped to ids through mTask; an address whose province is not in the
                    // place table asks for no themes, like no address.
                    HnAddressModel addressModel = mTask.getAddressModel(model.getD().get(0).getProvince(), model.getD().get(0).getCity(), model.getD().get(0).getArea());
                    if (addressModel != null)
                        requestThemeList(addressModel.getProvinceId(), addressModel.getCityId(), addressModel.getDistrictId());
                }
            }

            @Override
            public void hnErr(int code, String message) {
                HnToastUtils.showToastShort(message);
            }
        });
    }

    private void setListener() {
        // Horizontal moves don't start a refresh, so swiping the banner or pager doesn't trigger
        // one.
        mRefresh.setEnabledNextPtrAtOnce(true);
        mRefresh.setKeepHeaderWhenRefresh(true);
        mRefresh.disableWhenHorizontalMove(true);
        // A refresh reloads themes and the home index and asks the current tab fragment to
        // refresh. The size check covers a refresh before initTab has filled mFragments. The
        // header closes when a RefreshEvent arrives.
        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getTheme();
                requestData();
                if (mFragments.size() > mViewPager.getCurrentItem()) {
                    mFragments.get(mViewPager.getCurrentItem()).pullToRefresh();
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh can start only when mScrollLayout allows it; the content must then also
                // be at its top.
                if (mScrollLayout.isCanPullToRefresh()) {
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
                } else {
                    return false;
                }
            }
        });
        mScrollLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
            }
        });
        mSlidingTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Keeps the ScrollableLayout pointed at the fragment of the selected page.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                mScrollLayout.getHelper().setCurrentScrollableContainer(mFragments.get(position));
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {}
            @Override
            public void onPageScrollStateChanged(int arg0) {}
        });
    }

    //下拉刷新成功
    @Subscribe
    public void refreshComplete(RefreshEvent mEvent) {
        // With no thread mode given, this runs on the posting thread; mRefresh is null once the
        // view is unbound.
        if (getActivity().isFinishing()) return;
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
    }

    /**
     * Tab 2 and the location label show the chosen city; themes reload only if the resolved ids
     * differ from mLocationAddress, as in setLocation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(HomeNearEvent homeNearEvent) {
        mSlidingTab.getTitleView(2).setText(homeNearEvent.getCity());
        tvLocation.setText(homeNearEvent.getCity());
        HnAddressModel addressModel = mTask.getAddressModel(homeNearEvent.getPro(), homeNearEvent.getCity(), homeNearEvent.getDistrict());
        if (isAddressChanged(addressModel,mLocationAddress)){
            mLocationAddress = addressModel;
            getTheme();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first clip item is read; a null text becomes the string "null" through
        // String.valueOf, which holds no ￥ and so returns early.
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        String text = clip == null || clip.getItemCount() == 0 ? "" : String.valueOf(clip.getItemAt(0).getText());
        // At least two ￥ marks are needed. For "abc￥X7K￥def" the code sent is "X7K"; with three
        // marks, as in "￥a￥b￥", the code is everything between the first and last mark, "a￥b".
        if (StringUtil.countStr(text, "￥") < 2) return;
        // Taken once: the copied text is cleared so the code doesn't show again on the next resume.
        clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
        RequestParams params = new RequestParams();
        params.put("code", text.substring(text.indexOf("￥") + 1, text.lastIndexOf("￥")));
        HnHttpUtils.postRequest("/shop/goods/goodsCode", params, TAG, new HnResponseHandler<HnCodeBean>(HnCodeBean.class) {
            @Override
            public void hnSuccess(String response) {
                // The goods data returned for the code goes straight into the dialog.
                new HnTaoGoodsDialog(model.getD()).show(getChildFragmentManager(), "HnTaoGoodsDialog");
            }

            @Override
            public void hnErr(int code, String message) {
                HnToastUtils.showToastShort(message);
            }
        });
    }

    /**
     * A resource id of 0 removes the right-hand drawable.
     */
    public void setRightDrawable(TextView textView, @DrawableRes int mRes) {
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, mRes, 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {
        if (i == 2) {
            setRightDrawable(mSlidingTab.getTitleView(2), R.drawable.vicinity_lower);
        } else {
            setRightDrawable(mSlidingTab.getTitleView(2), 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Feeds the ConvenientBanner: with no carousel items the only page is NO_IMAGE, and since
     * size() - 1 is then -1, every click returns at the bounds check. Pages turn every 3000 ms.
     */
    public void setBanner(final List<HnBannerModel.DEntity.CarouselEntity> bannerBeen) {


        if (bannerBeen.size() == 0) {
            imgUrl.clear();
            imgUrl.add(HnBannerLayout.NO_IMAGE);
        } else {
            imgUrl.clear();
            for (int i = 0; i < bannerBeen.size(); i++) {
                imgUrl.add(HnUrl.setImageUrl(bannerBeen.get(i).getCarousel_url()));
            }
        }

        mBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, imgUrl)
                .startTurning(3000)
                .setPageIndicator(new int[]{R.drawable.indicator_point_select, R.drawable.indicator_point_nomal});
        mBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                if (position < 0 || position > bannerBeen.size() - 1) {
                    return;
                }
                HnBannerModel.DEntity.CarouselEntity data = bannerBeen.get(position);
                if (data != null) {
                    // A jump type takes priority over the href; unknown types do nothing. For
                    // "goods", users of type 1 or 3 send their store id, and all others send "0".
                    if (data.getCarousel_jump() != null && !TextUtils.isEmpty(data.getCarousel_jump().getType())) {
                        switch (data.getCarousel_jump().getType()) {

                            case "sys_mag":
                                mActivity.openActivity(HnSystemAct.class);
                                break;
                            case "store":
                                ShopActFacade.openShopDetails(data.getCarousel_jump().getData().getId());
                                break;
                            case "goods":
                                ShopActFacade.openGoodsDetails(data.getCarousel_jump().getData().getId(),HnBaseApplication.getmUserBean().getUser_type() == 1 || HnBaseApplication.getmUserBean().getUser_type() == 3 ? HnBaseApplication.mUserBean.getStore().getId() : "0");
                                break;
                            default:
                                break;
                        }
                    } else {
                        String url = data.getCarousel_href();
                        // Only an href containing "http" opens the web screen; anything else shows
                        // the invalid-url toast.
                        if (!TextUtils.isEmpty(url) && url.contains("http"))
                            HnWebActivity.luncher(mActivity, HnUiUtils.getString(R.string.app_name), data.getCarousel_href(), "banner");
                        else
                            HnToastUtils.showToastShort(getString(R.string.invalid_url));
                    }
                } else {
                    HnToastUtils.showToastShort(getString(R.string.invalid_url));
                }

            }
        });
    }

    @OnClick({R.id.fivTheme, R.id.mIvMsg, R.id.mRlSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fivTheme:
                // Opens the first theme of the list; without a resolved location, an empty district is passed.
                if (activityId != null) HnEventShopActivity.Companion.launcher(mActivity, activityId, mLocationAddress == null ? "" : mLocationAddress.getDistrictId());
                break;
            case R.id.mIvMsg:
                mActivity.openActivity(HnMyMessageActivity.class);
                break;
            case R.id.mRlSearch:
                mActivity.openActivity(HnHomeSearchActivity.class);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void msgNoReadEvent(EventBusBean eventBean) {
        if ("Update_Unread_Count".equals(eventBean.getType())) {
            // The event object is cast to int, so posters of "Update_Unread_Count" must send an
            // integer count. The badge's visibility is later passed to the more popup.
            if ((int) eventBean.getObj() > 0) {
                mTvMoreNewMsg.setVisibility(View.VISIBLE);
            } else {
                mTvMoreNewMsg.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife binds after the base class has built the view; the unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The banner timer is stopped before unbind, because unbind sets viewPager to null.
        if (viewPager != null) {
            viewPager.stopTimer();
        }
        unbinder.unbind();
    }


    /**
     * 轮播图
     */
    public class NetworkImageHolderView implements Holder<String> {
        private ImageView imageView;

        /**
         * Page holder for the ConvenientBanner: each page is a center-cropped ImageView. An empty
         * url shows the default animated gif, and any other url is loaded with that gif as
         * placeholder and error image.
         */
        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            if (TextUtils.isEmpty(data)){
                Glide.with(getContext())
                        .load(R.drawable.banner_default_gif)
                        .asGif()
                        .into(imageView);
            }else {
                Glide.with(getContext())
                        .load(data)
                        .placeholder(R.drawable.banner_default_gif)
                        .error(R.drawable.banner_default_gif)
                        .crossFade()
                        .into(imageView);
            }


        }
    }

    @OnClick({R.id.ivMore, R.id.tvLocation, R.id.rlMore})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivMore:
            case R.id.rlMore:
                // The popup is told whether the unread badge is showing. Positions 0 to 3 map to
                // scan, receipts, a call dialog and messages; other positions do nothing.
                HnHomePopwindow mPopwindow = new HnHomePopwindow(mActivity, mTvMoreNewMsg.getVisibility() == View.VISIBLE);
                mPopwindow.Show(ivMore, 0, 0);
                mPopwindow.setClickListener(new HnHomePopwindow.PopupClickListener() {
                    @Override
                    public void clickPosition(int position) {
                        switch (position) {
                            case 0:
                                startCaptureAct();
                                break;
                            case 1:
                                mActivity.openActivity(HnMyReceiptActivity.class);
                                break;
                            case 2:
                                HnCallDialog dialog = new HnCallDialog("");
                                dialog.show(getChildFragmentManager(), "HnCallDialog");
                                break;
                            case 3:
                                mActivity.openActivity(HnMyMessageActivity.class);
                                break;
                        }
                    }
                });
                break;
            case R.id.tvLocation:
                mActivity.openActivity(HnMyLocationActivity.class);
                break;
        }
    }

    private void startCaptureAct() {
        RxPermissions rxPermissions = new RxPermissions(mActivity);
        // RxPermissions emits one combined result here, true only when both camera and storage are
        // granted. Request code 1 is what onActivityResult checks for.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            Intent intent = new Intent(mActivity, CaptureActivity.class);
                            ZxingConfig config = new ZxingConfig();
                            config.setReactColor(R.color.color_scan_line);//设置扫描框四个角的颜色
                            config.setScanLineColor(R.color.color_scan_line);//设置扫描线的颜色
                            config.setFullScreenScan(false);//只在扫描框中扫描
                            intent.putExtra("zxingConfig", config);
                            startActivityForResult(intent, 1);
                        } else {
                            HnToastUtils.showToastShort("权限被拒绝，不能开启扫描");
                        }
                    }
                });
    }

    /**
     * Reloads only the home index, which holds topics, announcements and previews.
     */
    public void requestData() {
        getMsgData();
    }


    public void getBannerData() {
        HnHttpUtils.postRequest("/shop/banner/index", null, TAG, new HnResponseHandler<HnBannerModel>(HnBannerModel.class) {
            @Override
            public void hnSuccess(String message) {
                // A null carousel keeps the previous banner data; otherwise the list is replaced
                // and the BannerViewPager rebuilt.
                if (model.getD().getCarousel() == null) return;
                carousel.clear();
                carousel.addAll(model.getD().getCarousel());
                initViewPager();
            }

            @Override
            public void hnErr(int code, String message) {
                HnToastUtils.showToastShort(message);
            }
        });
    }


    public void getLiveRecommed() {
        HnHttpUtils.postRequest("/two/preview/getMePreview", null, TAG, new HnResponseHandler<HnRecommTagModel>(HnRecommTagModel.class) {
            @Override
            public void hnSuccess(String message) {
                // The preview list from the server is passed to the notice screen under "list".
                startActivity(new Intent(getActivity(), HnLiveNoticeActivity.class).putStringArrayListExtra("list", model.getD().getList()));
            }

            @Override
            public void hnErr(int code, String message) {
                HnToastUtils.showToastShort(message);
            }
        });
    }

    public void getMsgData() {
        HnHttpUtils.postRequest("/two/home/index", null, TAG, new HnResponseHandler<HnHomeModel>(HnHomeModel.class) {
            @Override
            public void hnSuccess(String message) {

                // Returns if the recommend adapter has not been created yet.
                if (mAdapter == null) return;

                recommData.clear();
                recommData.addAll(model.getD().getType());
                // Topic count picks the layout: none hides the title, grid and divider; one or two
                // fit one row of the two-column grid at 110 dp; three or more get 210 dp.
                // updateScrollLayoutMaxScroll uses the same three tiers.
                if (recommData.size() == 0) {
                    mTvDay.setVisibility(View.GONE);
                    mCommRecycler.setVisibility(View.GONE);
                    mViewRecomm.setVisibility(View.GONE);
                } else if (recommData.size() <= 2) {
                    mTvDay.setVisibility(View.VISIBLE);
                    mCommRecycler.setVisibility(View.VISIBLE);
                    mViewRecomm.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mCommRecycler.getLayoutParams();
                    layoutParams.height = HnDimenUtil.dp2px(getActivity(), 110);
                    mCommRecycler.setLayoutParams(layoutParams);

                } else {
                    mTvDay.setVisibility(View.VISIBLE);
                    mCommRecycler.setVisibility(View.VISIBLE);
                    mViewRecomm.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mCommRecycler.getLayoutParams();
                    layoutParams.height = HnDimenUtil.dp2px(getActivity(), 210);
                    mCommRecycler.setLayoutParams(layoutParams);
                }


                annoData.clear();
                annoData.addAll(model.getD().getOfficial());
                if (annoData.size() == 0) {
                    mLLAnno.setVisibility(View.GONE);
                } else {
                    mLLAnno.setVisibility(View.VISIBLE);
                }

                previewData.clear();
                previewData.addAll(model.getD().getPreview());
                if (previewData.size() == 0) {
                    mLLNotice.setVisibility(View.GONE);
                } else {
                    mLLNotice.setVisibility(View.VISIBLE);
                }
                // Both marquees are rebuilt from the new lists on each load.
                initMarqueeView();
                initMarqueeView2();

                mAdapter.notifyDataSetChanged();

                updateScrollLayoutMaxScroll();
            }

            // Errors are ignored here: the previous header content stays.
            @Override
            public void hnErr(int code, String message) {
            }
        });
    }

    /**
     * Uses the raw carousel urls, without the HnUrl.setImageUrl mapping that setBanner applies.
     * Clicks go through the same bounds check and jump rules as the ConvenientBanner.
     */
    private void initViewPager() {
        List<String> img = new ArrayList<>();

        for (int i = 0; i < carousel.size(); i++) {
            img.add(carousel.get(i).getCarousel_url());
        }
        viewPager.initBanner(img, true)
                .addPageMargin(10, 17)
                .addPoint(6)
                .addPointBottom(7)
                .addStartTimer(5)
                .addRoundCorners(2)
                .finishConfig()
                .addBannerListener(new BannerViewPager.OnClickBannerListener() {

                    @Override
                    public void onBannerClick(int index) {

                        if (index < 0 || index > carousel.size() - 1) {
                            return;
                        }
                        HnBannerModel.DEntity.CarouselEntity data = carousel.get(index);
                        if (data != null) {
                            if (data.getCarousel_jump() != null && !TextUtils.isEmpty(data.getCarousel_jump().getType())) {
                                switch (data.getCarousel_jump().getType()) {

                                    case "sys_mag":
                                        mActivity.openActivity(HnSystemAct.class);
                                        break;
                                    case "store":
                                        ShopActFacade.openShopDetails(data.getCarousel_jump().getData().getId());
                                        break;
                                    case "goods":
                                        ShopActFacade.openGoodsDetails(data.getCarousel_jump().getData().getId(),HnBaseApplication.getmUserBean().getUser_type() == 1 || HnBaseApplication.getmUserBean().getUser_type() == 3 ? HnBaseApplication.mUserBean.getStore().getId() : "0");
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                String url = data.getCarousel_href();
                                if (!TextUtils.isEmpty(url) && url.contains("http"))
                                    HnWebActivity.luncher(mActivity, HnUiUtils.getString(R.string.app_name), data.getCarousel_href(), "banner");
                                else
                                    HnToastUtils.showToastShort(getString(R.string.invalid_url));
                            }
                        } else {
                            HnToastUtils.showToastShort(getString(R.string.invalid_url));
                        }

                    }
                });

    }

    private void initMarqueeView() {
        // Any announcement tap opens the announcement list, not the tapped item; items flip every
        // 5000 ms.
        final MarqueeFactory<View, HnHomeModel.DEntity.OfficialEntity> marqueeFactory = new ComplexLAnno(getActivity());
        marqueeFactory.setData(annoData);

        mAnnoMarquee.setOnItemClickListener(new com.seldarel.marquee.OnItemClickListener() {
            @Override
            public void onItemClickListeners(View view, Object data, int position) {
                mActivity.openActivity(HnOfficeAnnoAct.class);
            }
        });
        mAnnoMarquee.setInAndOutAnim(R.anim.in_top, R.anim.out_bottom);
        mAnnoMarquee.setMarqueeFactory(marqueeFactory);
        mAnnoMarquee.setFlipInterval(5000);


        mAnnoMarquee.startFlipping();
    }

    private void initMarqueeView2() {
        // A tap on any preview fetches the user's previews first and opens the notice screen only
        // when that request succeeds.
        final MarqueeFactory<View, HnHomeModel.DEntity.PreviewEntity> marqueeFactory = new ComplexLiveNote(getActivity());
        marqueeFactory.setData(previewData);

        mNoticeMarquee.setOnItemClickListener(new com.seldarel.marquee.OnItemClickListener() {
            @Override
            public void onItemClickListeners(View view, Object data, int position) {
                getLiveRecommed();
            }
        });
        mNoticeMarquee.setInAndOutAnim(R.anim.in_top, R.anim.out_bottom);
        mNoticeMarquee.setMarqueeFactory(marqueeFactory);
        mNoticeMarquee.setFlipInterval(5000);


        mNoticeMarquee.startFlipping();
    }

    /**
     * Sums the header height in dp, then converts it to px for mScrollLayout. Example: 4 topics
     * (base 475), announcements (+60), rlTheme visible (+130), 2 themes (+280), no previews and 10
     * grid cells (2 rows, +166) give 1111 dp.
     */
    private void updateScrollLayoutMaxScroll() {

        int height = 0;

        // These three tiers follow the recommend grid heights set in getMsgData.
        if (recommData.size() == 0) {
            height = 215;
        } else if (recommData.size() <= 2) {
            height = 365;
        } else {
            height = 475;
        }

        if (annoData.size() != 0) height += 60;

        if (rlTheme.getVisibility() == View.VISIBLE) {
            height += 130;
        }

        // Each theme row adds 140 dp.
        height += 140 * themeData.size();

        if (previewData.size() != 0) height += 60;


        // rows of the 5-column category grid, at least one
        int count = 1;
        // Rounds up to full rows of five. 7 cells give 1 + 7/5 = 2 rows, 10 cells give 10/5 = 2,
        // and fewer than 5, including none, stay at 1.
        if (mDataTab.size() % 5 != 0 && mDataTab.size() >= 5) {
            count = 1 + mDataTab.size() / 5;
        } else if (mDataTab.size() >= 5) {
            count = mDataTab.size() / 5;
        }
        HnLogUtils.d(TAG, "height:" + height + "managerHeight:" + 83 * (count));
        HnLogUtils.d(TAG, "dpheight:" + HnDimenUtil.dp2px(getActivity(), 83 * (count)));
        // The grid's measured height is only logged; the row count above is what enters the sum.
        HnLogUtils.d(TAG, "managerheight:" + manager.getHeight());
        mScrollLayout.setMaxScroll(HnDimenUtil.dp2px(getActivity(), height + 83 * count));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果（在界面上显示）
        if (requestCode == 1) {
            // Only a successful scan with data continues; the scanned text is shown in a toast
            // before it is passed on as "code".
            if (resultCode == Activity.RESULT_OK) {
                if (null != data) {
                    HnToastUtils.showToastShort("扫描结果为：" + data.getStringExtra("codedContent"));
                    startActivity(new Intent(mActivity, HnPayActivity.class).putExtra("code", data.getStringExtra("codedContent")));
                }
            }
        }

    }
}
