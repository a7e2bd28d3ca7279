/*
 * Drives the signed-in user's personal page: it shows profile data, order counts, real-name and
 * store certification state, and routes each entry tap to the matching screen. Data comes from
 * several asynchronous requests. The HnMineFragmentBiz user and order requests report back through
 * requestSuccess/requestFail, keyed by request code, while the real-name, sign-in and
 * store-profile requests each update their views in their own handler. onResume fires all of these
 * again, and a pull-down refresh fires all but the sign-in one. The cached results (result,
 * mRealNameState, storeState, state, can, store_id) decide what onViewClicked opens. ButterKnife
 * binds views in onCreateView and clears them in onDestroyView, which is why late callbacks first
 * check a bound view for null.
 */
package com.selvitec.live.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.global.HnConstants;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.model.HnLoginBean;
import com.hn.library.model.HnLoginModel;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnBadgeView;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.FrescoImageView;
import com.selvitec.live.R;
import com.selvitec.live.activity.CollectionAct;
import com.selvitec.live.activity.HnAnchorAboutAct;
import com.selvitec.live.activity.HnAuthStateActivity;
import com.selvitec.live.activity.HnAuthenticationActivity;
import com.selvitec.live.activity.HnMyFansActivity;
import com.selvitec.live.activity.HnMyFollowActivity;
import com.selvitec.live.activity.HnMyMessageActivity;
import com.selvitec.live.activity.HnSettingActivity;
import com.selvitec.live.activity.HnWebActivity;
import com.selvitec.live.activity.account.HnRechargeAct;
import com.selvitec.live.activity.yc.HnCouponActivity;
import com.selvitec.live.activity.yc.HnMyExclusiveActivity;
import com.selvitec.live.activity.yc.HnMyReceiptActivity;
import com.selvitec.live.activity.yc.HnShopListActivity;
import com.selvitec.live.biz.user.userinfo.HnMineFragmentBiz;
import com.selvitec.live.model.HnAuthDetailModel;
import com.selvitec.live.model.OrderInforModel;
import com.selvitec.live.model.SignModel;
import com.live.shoplib.ShopActFacade;
import com.live.shoplib.bean.SellerCenterModel;
import com.loopj.android.http.RequestParams;
import com.seldarel.LevelView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 * The head (mRlHead) opens the older Me page (HnMineFragment: profile, invite, account) over it.
 */
@SuppressLint("LongLogTag")
public class HnUserFragment extends BaseFragment implements BaseRequestStateListener {


    /**
     * Created in initView with this fragment as its listener, so its "user_info" and "order_info"
     * results arrive in requestSuccess.
     */
    private HnMineFragmentBiz mHnMineFragmentBiz;//我的-业务处理
    /**
     * Taken from the last user_info response and passed to the settings screen; it is null until
     * that response arrives.
     */
    private String uid;

