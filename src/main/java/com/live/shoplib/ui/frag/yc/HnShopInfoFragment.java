/*
 * Shows one store's detail page and lets the user share it, collect it, open its cart, map,
 * playback list, live room or an online service chat. initData posts three independent requests
 * keyed by store_id (store home, cart count, online service) whose replies may land in any order.
 * The store reply fills the header and stats, sets the shared fields bean, mUid, anchorId, lat and
 * lng, and then requests the owner's recent playbacks. Most click branches return early while bean
 * is still null. A live-status event over EventBus, registered in initView and dropped in
 * onDestroy, can later move anchorId and the live markers.
 */
package com.live.shoplib.ui.frag.yc;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.EventBusBean;
import com.hn.library.base.baselist.BaseViewHolder;
import com.hn.library.base.baselist.CommRecyclerAdapter;
import com.hn.library.global.HnUrl;
import com.hn.library.global.NetConstant;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.FrescoImageView;
import com.live.shoplib.R;
import com.live.shoplib.ShopActFacade;
import com.live.shoplib.ShopRequest;
import com.live.shoplib.bean.BackModel;
import com.live.shoplib.bean.GoodsCarNumModel;
import com.live.shoplib.bean.HnLiveNoticeBean;
import com.live.shoplib.bean.HnLiveSwitchDataUitl;
import com.live.shoplib.bean.HnOnlineWaiterBean;
import com.live.shoplib.bean.StoreDetailsModel;
import com.live.shoplib.ui.Hn2DMapActivity;
import com.live.shoplib.ui.HnCollectAct;
import com.live.shoplib.ui.dialog.HnShopMorePopWindow;
import com.live.shoplib.ui.dialog.ShareDialog;
import com.live.shoplib.widget.video.StoreViewPage;
import com.loopj.android.http.RequestParams;
import com.seldarel.LevelView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 店铺详情
 * A header picture (mBannerPager, StoreViewPage) opens BigPictureDialog on that picture.
 */
