/*
 * Gives the app one shared locator. A caller sets its listener and then calls startLocation, and
 * the result comes back through onLocationChanged, which hands that listener either six address
 * strings or an error. The AMap client is made on the first start and kept for later ones.
 */
package com.selvitec.live.utils;

import android.app.Activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * One-shot device location through AMap, reported as province, city, district and address.
 */
public class HnLocationBiz implements AMapLocationListener {

    private static HnLocationBiz instance;
    private AMapLocationClient mClient;
    /**
     * One slot: a new listener replaces the old, and a result that arrives with none set is
     * dropped.
     */
    private OnLocationListener mListener;

    public interface OnLocationListener {
        void onLocationSuccess(String province, String city, String district, String street, String address, String cityCode);

        void onLocationFail(String error, int errorType);
    }

    public static HnLocationBiz getInsrance() {
        if (instance == null) instance = new HnLocationBiz();
        return instance;
    }

    public void setOnLocationListener(OnLocationListener listener) {
        mListener = listener;
    }

    public void startLocation(Activity activity) {
        if (mClient == null) {
            // Uses the application context, not the activity, since the shared client outlives any
            // one activity.
            mClient = new AMapLocationClient(activity.getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setOnceLocation(true);
            option.setNeedAddress(true);
            mClient.setLocationOption(option);
            mClient.setLocationListener(this);
        }
        // Runs on every call, so a repeat call asks the same client for a fresh single fix.
        mClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (mListener == null) return;
        if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            mListener.onLocationSuccess(location.getProvince(), location.getCity(), location.getDistrict(),
                    location.getStreet(), location.getAddress(), location.getCityCode());
        } else {
            // Without a location object, the failure reads as an empty message with code -1.
            mListener.onLocationFail(location == null ? "" : location.getErrorInfo(), location == null ? -1 : location.getErrorCode());
        }
    }
}