    /**
     * Gets the status bar height added in initView, and a tap on it opens HnMineFragment on top of
     * this page.
     */
    @BindView(R.id.mRlHead)
    RelativeLayout mRlHead;
    @BindView(R.id.mIvSetting)
    ImageView mIvSetting;//设置
    @BindView(R.id.mIvSetting2)
    ImageView mIvSetting2;//设置
    @BindView(R.id.mIvMsg)
    ImageView mIvMsg;//消息
    @BindView(R.id.mIvMsg2)
    ImageView mIvMsg2;//消息
    @BindView(R.id.mIvIco)
    FrescoImageView mIvIco;//头像
    @BindView(R.id.mIvSex)
    ImageView mIvSex;//性别
    @BindView(R.id.lineAnchorAbout)
    View lineAnchorAbout;
    @BindView(R.id.lineSeller)
    View lineSeller;
    @BindView(R.id.mTvName)
    TextView mTvName;//用户昵称
    @BindView(R.id.mLLAuthentication)
    LinearLayout mLLAuthentication;//实名认证
    @BindView(R.id.mLLSeller)
    LinearLayout mLLSeller;//商家中心
    @BindView(R.id.mLLAnchorAbout)
    LinearLayout mLLAnchorAbout;//主播中心
    @BindView(R.id.mTvAuth)
    TextView mTvAuth;//实名认证
    @BindView(R.id.mTvCare)
    TextView mTvCare;//关注数
    @BindView(R.id.mTvFans)
    TextView mTvFans;//粉丝数
    @BindView(R.id.mLevelView)
    LevelView mLevelView;//等级
    @BindView(R.id.mTvTrackNum)
    TextView mTvTrackNum;//追踪
    @BindView(R.id.mLLBuyer)
    LinearLayout mLLBuyer;//买家订单
    @BindView(R.id.mLLSellerOrder)
    LinearLayout mLLSellerOrder;//卖家订单
    @BindView(R.id.mLLCollect)
    LinearLayout mLLCollect;//商品收藏
    @BindView(R.id.mLLAccount)
    LinearLayout mLLAccount;//我的账户
    @BindView(R.id.mLLShopAddress)
    LinearLayout mLLShopAddress;//我的收获地址
    @BindView(R.id.mLLShopCar)
    LinearLayout mLLShopCar;//购物车
    @BindView(R.id.mLLEarnings)
    LinearLayout mLLEarnings;//收益
    @BindView(R.id.mTvWaitPayNum)
    TextView mTvWaitPayNum;//待付款数量
    @BindView(R.id.mTvWaitDeliverNum)
    TextView mTvWaitDeliverNum;//待发货数量
    @BindView(R.id.mTvWaitGetNum)
    TextView mTvWaitGetNum;//待收货数量
    @BindView(R.id.mTvEvaluateNum)
    TextView mTvEvaluateNum;//待评价数量
    @BindView(R.id.mTvRefundNum)
    TextView mTvRefundNum;//退款数量
    @BindView(R.id.mTvNewMsg)
    HnBadgeView mTvNewMsg;//消息数量
    @BindView(R.id.mTvNewMsg2)
    HnBadgeView mTvNewMsg2;//消息数量
    @BindView(R.id.mTvShopWaitPay)
    TextView mTvShopWaitPay;//待付款
    @BindView(R.id.mTvShopWaitDeliver)
    TextView mTvShopWaitDeliver;//待发货
    @BindView(R.id.mTvShopWaitGet)
    TextView mTvShopWaitGet;//待收货
    @BindView(R.id.mTvShopEvaluate)
    TextView mTvShopEvaluate;//待评价
    @BindView(R.id.mTvShopGoods)
    TextView mTvShopGoods;//商品退款售后
    @BindView(R.id.mIvSign)
    ImageView mIvSign;//签到角标
    @BindView(R.id.mScroll)
    NestedScrollView mScroll;
    @BindView(R.id.mLLTitle2)
    LinearLayout mLLTitle2;
    @BindView(R.id.mRefresh)
    PtrClassicFrameLayout mRefresh;

    /**
     * Holds "0" (not submitted), "1" (under review), "2" (certified) or "3" (rejected), as set by
     * getRealNameState. It is null until the first successful check, and the authentication tap
     * does nothing while it is null.
     */
    private String mRealNameState; // 当前这个用户的实名认证状态
    /**
     * Becomes true after the first order_info response that has a profile. The seller center opens
     * only once it is true.
     */
    private boolean can = false;
    /**
     * The last user bean given to updateUi. It is sent to the settings screen and, while null,
     * blocks the authentication tap.
     */
    private HnLoginBean result;

