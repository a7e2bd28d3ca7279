/*
 * Shows the nearby live list: requests go out with type "near" and a city, and canLoad reports
 * false until a city is known. The city comes from the main activity's location or from a
 * HomeNearEvent, which also starts a refresh.
 */
package com.selvitec.live.fragment.home;

import android.view.View;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.selvitec.live.HnMainActivity;
import com.selvitec.live.R;
import com.selvitec.live.activity.yc.HnMyLocationActivity;
import com.selvitec.live.eventbus.HomeNearEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The home page's "附近" tab: the live stores of the chosen or located city; without a place it
 * offers the location picker.
 */
public class HnNearLiveFragment extends HnHomeHotFragment {

    TextView mLoginTitleTv;
    /**
     * Sent as the "city" parameter; null until a location or an event supplies one.
     */
    private String mCity;

    public HnNearLiveFragment() {
    }

    public HnNearLiveFragment(boolean big) {
        super(big);
    }

    @Override
    protected String getTypeName() {
        return "附近";
    }

    @Override
    protected void putParams(RequestParams params) {
        params.put("type", "near");
        params.put("city", mCity);
    }

    @Override
    protected boolean canLoad() {
        // Falls back to the located city only while mCity is null, so a city set by an event is
        // not overwritten.
        if (mCity == null && HnMainActivity.mLocEntity != null) mCity = HnMainActivity.mLocEntity.getmCity();
        mRlPer.setVisibility(mCity == null ? View.VISIBLE : View.GONE);
        mLoginTitleTv.setText(R.string.near_need_location);
        mRlPer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.openActivity(HnMyLocationActivity.class);
            }
        });
        // With no city, the location prompt stays visible and false is returned.
        return mCity != null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNear(HomeNearEvent event) {
        mCity = event.getCity();
        if (mRecyclerView != null) pullToRefresh();
    }
}