@SuppressLint("ValidFragment")
public class HnShopInfoFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Several widgets come in pairs that show the same data or share one click branch: mTvTitle
     * and tvTitle both get the store name, and the back, share and cart icons each have a bar
     * twin.
     */
    private TextView mTvTitle, mTvStoreName, mTvTag, mTvStoreNum, mTvSaleNum, mTvFanNum, mTvAddress, mTvAnno, mTvMore, tvLive, tvTitle;
    private CheckBox mBoxCollect;
    private LinearLayout mLLBack, mLLDot, llMore, mLlInfo;
    private RecyclerView mBackRecycler;
    private RelativeLayout mRlTitle;
    private ViewPager mBannerPager;
    private ImageView mIvBack, mIvShare, mIvBarShare, mIvBarShopCar, mIvBarBack, mIvShopCats, ivMore;
    private View mViewBack, mStatusBar;
    private FrescoImageView mIvIco;
    /**
     * mUid is the store owner's uid from the store reply's dialogue part; it feeds the share link
     * and the playback list. lat and lng stay as strings and go straight to the map screen.
     */
    private String mUid, lat, lng;
    private ShareDialog dialog;
    /**
     * Null until the store request succeeds; click handlers test it so taps made before that do
     * nothing.
     */
    public StoreDetailsModel.DEntity bean;
    private ImageView mIvAddGoodsNew, mIvAddGoodsNew2, ivShop,vpHolder;
    private PtrClassicFrameLayout mRefresh;
    private LevelView levelView;
    /**
     * Starts false and is only ever set true, by getService when at least one waiter comes back;
     * the more-menu reads it at the moment it opens.
     */
    private boolean isShowService = false;
    /**
     * Empty until the store reply copies mUid into it; a matching refresh_live_status event can
     * replace it with the event's anchor uid.
     */
    private String anchorId = "";

    @Override
    public int getContentViewId() {
        return R.layout.fragment_shop_info;
    }

    /**
     * Filled in onCreate from the arguments, so it is ready before initData sends the three
     * requests that use it.
     */
    private String store_id;

    /** The system re-creates the fragment through this, with the store_id the other one saved. */
    public HnShopInfoFragment() {
    }

    /**
     * store_id is passed through this constructor and kept in the arguments. It keys the store,
     * collect and service requests.
     */
    public HnShopInfoFragment(String store_id) {
        // Arguments are kept by the framework across re-creation, which is how store_id reaches
        // onCreate again after the no-argument constructor runs.
        Bundle args = new Bundle();
        args.putString("store_id", store_id);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the arguments Bundle set by the store_id constructor.
        store_id = getArguments().getString("store_id");
    }


    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView();
        // EventBus throws if the same subscriber registers twice, so the check lets this run again
        // on a new view without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Colours the status bar placeholder view and uses dark status-bar icons so they stay
        // visible over a light title bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.5f)
                .statusBarView(mStatusBar)
                .init();
    }

    @Override
    protected void initData() {
        // The three calls don't wait on each other; only requestBack depends on a reply, and it is
        // chained from requestData.
        requestData(store_id);
        requestGetCarNum();
        getService();
    }

    private void initView() {
        mStatusBar = mRootView.findViewById(R.id.status_bar);
        mRlTitle = (RelativeLayout) mRootView.findViewById(R.id.mRlTitle);
        mLLDot = (LinearLayout) mRootView.findViewById(R.id.mLLDot);
        mLLBack = (LinearLayout) mRootView.findViewById(R.id.mLLBack);
        mViewBack = mRootView.findViewById(R.id.mViewBack);
        mTvTitle = (TextView) mRootView.findViewById(R.id.mTvTitle);
        mIvBack = (ImageView) mRootView.findViewById(R.id.mIvBack);
        mIvShare = (ImageView) mRootView.findViewById(R.id.mIvShare);
        mIvBarShare = (ImageView) mRootView.findViewById(R.id.mIvBarShare);
        mIvBarShopCar = (ImageView) mRootView.findViewById(R.id.mIvBarShopCar);
        mIvBarBack = (ImageView) mRootView.findViewById(R.id.mIvBarBack);
        mBoxCollect = (CheckBox) mRootView.findViewById(R.id.mBoxCollect);
        mIvShopCats = (ImageView) mRootView.findViewById(R.id.mIvShopCats);
        mBannerPager = (ViewPager) mRootView.findViewById(R.id.mBannerPager);
        mIvIco = (FrescoImageView) mRootView.findViewById(R.id.mIvIco);
        mBackRecycler = (RecyclerView) mRootView.findViewById(R.id.mBackRecycler);
        mTvStoreName = (TextView) mRootView.findViewById(R.id.mTvStoreName);
        mTvTag = (TextView) mRootView.findViewById(R.id.mTvTag);
        mTvStoreNum = (TextView) mRootView.findViewById(R.id.mTvStoreNum);
        mTvSaleNum = (TextView) mRootView.findViewById(R.id.mTvSaleNum);
        mTvFanNum = (TextView) mRootView.findViewById(R.id.mTvFanNum);
        mTvAddress = (TextView) mRootView.findViewById(R.id.mTvAddress);
        mTvAnno = (TextView) mRootView.findViewById(R.id.mTvAnno);
        mTvMore = (TextView) mRootView.findViewById(R.id.mTvMore);
        mIvAddGoodsNew = (ImageView) mRootView.findViewById(R.id.mIvAddGoodsNew);
        mIvAddGoodsNew2 = (ImageView) mRootView.findViewById(R.id.mIvAddGoodsNew2);
        ivMore = (ImageView) mRootView.findViewById(R.id.ivMore);
        llMore = (LinearLayout) mRootView.findViewById(R.id.llMore);
        tvTitle = (TextView) mRootView.findViewById(R.id.tvTitle);
        tvLive = (TextView) mRootView.findViewById(R.id.tv_seller_status);
        levelView = (LevelView) mRootView.findViewById(R.id.mLevelView);
        ivShop = (ImageView) mRootView.findViewById(R.id.ivShop);
        vpHolder =  (ImageView) mRootView.findViewById(R.id.vp_holder);
        mLlInfo = (LinearLayout) mRootView.findViewById(R.id.ll_info);
        // Tapping the info row opens the store profile for store_id, whether or not the store
        // reply has arrived.
        mLlInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopActFacade.openStoreMsg(store_id);
            }
        });
        mRefresh = (PtrClassicFrameLayout) mRootView.findViewById(R.id.mRefresh);
        // Refresh options and the shared click listener must be set after every view above is
        // bound, or the calls would hit null fields.
        setListener();
        setClickListener();
        // setClickListener just above gave mTvMore this fragment as its listener; this line
        // replaces it, so taps run here and need bean, its dialogue and the store uid to be
        // present.
        mTvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean != null && bean.getDialogue() != null && bean.getDialogue().getStore_uid() != null) {
                    ShopActFacade.openBackList(bean.getDialogue().getStore_uid(), "店铺精彩回放");
                }
            }
        });
        // The playback block starts hidden and is only shown by requestBack when it gets at least
        // one item.
        mBackRecycler.setVisibility(View.GONE);
        mLLBack.setVisibility(View.GONE);
        mViewBack.setVisibility(View.GONE);
    }


    private void setListener() {
        mRefresh.setEnabledNextPtrAtOnce(true);
        mRefresh.setKeepHeaderWhenRefresh(true);
        // Keeps a sideways drag, such as on the banner pager, from starting a pull-to-refresh.
        mRefresh.disableWhenHorizontalMove(true);
    }

    private void requestData(String store_id) {
        RequestParams params = new RequestParams();
        params.put("store_id", store_id);
        HnHttpUtils.postRequest("/shop/store/storeHome", params, "店铺详情", new HnResponseHandler<StoreDetailsModel>(StoreDetailsModel.class) {
            // Fills every header view from the reply's d part, then stores it in bean, so click
            // handlers stay inert until all views are set.
            @Override
            public void hnSuccess(String responseInfo) {
                // Responses can arrive after the activity closes or the fragment leaves it (as on
                // a rotation), so view updates are skipped then.
                if (mActivity == null || mActivity.isFinishing()) return;
                // The banner is built before bean is set; its own rules for an empty gallery are
                // in initBanner.
                initBanner(model.getD().getVideo(), model.getD().getImg());
                mIvIco.setImageURI(Uri.parse(HnUrl.setImageUrl(model.getD().getIcon())));
                mTvTitle.setText(model.getD().getName());
                tvTitle.setText(model.getD().getName());
                mTvStoreName.setText(model.getD().getName());
                // Both live markers show only when live_status is exactly "Y"; null or any other
                // value hides them.
                mTvTag.setVisibility(TextUtils.equals(model.getD().getLive_status(), "Y") ? View.VISIBLE : View.GONE);
                tvLive.setVisibility(TextUtils.equals(model.getD().getLive_status(), "Y") ? View.VISIBLE : View.GONE);
                mTvStoreNum.setText(model.getD().getGoods_num());
                mTvSaleNum.setText(model.getD().getGoods_sales());
                mTvFanNum.setText(model.getD().getUser_fans_total());
                mTvAddress.setText(model.getD().getProvince() + " " + model.getD().getCity() + " " + model.getD().getDistrict() + " " + model.getD().getAddress());
                // A null or empty notice shows a fixed placeholder instead of a blank line.
                if (TextUtils.isEmpty(model.getD().getNotice())) mTvAnno.setText("暂无公告");
                else
                    mTvAnno.setText(model.getD().getNotice());
                bean = model.getD();
                // The collect box is checked only for "Y"; onClick toggles this same value after
                // each collect call returns.
                mBoxCollect.setChecked(TextUtils.equals("Y", model.getD().getIs_collect()));
                mUid = model.getD().getDialogue().getStore_uid();
                // The store's owner is its anchor, until a live-status event names one.
                anchorId = mUid;
                // Playbacks are looked up by the owner's uid, not by store_id.
                requestBack(model.getD().getDialogue().getStore_uid());


                lat = model.getD().getLat();
                lng = model.getD().getLng();
                // 按认证类型显示店铺标识
                String certification_type = model.getD().getCertification_type();
                // Picks the badge for the three known certification types; any other value leaves
                // ivShop with its layout image.
                switch (certification_type) {
                    case "flagship_shop":
                        ivShop.setImageResource(R.drawable.exclusive_qijian);
                        break;
                    case "own_shop":
                        ivShop.setImageResource(R.drawable.exclusive_ziying);
                        break;
                    case "user_shop":
                        ivShop.setImageResource(R.drawable.exclusive_shop);
                        break;
                }
                // A level that is not a plain integer, for example "3.5", "" or null, throws
                // NumberFormatException and the view falls back to level 1.
                try {
                    levelView.setLevelAnchor(Integer.valueOf(model.getD().getAnchor_level()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    levelView.setLevelAnchor(1);
                }

                // The tip needs both counts present and at least one above zero: collect "0" with
                // buy "2" shows it, "0" with "0" does not, and an empty buy count hides it even if
                // collect is "5".
                if (!TextUtils.isEmpty(model.getD().getGoods_collect_num()) && !TextUtils.isEmpty(model.getD().getGoods_buy_num())) {
                    if (Float.parseFloat(model.getD().getGoods_collect_num())>0 || Float.parseFloat(model.getD().getGoods_buy_num())>0) {
                        showTipsPop(model.getD().getGoods_collect_num(), model.getD().getGoods_buy_num());
                    }
                }
            }

            @Override
            public void hnErr(int errId, String errInfo) {
                HnToastUtils.showToastShort(errInfo);
            }
        });
    }

    /**
     * Opens a small focusable popup telling the user how many goods they bought and collected
     * here; tapping it opens the collection screen for this store and closes the popup.
     */
    private void showTipsPop(String goods_collect_num, String goods_buy_num) {
        View contentView = View.inflate(mActivity, R.layout.popup_shop_go_tips, null);
        final PopupWindow window = new PopupWindow(contentView, getResources().getDimensionPixelOffset(R.dimen.dp_209), getResources().getDimensionPixelOffset(R.dimen.dp_57), true);
        // A background drawable is set so the popup's outside-touch and back-key dismissal work,
        // while staying see-through.
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        TextView tvTips = (TextView) contentView.findViewById(R.id.tvTips);
        RelativeLayout rlBg = (RelativeLayout) contentView.findViewById(R.id.rlBg);
        tvTips.setText("您在此商店购买过" + goods_buy_num + "件商品，收藏过" + goods_collect_num + "件商品，点击查看==>>");
        // Offsets move the popup 100 px left and dp_72 up from the bottom of the store name, so it
        // sits over the name instead of under it.
        window.showAsDropDown(mTvStoreName, -(100), -getResources().getDimensionPixelOffset(R.dimen.dp_72));
        rlBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HnCollectAct.Companion.launcher(mActivity,store_id);
                window.dismiss();
            }
        });
    }

    private void requestGetCarNum() {
        // Sends no parameters; the red badges on both cart icons show only when the reply reports
        // a non-zero count.
        HnHttpUtils.postRequest("/shop/cart/cartEmpty", null, "购物车数量", new HnResponseHandler<GoodsCarNumModel>(GoodsCarNumModel.class) {
            @Override
            public void hnSuccess(String responseInfo) {
                if (mActivity == null || mActivity.isFinishing()) return;
                // A missing d part counts the same as a count of 0 and hides both badges.
                if (model.getD() == null || model.getD().getNum() == 0) {
                    if (mIvAddGoodsNew != null)
                        mIvAddGoodsNew.setVisibility(View.GONE);
                    if (mIvAddGoodsNew2 != null)
                        mIvAddGoodsNew2.setVisibility(View.GONE);
                } else {
                    if (mIvAddGoodsNew != null)
                        mIvAddGoodsNew.setVisibility(View.VISIBLE);
                    if (mIvAddGoodsNew2 != null)
                        mIvAddGoodsNew2.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void hnErr(int errId, String errInfo) {
                // On error both badges are hidden rather than left at whatever the layout showed.
                if (mIvAddGoodsNew != null)
                    mIvAddGoodsNew.setVisibility(View.GONE);
                if (mIvAddGoodsNew2 != null)
                    mIvAddGoodsNew2.setVisibility(View.GONE);
            }
        });
    }

    /*回放*/
    private void requestBack(final String user_id) {
        // Asks for page 1 with pagesize 3, so at most three playbacks are shown, filling one row
        // of the three-column grid.
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("page", "1");
        params.put("pagesize", "3");
        HnHttpUtils.postRequest("/live/playback/anchor", params, "回放", new HnResponseHandler<BackModel>(BackModel.class) {
            @Override
            public void hnSuccess(String responseInfo) {
                if (mActivity == null || mActivity.isFinishing()) return;
                // Made final so the adapter below can read the list; the adapter keeps this list
                // and does not re-query.
                final List<BackModel.DEntity.VideosEntity.ItemsEntity> data = model.getD().getVideos().getItems();
                // An empty list re-hides the section, matching the state initView leaves it in.
                if (data.size() < 1) {
                    mBackRecycler.setVisibility(View.GONE);
                    mLLBack.setVisibility(View.GONE);
                    mViewBack.setVisibility(View.GONE);
                    return;
                }
                mBackRecycler.setVisibility(View.VISIBLE);
                mLLBack.setVisibility(View.VISIBLE);
                mViewBack.setVisibility(View.VISIBLE);
                mBackRecycler.setHasFixedSize(true);
                mBackRecycler.setLayoutManager(new GridLayoutManager(mActivity, 3));
                mBackRecycler.setAdapter(new CommRecyclerAdapter() {

                    @Override
                    protected void onBindView(BaseViewHolder holder, final int position) {
                        FrescoImageView iv = (FrescoImageView) holder.getView(R.id.mIvIco);
                        iv.setImageURI(HnUrl.setImageUrl(data.get(position).getImage_url()));
                        // Each cell shows the online count with a "人" suffix and the start time
                        // formatted as month-day hour:minute.
                        holder.setTextViewText(R.id.mTvNum, data.get(position).getOnlines() + "人");
                        holder.setTextViewText(R.id.mTvDate, HnDateUtils.dateFormat(data.get(position).getStart_time(), "MM-dd HH:mm"));
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // user_id here is the store owner's uid passed in by requestData;
                                // the item supplies the playback URL and share data.
                                ShopActFacade.openPlayBack(user_id, data.get(position).getPlayback_url(), data.get(position).getShare());
                            }
                        });
                    }

                    @Override
                    protected int getLayoutID(int position) {
                        return R.layout.item_back_shop_deatil;
                    }

                    @Override
                    public int getItemCount() {
                        return data.size();
                    }
                });
            }

            @Override
            public void hnErr(int errId, String errInfo) {
                HnToastUtils.showToastShort(errInfo);
            }
        });
    }

    public void initTab(final List<StoreDetailsModel.DEntity.ColumnEntity> tabs, String total) {
    }


    /**
     * With no images and an empty video it shows the vp_holder placeholder and leaves the pager
     * with no adapter; otherwise StoreViewPage gets the pager and the dot row so it can drive
     * paging and the dots itself.
     */
    public void initBanner(String video, List<String> img) {
        if (mBannerPager == null) return;
        if (img.size() == 0 && TextUtils.isEmpty(video)) {
            vpHolder.setVisibility(View.VISIBLE);
            return;
        }
        mBannerPager.setAdapter(new StoreViewPage(getChildFragmentManager(), mActivity, mBannerPager, mLLDot, video, img));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Forwards results to the last ShareDialog opened here, since sharing may hand control to
     * another activity and report back through this fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (dialog != null)
            dialog.setActivityResult(requestCode, resultCode, data);
    }

    /**
     * Dispatches by view identity; paired icons share a branch so the title bar and the floating
     * bar act the same.
     */
    @Override
    public void onClick(View v) {
        if (v == mIvBack || v == mIvBarBack) {
            mActivity.finish();
        } else if (v == mIvShare || v == mIvBarShare) {
            if (bean == null) return;
            // The user_id suffix starts with "&", so it joins as an extra query parameter only
            // when the share link from bean already has a query part.
            dialog = new ShareDialog(ShareDialog.Type.Store, getChildFragmentManager()).setStoreShare(bean.getName(), bean.getIcon(), bean.getShare() + "&user_id=" + mUid).show();
        } else if (v == mIvShopCats || v == mIvBarShopCar) {
            ShopActFacade.openGoodsCar();
        } else if (v == mBoxCollect) {
            if (bean == null) return;
            // Collecting your own store is refused by comparing the UID stored in preferences with
            // the store owner's user id, and the box is reset.
            if (TextUtils.equals(HnPrefUtils.getString("UID", ""), bean.getUser_id())) {
                HnToastUtils.showToastShort("不能收藏自己哦~");
                mBoxCollect.setChecked(false);
                return;
            }
            // The box is disabled until the collect callback or the 3-second timer below
            // re-enables it, to stop repeated requests.
            mBoxCollect.setEnabled(false);
            // A CheckBox flips its state before onClick runs, so isChecked is already the new
            // choice: "1" to collect, "0" to uncollect.
            ShopRequest.collectShop(store_id, mBoxCollect.isChecked() ? "1" : "0", new ShopRequest.OnRespondNothing() {
                @Override
                public void finishs() {
                    mBoxCollect.setEnabled(true);
                    // The local flag is flipped instead of read from the reply, keeping bean in
                    // step with the box for later taps.
                    bean.setIs_collect(TextUtils.equals("Y", bean.getIs_collect()) ? "N" : "Y");
                    HnToastUtils.showToastShort(mBoxCollect.isChecked() ? "收藏成功" : "取消收藏成功");
                }
            });
            // 请求无回应时，3秒后恢复可点击
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBoxCollect.setEnabled(true);
                }
            }, 3000L);
        } else if (v == mTvMore) {
            if (bean == null) return;
            ShopActFacade.openBackList(mUid, "店铺精彩回放");
        } else if (v == mIvIco) {//查看店铺信息
            if (bean == null) return;
            ShopActFacade.openStoreMsg(store_id);
        } else if (v == ivMore || v == llMore) {
            if (bean == null) return;
            // The menu gets isShowService as it stands now, so opening it before getService
            // returns passes false.
            HnShopMorePopWindow mPopWindow = new HnShopMorePopWindow(mActivity, isShowService);
            mPopWindow.Show(ivMore, 0, 20);
            mPopWindow.setClickListener(new HnShopMorePopWindow.PopupClickListener() {
                @Override
                public void clickPosition(int position) {
                    // Positions 0 to 4 lead to home, cart, share, service chat and messages; any
                    // other position does nothing.
                    switch (position) {
                        case 0:
                            ARouter.getInstance().build("/app/HnMainActivity").navigation(); //主页
                            break;
                        case 1:
                            ShopActFacade.openGoodsCar(); //购物车
                            break;
                        case 2:
                            if (bean == null) return;
                            dialog = new ShareDialog(ShareDialog.Type.Store, getChildFragmentManager()).setStoreShare(bean.getName(), bean.getIcon(), bean.getShare() + "&user_id=" + mUid).show();

                            break;
                        case 3:
                            popWaiterSelect();
                            break;
                        case 4:
                            ARouter.getInstance().build("/app/HnMyMessageActivity").navigation();
                            break;
                    }
                }
            });
        } else if (v == mTvAddress) {
            if (bean == null) return;

            // The map screen gets the address parts joined with no spaces, unlike the spaced text
            // in mTvAddress.
            Hn2DMapActivity.Companion.launcher(mActivity, bean.getIcon(),
                    bean.getProvince() + bean.getCity() + bean.getDistrict() + bean.getAddress(), bean.getName(), lat, lng);
        }else if (v == tvLive) {
            // anchorId comes with the store's load, or with a later refresh_live_status event.
            HnLiveSwitchDataUitl.joinRoom(mActivity, anchorId, "");

        }

    }

    // 初始化监听。
    private void setClickListener() {
        // Every view listed here sends its taps to onClick, though mTvMore is reassigned
        // afterwards in initView.
        ivMore.setOnClickListener(this);
        mTvMore.setOnClickListener(this);
        mBoxCollect.setOnClickListener(this);
        mIvShopCats.setOnClickListener(this);
        mIvBarShopCar.setOnClickListener(this);
        mIvShare.setOnClickListener(this);
        mIvBarShare.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        mIvBarBack.setOnClickListener(this);
        llMore.setOnClickListener(this);
        mTvAddress.setOnClickListener(this);
        tvLive.setOnClickListener(this);
        mIvIco.setOnClickListener(this);
    }


    /**
     * Kept in a field so popWaiterSelect can refuse to build a second dialog while one is showing.
     */
    private AlertDialog waiterDialog;

    private void getService() {
        RequestParams params = new RequestParams();
        params.put("store_id", store_id);
        // A store_id of "0" skips the request, leaving isShowService false.
        if ("0".equals(store_id))
            return;
        HnHttpUtils.postRequest("/shop/store/storeCustomerOnline", params, TAG, new HnResponseHandler<HnOnlineWaiterBean>(mActivity, HnOnlineWaiterBean.class) {
            @Override
            public void hnSuccess(String sucessMsg) {
                // Any non-empty waiter list turns the service option on; an empty or missing list
                // leaves the flag as it was.
                if (model.getD() != null &&
                        model.getD() != null &&
                        model.getD().size() > 0) {
                    isShowService = true;
                }
            }

            @Override
            public void hnErr(int errId, String errInfo) {
                HnToastUtils.showToastShort(errInfo);
            }
        });
    }

    /**
     * Builds the waiter picker but shows it only after a fresh storeCustomerOnline request returns
     * a non-empty list; otherwise a toast reports no online service.
     */
    private void popWaiterSelect() {
        if (waiterDialog != null && waiterDialog.isShowing()) {
            return;
        }
        // Holds at most one choice under a single fixed key, since the anonymous listeners below
        // need a final holder they can change.
        final HashMap<String, HnOnlineWaiterBean.DBean> checkedWaiterMap = new HashMap<>();

        View view = getLayoutInflater().inflate(R.layout.dialog_list_cancel, null);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        final TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a private chat with the chosen waiter; with no choice yet it does nothing,
                // and the dialog stays open either way.
                HnOnlineWaiterBean.DBean bean = checkedWaiterMap.get("checked_waiter");
                if (null != bean) {
                    ShopActFacade.openPrivateChat(bean.getUser_id(), bean.getUser_nickname(), bean.getDialog_id());
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                waiterDialog.dismiss();
            }
        });
        RecyclerView rvWaiter = (RecyclerView) view.findViewById(R.id.recyclerView);

        rvWaiter.setLayoutManager(new LinearLayoutManager(mActivity));
        // A row's box is ticked when its dialog_id matches the chosen waiter's, so only one row
        // looks selected; all three status labels are hidden.
        final BaseQuickAdapter fAdapter = new BaseQuickAdapter<HnOnlineWaiterBean.DBean, com.chad.library.adapter.base.BaseViewHolder>(R.layout.item_client_see_waiter) {
            @Override
            protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, HnOnlineWaiterBean.DBean item) {
                ((FrescoImageView) helper.getView(R.id.fiv_avatar)).setImageURI(NetConstant.setImageUri(item.getUser_avatar()));
                ((TextView) helper.getView(R.id.tv_name)).setText(item.getUser_nickname());
                ((CheckBox) helper.getView(R.id.ck_sel)).setChecked(checkedWaiterMap.get("checked_waiter") != null &&
                        TextUtils.equals(checkedWaiterMap.get("checked_waiter").getDialog_id(), item.getDialog_id()));
                helper.getView(R.id.tv_statusFree).setVisibility(View.GONE);//在线
                helper.getView(R.id.tv_statusInChat).setVisibility(View.GONE);//忙碌
                helper.getView(R.id.tv_statusOffline).setVisibility(View.GONE);//离线
            }
        };
        fAdapter.bindToRecyclerView(rvWaiter);
        waiterDialog = new AlertDialog.Builder(mActivity, R.style.PXDialog).setView(view).create();

        bean.getUser_id();
        fAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A new pick replaces the old one, and the full refresh re-runs convert so the
                // previous row's box clears.
                checkedWaiterMap.put("checked_waiter", ((HnOnlineWaiterBean.DBean) (adapter.getItem(position))));
                tvOk.setEnabled(true);
                fAdapter.notifyDataSetChanged();
            }
        });
        RequestParams params = new RequestParams();
        params.put("store_id", store_id);
        HnHttpUtils.postRequest("/shop/store/storeCustomerOnline", params, TAG, new HnResponseHandler<HnOnlineWaiterBean>(mActivity, HnOnlineWaiterBean.class) {
            @Override
            public void hnSuccess(String sucessMsg) {


                if (model.getD() != null &&
                        model.getD() != null &&
                        model.getD().size() > 0) {
                    // The adapter gets the new list before the dialog is shown, so it opens
                    // already filled.
                    fAdapter.replaceData(model.getD());
                    if (model.getD() == null && fAdapter.getEmptyViewCount() == 0) {
                        fAdapter.setEmptyView(R.layout.empty_waiter);
                    }

                    // Size and gravity are applied after show, making the dialog span the display
                    // width at the bottom of the screen.
                    waiterDialog.show();
                    Window window = waiterDialog.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
                    window.setAttributes(lp);
                } else {
                    HnToastUtils.showToastShort("暂无在线客服");
                }
            }

            @Override
            public void hnErr(int errId, String errInfo) {
                HnToastUtils.showToastShort(errInfo);
            }
        });


    }

    private void jumpToPrivateChat(String sessionId, String sessionName) {
    }

    //接收通知更新直播状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean bean) {
        // Only an event for this store sets anchorId and the live markers.
        if (bean.getType().equals("refresh_live_status")) {
            HnLiveNoticeBean liveNoticeBean = (HnLiveNoticeBean) bean.getObj();
            String storeId = liveNoticeBean.getData().getStore_id();
            int status = liveNoticeBean.getStatus();
            // Events for other stores are ignored; for this one a status of 0 hides both live
            // markers and any other value shows them.
            if (storeId != null && storeId.equals(store_id)) {
                anchorId = liveNoticeBean.getData().getAnchor_user_id();
                tvLive.setVisibility(status == 0 ? View.GONE : View.VISIBLE);
                mTvTag.setVisibility(status == 0 ? View.GONE : View.VISIBLE);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView; the check keeps unregister from running for a
        // subscriber that never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