    /**
     * Registration is guarded because EventBus rejects a second register of the same subscriber,
     * and this method can run again for a new view while the fragment is still registered.
     */
    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        HnUiUtils.addStatusHeight2View(getActivity(), mRlHead);
        mHnMineFragmentBiz = new HnMineFragmentBiz(mActivity);
        mHnMineFragmentBiz.setBaseRequestStateListener(this);
        // The page is added into the same container id as this fragment and put on the back stack,
        // so Back removes it and this page shows again.
        mRlHead.setOnClickListener(v -> getFragmentManager().beginTransaction().add(getId(), new HnMineFragment()).addToBackStack(null).commit());
    }

    @Override
    public int getContentViewId() {
        return R.layout.frag_user;
    }

    @Override
    public void requesting() {

    }

    @Override
    @SuppressLint("NewApi")
    protected void initData() {
        mHnMineFragmentBiz.requestToUserInfo();//我的-请求用户数据
        mHnMineFragmentBiz.requestToOrderInfo();
        // Only pull-down is enabled, and onLoadMoreBegin just ends the gesture if one ever starts.
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        mRefresh.setEnabledNextPtrAtOnce(true);
        mRefresh.setKeepHeaderWhenRefresh(true);
        mRefresh.disableWhenHorizontalMove(true);
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                if (mRefresh != null)
                    mRefresh.refreshComplete();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The header is released at once rather than after the responses arrive; the views
                // update later as each request returns.
                if (mRefresh != null)
                    mRefresh.refreshComplete();
                if (mHnMineFragmentBiz != null){
                    // Unlike onResume, a pull refresh does not re-check sign-in state or the store
                    // profile.
                    mHnMineFragmentBiz.requestToUserInfo();
                    mHnMineFragmentBiz.requestToOrderInfo();
                    getRealNameState();
                }
            }
        });
        mScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The compact title bar appears once the page has scrolled more than 150 px. For
                // example, scrollY 151 shows it and scrollY 150 hides it.
                if (scrollY > 150) {
                    mLLTitle2.setVisibility(View.VISIBLE);
                }else {
                    mLLTitle2.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Store state read from the "STORE_STATE" preference on each resume, default "1". Only "1"
     * lets an approved store open the seller center; any other value shows the frozen-store toast
     * instead.
     */
    private String state = "1";
    /**
     * Store certification status from the orderProfile response: "Y" approved, "N" rejected, "C"
     * under review, "Z" not certified. It stays null until the first response with a status, and
     * the seller tap is ignored until then.
     */
    private String storeState;
    /**
     * Store id from the profile block of the order_info response, passed to the seller center.
     */
    private String store_id;

    @Override
    public void onResume() {
        super.onResume();
        if (mHnMineFragmentBiz != null){

            // The preference is re-read every time the page resumes, so a value written elsewhere
            // while this page was hidden takes effect on return.
            state = HnPrefUtils.getString("STORE_STATE", "1");
            mHnMineFragmentBiz.requestToUserInfo();
            mHnMineFragmentBiz.requestToOrderInfo();
            getRealNameState();
            getSign();
        }
        // Runs even when the biz object is null, so the store status is requested on every resume.
        requestData();
    }

    @OnClick({R.id.mIvSetting, R.id.mIvMsg, R.id.mLLSeller, R.id.mIvQrcode, R.id.mLLAuthentication
            , R.id.mLlFans, R.id.mLLCollect, R.id.mLLEarnings, R.id.mRlPay, R.id.mRlDeliver, R.id.mRlGet
            , R.id.mRlEvaluate, R.id.mRlRefund, R.id.mLFouces, R.id.mLLAccount, R.id.mLLSellerOrder, R.id.mLLShopAddress
            , R.id.mLLShopCar, R.id.mLLTrack, R.id.mLLLevel, R.id.mLLAnchorAbout, R.id.mLLExclusive, R.id.mLLSign, R.id.mIvSetting2
            , R.id.mIvMsg2, R.id.mLLCoupon, R.id.mLLBuyer})
    public void onViewClicked(View view) {
        // Each case only opens a screen, except authentication and seller center. Those two branch
        // on state cached by earlier responses, so taps made before the responses arrive may do
        // nothing.
        switch (view.getId()) {

            case R.id.mLLLevel: //等级
                HnWebActivity.luncher(mActivity,getString(R.string.user_level), "http://api.shop-live.example/v1/user/level/index", "level");
                break;
            case R.id.mLLSign://签到
                // The time the sign-in page was opened is saved under the "date" preference before
                // the page is launched.
                HnPrefUtils.setLong("date", System.currentTimeMillis());
                HnWebActivity.luncher(mActivity, getString(R.string.my_sign_in), "http://api.shop-live.example/v1/user/signin/detail", "sign");
                break;
            case R.id.mIvSetting://设置
            case R.id.mIvSetting2:
                Bundle bundle2 = new Bundle();
                // Both uid and result can still be null here if user_info has not returned yet.
                bundle2.putString(HnConstants.Intent.DATA, uid);
                bundle2.putSerializable("bean", result);
                mActivity.openActivity(HnSettingActivity.class, bundle2);
                break;
            case R.id.mIvMsg://消息
            case R.id.mIvMsg2://消息
                mActivity.openActivity(HnMyMessageActivity.class);
                break;
            case R.id.mIvQrcode://二维码
                mActivity.openActivity(HnMyReceiptActivity.class);
                break;
            case R.id.mLLAuthentication://实名认证
                // 认证状态尚未获取到时不处理
                if (result == null || mRealNameState == null) {
                    return;
                }
                // Two steps turn the stored code into a screen. "0" maps to -1 and opens the form
                // with hadAuth false. "1" maps to 0 and "3" maps to 1, and both open the state
                // page. "2" maps to 2 and opens the form with hadAuth true. A code outside these
                // keeps -1 and is handled like "0".
                int status = -1;
                switch (mRealNameState) {
                    case "0"://未申请
                        status = -1;
                        break;
                    case "1"://0是提交了认证资料！待审核  直接跳转认证状态页面
                        status = 0;
                        break;
                    case "2"://2成功(可申请成为主播)
                        status = 2;
                        break;
                    case "3"://3未通过认证
                        status = 1;
                        break;
                }
                switch (status) {
                    case -1://未申请
                        Intent intent = new Intent(mActivity, HnAuthenticationActivity.class);
                        intent.putExtra("hadAuth", false);
                        startActivity(intent);
                        break;
                    case 0://0是提交了认证资料！待审核  直接跳转认证状态页面
                        mActivity.openActivity(HnAuthStateActivity.class);
                        break;
                    case 1://1失败(可再次认证)
                        mActivity.openActivity(HnAuthStateActivity.class);
                        break;
                    case 2://2成功(可申请成为主播)
                        Intent intent2 = new Intent(mActivity, HnAuthenticationActivity.class);
                        intent2.putExtra("hadAuth", true);
                        startActivity(intent2);
                        break;
                }
                break;
            case R.id.mLLAnchorAbout://主播中心
                mActivity.openActivity(HnAnchorAboutAct.class);
                break;
            case R.id.mLLExclusive://守护
                mActivity.openActivity(HnMyExclusiveActivity.class);
                break;
            case R.id.mLFouces://关注
                mActivity.openActivity(HnMyFollowActivity.class);
                break;
            case R.id.mLlFans://粉丝
                mActivity.openActivity(HnMyFansActivity.class);
                break;
            case R.id.mLLCollect: //我的收藏
                mActivity.openActivity(CollectionAct.class);
                break;
            case R.id.mLLEarnings://收益
                ShopActFacade.openEarning();
                break;
            case R.id.mLLAccount://我的账户
                mActivity.openActivity(HnRechargeAct.class);
                break;
            case R.id.mLLSellerOrder://卖家订单
                // The seller order list is started through its Kotlin companion object.
                HnShopListActivity.Companion.launch(mActivity);
                break;
            case R.id.mLLShopAddress://收货地址
                ShopActFacade.openAddressReceiving();
                break;
            case R.id.mLLShopCar://购物车
                ShopActFacade.openGoodsCar();
                break;
            case R.id.mLLTrack://足迹
                ShopActFacade.openTrack();
                break;
            case R.id.mRlPay://待付款
                // The second argument picks the order list view. Index 0 is used for the buyer
                // entry, and 1 to 4 match the four pending-order badges that setOrderNum fills.
                ShopActFacade.openShopOrder(false, 1);
                break;
            case R.id.mRlDeliver://待发货
                ShopActFacade.openShopOrder(false, 2);
                break;
            case R.id.mRlGet://待收货
                ShopActFacade.openShopOrder(false, 3);
                break;
            case R.id.mRlEvaluate://待评价
                ShopActFacade.openShopOrder(false, 4);
                break;
            case R.id.mRlRefund://收货退款
                ShopActFacade.openRefundGoods();
                break;
            case R.id.mLLCoupon://优惠券
               mActivity.openActivity(HnCouponActivity.class);

                break;
            case R.id.mLLBuyer: //买家中心
                ShopActFacade.openShopOrder(false, 0);
                break;
            case R.id.mLLSeller:  //商家中心
                // 店铺认证状态尚未获取到时不处理
                if (storeState == null) {
                    break;
                }
                switch (storeState) {
                    case "Y":  // 通过
                        // An approved store opens only if the stored state is "1" and an
                        // order_info profile has set can. If state is "1" but can is still false,
                        // the tap silently does nothing.
                        if (TextUtils.equals(state, "1")) {
                            if (can)
                                ShopActFacade.openSellerCenter(store_id);
                        } else {
                            HnToastUtils.showToastShort("店铺已冻结，暂时无法操作，请联系平台");
                        }
                        break;

                    // A rejected store and one under review both reopen the store submission flow
                    // with an empty argument.
                    case "N":  //认证不通过  跳转至提交资料界面
                        ShopActFacade.openStoreAut("");
                        break;

                    case "C":  //审核中
                        ShopActFacade.openStoreAut("");
                        break;

                    case "Z":  //未认证  跳转至认证第一个界面
                        ShopActFacade.openAuthSort();
                        break;
                }
                break;
        }
    }

    /**
     * Posts to the seller order-profile endpoint with no parameters. It stores the store
     * certification status for the seller tap and shows its label in tvStatus.
     */
    private void requestData() {
        RequestParams params = new RequestParams();
        HnHttpUtils.postRequest("/shop/storeorder/orderProfile", params, "卖家中心", new HnResponseHandler<SellerCenterModel>(SellerCenterModel.class) {
            @Override
            public void hnSuccess(String responses) {
                // A view already gone is left alone. With no store data or status the previous
                // storeState is kept, so the seller click keeps using it.
                if (tvStatus == null || model.getD()==null || model.getD().getStore() == null
                        || model.getD().getStore().getStore_certification_status() == null){
                    return;
                }
                // A status outside Y/N/C/Z is still stored, but it leaves tvStatus unchanged, and
                // the seller tap then matches no case.
                storeState = model.getD().getStore().getStore_certification_status();
                switch (storeState) {
                    case "Y":  // 通过
                        tvStatus.setText("");
                        break;
                    case "N":  //认证不通过
                        tvStatus.setText("认证不通过");
                        break;
                    case "C":  //审核中
                        tvStatus.setText("审核中");
                        break;
                    case "Z":  //未认证
                        tvStatus.setText("未认证");
                        break;
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToastUtils.showToastShort(msg);
            }
        });

    }

    /**
     * Bound by ButterKnife like the fields above, whatever its position in the class.
     */
    @BindView(R.id.tvStatus)
    TextView tvStatus; //审核状态
    @BindView(R.id.tv_uid)
    TextView tvUid; // uid

    //获取实名认证状态
    private void getRealNameState() {
        // Reads is_submit and user_certification_status from the check response, turns them into
        // the local code kept in mRealNameState, and updates the label to match.
        HnHttpUtils.postRequest("/user/certification/check", null, TAG, new HnResponseHandler<HnAuthDetailModel>(HnAuthDetailModel.class) {
            @Override
            public void hnSuccess(String responses) {
                // A view already gone (ButterKnife's unbind nulls the bound fields) is left alone.
                if (getActivity() == null || mTvAuth == null) {
                    return;
                }
                if (model.getD() == null) {
                    return;
                }
                // A c of 0 means success; any other value shows the server message m and changes
                // nothing.
                if (model.getC() == 0) {
                    HnAuthDetailModel.DBean dBean = model.getD();
                    // When is_submit is not "Y", the state becomes "0" whatever the certification
                    // status. When it is "Y" but the status is none of C/Y/N, mRealNameState keeps
                    // its previous value.
                    if ("Y".equals(dBean.getIs_submit())) {
                        //用户实名信息状态（C审核中，Y审核通过，N审核不通过）
                        if ("C".equals(dBean.getUser_certification_status())) {
                            mRealNameState = "1";
                            mTvAuth.setText(R.string.applying);
                        } else if ("Y".equals(dBean.getUser_certification_status())) {
                            mRealNameState = "2";
                            mTvAuth.setText(R.string.certified);
                            // The anchor center entry and its divider are shown only on a
                            // certified result and are never hidden again here.
                            mLLAnchorAbout.setVisibility(View.VISIBLE);
                            lineAnchorAbout.setVisibility(View.VISIBLE);
                        } else if ("N".equals(dBean.getUser_certification_status())) {
                            mRealNameState = "3";
                            mTvAuth.setText(R.string.certified_fail);
                        }
                    } else {
                        mTvAuth.setText(R.string.no_apply);
                        mRealNameState = "0";
                    }
                    // Saved under "Ayth" after every successful check; it is null if no value has
                    // ever been set.
                    HnPrefUtils.setString("Ayth", mRealNameState);
                } else {
                    HnToastUtils.showToastShort(model.getM());
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    //获取签到结果
    private void getSign() {
        // Hides the sign-in badge when is_signin is "Y" and shows it otherwise. A null anywhere in
        // the response chain, or a view already unbound, ends in the catch and leaves the badge as
        // it was.
        HnHttpUtils.postRequest("/user/signin/judge", null, TAG, new HnResponseHandler<SignModel>(SignModel.class) {
            @Override
            public void hnSuccess(String responses) {
                try {
                    if (model.getD().getUser_signin().getIs_signin().equals("Y")) {
                        //已经签到了
                        mIvSign.setVisibility(View.GONE);
                    } else {
                        mIvSign.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private long oneDay = 24 * 60 * 60 * 1000;

    /**
     * Dispatches the biz callbacks by request code. A null mLLAccount means the views were already
     * unbound, so the response is dropped.
     */
    @Override
    public void requestSuccess(String requestCode, String tip, Object object) {
        if (mLLAccount == null)
            return;
        //请求获取用户数据回调
        if (TextUtils.equals(requestCode, "user_info")) {
            HnLoginModel mHnLoginModel = (HnLoginModel) object;
            if (mHnLoginModel != null && mHnLoginModel.getD()!=null && mHnLoginModel.getD().getUser_id() != null) {
                updateUi(mHnLoginModel.getD());
            }
        } else if (TextUtils.equals(requestCode, "order_info")) {
            OrderInforModel request = (OrderInforModel) object;
            // store_id and can are set from the profile block, when there is one, even when the
            // order block is missing, so the seller center can open without order counts.
            if (getActivity().isFinishing())
                return;
            // Without a data block neither the profile nor the order counts are read.
            if (request.getD() == null) return;
            if (request.getD().getProfile() != null) {
                store_id = request.getD().getProfile().getStoreId();
                can = true;
            }

            // Counts are set only when the order block exists; otherwise the badges keep their
            // last values.
            if (request == null || request.getD() == null || request.getD().getOrder() == null) {
                return;
                }
                    OrderInforModel.DEntity.OrderEntity order = request.getD().getOrder();
                    setOrderNum(mTvWaitPayNum, order.getNon_payment());
                    setOrderNum(mTvWaitDeliverNum, order.getDrop_shipping());
                    setOrderNum(mTvWaitGetNum, order.getWait_receiving());
                    setOrderNum(mTvEvaluateNum, order.getReceived());
                    setOrderNum(mTvRefundNum, order.getRefund());

             }
              }

        /**
         * Shows a count badge capped at two digits. For example, 5 shows "5", 99 shows "99", 100
         * shows "99+", and 0 or any negative value hides the badge.
         */
        private   void setOrderNum (TextView tv,int num){
                if (num > 0) {
                    tv.setVisibility(View.VISIBLE);
                    if (num > 99) {
                        tv.setText("99+");
                    } else {
                        tv.setText(num + "");
                    }

                } else {
                    tv.setVisibility(View.GONE);
                }
            }

    @Override
    public void requestFail(String requestCode, int stateCode, String errMsg) {
        // Failures arriving after the views are unbound are dropped; otherwise the error message
        // is shown as a toast.
        if (mLLAccount == null)
            return;
        HnToastUtils.showToastShort(errMsg);
    }

    /**
     * 更新UI界面
     *
     * @param data 用户的数据
     */
    private void updateUi(HnLoginBean data) {
        // Fills the header and profile views from one user bean, and keeps the bean in result for
        // the settings and authentication taps.
        if (mActivity == null || data == null) {
            return;
        }
        try {
            // result is stored before any view is touched, so it is kept even if a later step
            // throws into the outer catch.
            result = data;
            //等级
            try {
                // The level string is parsed as an integer: "12" gives 12. A non-numeric or null
                // value throws NumberFormatException and falls back to level 1.
                mLevelView.setLevel(Integer.valueOf(result.getUser_level()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                mLevelView.setLevel(1);
            }
            mTvTrackNum.setText(data.getTrack());
            //更新头像
            String portraitUrl = data.getUser_avatar();
            // A null avatar URL becomes an empty URI instead of being passed to Uri.parse as null.
            mIvIco.setImageURI(Uri.parse(portraitUrl == null ? "" : portraitUrl));
            String userName = data.getUser_nickname();
            mTvName.setText(userName);
            String sex = data.getUser_sex();
            // Only "1" selects the male icon; any other value, null included, shows the female
            // icon.
            if ("1".equals(sex)) {
                mIvSex.setImageResource(R.mipmap.man);
            } else {
                mIvSex.setImageResource(R.mipmap.girl);
            }
            data.getUser_level();
            data.getAnchor_level();
            TextUtils.isEmpty(data.getUser_intro());
            uid = data.getUser_id();
            // The uid label is the u_hao string resource followed directly by the id.
            tvUid.setText(getString(R.string.u_hao) + uid);
            String guanZhu = data.getUser_follow_total();//关注
            mTvCare.setText(HnUtils.setNoPoint(guanZhu));

            String fenSi = data.getUser_fans_total();//粉丝
            mTvFans.setText(HnUtils.setNoPoint(fenSi));
            String fuDai = data.getUser_is_member();
            if (!TextUtils.isEmpty(fuDai)) {
                "Y".equals(fuDai);
            }

            // User types 2 and 3 get the seller order entry and its divider; all other types have
            // both hidden.
            if (data.getUser_type() == 2 || data.getUser_type() == 3) {
                mLLSellerOrder.setVisibility(View.VISIBLE);
                lineSeller.setVisibility(View.VISIBLE);
            } else {
                mLLSellerOrder.setVisibility(View.GONE);
                lineSeller.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Unregistering here pairs with the guarded register in initView. Unbinding sets the bound
     * fields to null, and the response handlers test those fields before using them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view comes from BaseFragment and is bound right after, so the @BindView fields are
        // ready before anything uses them.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Delivered on the main thread, so the badges can be changed directly. Only whether the unread
     * count is above zero matters; the number itself is never shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void msgNoReadEvent(EventBusBean bean) {
        if ("Update_Unread_Count".equals(bean.getType())) {
            // The event payload is expected to be an Integer and is unboxed by the cast.
            int count = (int) bean.getObj();
            if (count > 0) {
                mTvNewMsg.setVisibility(View.VISIBLE);
                mTvNewMsg2.setVisibility(View.VISIBLE);
            } else {
                mTvNewMsg.setVisibility(View.GONE);
                mTvNewMsg2.setVisibility(View.GONE);
            }
        }
    }


}
