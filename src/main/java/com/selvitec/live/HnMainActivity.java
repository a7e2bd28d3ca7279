/*
 * Hosts the bottom bar and keeps one fragment per tab in a single container, found again by tag. A
 * tap hides every fragment and shows the chosen one, creating it on first use, so each tab keeps
 * its state. The cart button and the sign-in text start actions instead of switching tabs. At
 * start it sets the push alias to the saved user id and opens the home tab. It also starts one
 * location request, whose result it stores in mLocEntity and passes on to the home fragment if
 * that exists.
 */
package com.selvitec.live;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hn.library.base.BaseActivity;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.ImageTextButton;
import com.live.shoplib.ShopActFacade;
import com.selvitec.live.fragment.HnHomeCusFrag;
import com.selvitec.live.fragment.HnHomeFragment;
import com.selvitec.live.fragment.HnUserFragment;
import com.selvitec.live.fragment.yc.HnTopicCircleFragment;
import com.selvitec.live.model.HnLocationEntity;
import com.selvitec.live.utils.HnLocationBiz;

import butterknife.ButterKnife;
import cn.jpush.android.api.JPushInterface;

/**
 * The main screen: a bottom bar (home, shop, cart, mine, the live button and sign-in) that
 * switches the content above it. The live button shows the live home, HnHomeFragment; the shop
 * button (ib_shop) shows the topic circle (HnTopicCircleFragment). At start it locates the device
 * once and hands a fix to the home page (HnHomeCusFrag.setLocation).
 */
@Route(path = "/app/HnMainActivity")
public class HnMainActivity extends BaseActivity implements HnLocationBiz.OnLocationListener {

    /** The last located place, shared by the location picker and the home page. */
    public static HnLocationEntity mLocEntity;

    /**
     * The bar's views and the content frame; onClick reads mIbHome before any tap, so the binding
     * must have filled it by onCreateNew.
     */
    ImageTextButton mIbHome;
    ImageTextButton mIbShop;
    ImageTextButton mIbCar;
    ImageTextButton mIbMine;
    LinearLayout mMainBar;
    FrameLayout mContentLayout;
    ImageView mIvLive;
    TextView mTvSign;

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        // The alias is the user id saved under "UID", or "" when none is saved, so pushes can
        // target the signed-in user.
        JPushInterface.setAlias(this, 0, HnPrefUtils.getString("UID", ""));
        // Calls the tap handler directly so the home tab is shown at start.
        onClick(mIbHome);
    }

    @Override
    public void getInitData() {
        // This activity becomes the listener before the request starts, so the first result is not
        // missed.
        HnLocationBiz.getInsrance().setOnLocationListener(this);
        HnLocationBiz.getInsrance().startLocation(this);
    }

    @Override
    public void onLocationSuccess(String province, String city, String district, String street, String address, String cityCode) {
        // The entity takes its parts in the order address, city code, district, city, province,
        // which differs from the callback's order.
        mLocEntity = new HnLocationEntity(address, cityCode, district, city, province);
        HnHomeCusFrag home = (HnHomeCusFrag) getSupportFragmentManager().findFragmentByTag("home");
        // If the home tab has not been created yet, the place is kept only in mLocEntity.
        if (home != null) home.setLocation(city, province, district);
    }

    @Override
    public void onLocationFail(String error, int errorType) {
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_home:
                showTab(mIbHome, "home");
                break;
            case R.id.ib_shop:
                showTab(mIbShop, "shop");
                break;
            case R.id.ib_car:
                // The cart opens its own screen, so the selected tab and the shown fragment stay
                // as they were.
                ShopActFacade.openGoodsCar();
                break;
            case R.id.ib_mine:
                showTab(mIbMine, "mine");
                break;
            case R.id.mIvLive:
                // The live page has no bar button, so null leaves every button unselected.
                showTab(null, "live");
                break;
            case R.id.mTvSign:
                sign();
                break;
        }
    }

    /** Selects the tab's button and shows its screen, keeping the others' state. */
    private void showTab(ImageTextButton button, String tag) {
        // Exactly the button passed is selected. The cart button is in this list but never passed,
        // so it is always cleared.
        for (ImageTextButton ib : new ImageTextButton[]{mIbHome, mIbShop, mIbCar, mIbMine}) {
            ib.setSelected(ib == button);
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Every fragment the manager holds is hidden first, whichever tab was shown before.
        for (Fragment f : fm.getFragments()) ft.hide(f);
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment == null) {
            // On first use the tab is created by newTab and tagged, so later taps and
            // onLocationSuccess find it by that tag.
            ft.add(R.id.content_layout, newTab(tag), tag);
        } else {
            ft.show(fragment);
        }
        // Commits at once rather than later, so the tagged fragment exists as soon as this
        // returns; state loss is allowed so a commit after the state is saved does not throw.
        ft.commitNowAllowingStateLoss();
    }

    /**
     * Today's sign-in for the signed-in user; the server refuses a second one the same day and
     * its message is shown. The Me page's badge (/user/signin/judge) follows on its next resume.
     */
    private void sign() {
        // No parameters are sent; which user signs in is left to the request helper and the
        // server.
        HnHttpUtils.postRequest("/user/signin/signin", null, TAG, new HnResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                HnToastUtils.showToastShort(getString(R.string.sign_success));
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    private Fragment newTab(String tag) {
        // Tags map to fragments by exact match. Any other tag, in practice "shop", gives the topic
        // circle.
        if ("home".equals(tag)) return new HnHomeCusFrag();
        if ("mine".equals(tag)) return new HnUserFragment();
        if ("live".equals(tag)) return new HnHomeFragment();
        return new HnTopicCircleFragment();
    }
}
