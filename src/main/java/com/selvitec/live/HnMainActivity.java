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
import com.hn.library.view.ImageTextButton;
import com.live.shoplib.ShopActFacade;
import com.selvitec.live.fragment.HnHomeCusFrag;
import com.selvitec.live.model.HnLocationEntity;

import butterknife.ButterKnife;

/**
 * The main screen: a bottom bar (home, shop, cart, mine, the live button and sign-in) that
 * switches the content above it.
 */
@Route(path = "/app/HnMainActivity")
public class HnMainActivity extends BaseActivity {

    /** The last located place, shared by the location picker and the home page. */
    public static HnLocationEntity mLocEntity;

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
        onClick(mIbHome);
    }

    @Override
    public void getInitData() {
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
                ShopActFacade.openGoodsCar();
                break;
            case R.id.ib_mine:
                showTab(mIbMine, "mine");
                break;
        }
    }

    /** Selects the tab's button and shows its screen, keeping the others' state. */
    private void showTab(ImageTextButton button, String tag) {
        for (ImageTextButton ib : new ImageTextButton[]{mIbHome, mIbShop, mIbCar, mIbMine}) {
            ib.setSelected(ib == button);
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment f : fm.getFragments()) ft.hide(f);
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment == null) {
            ft.add(R.id.content_layout, newTab(tag), tag);
        } else {
            ft.show(fragment);
        }
        ft.commitNowAllowingStateLoss();
    }

    private Fragment newTab(String tag) {
        if ("home".equals(tag)) return new HnHomeCusFrag();
        return new Fragment();
    }
}
