/*
 * Lets the user pick a province, city and district from one list, or use the device location, and
 * reports the choice as a HomeNearEvent on the default EventBus. getInitData loads the provinces.
 * Tapping a row requests the next level with that row's id, and each successful response replaces
 * datas and moves type from 1 to 2 to 3. A tap at the district level posts the saved province and
 * city with the tapped district, then closes the screen. Tapping the location row uses the
 * location cached on HnMainActivity, or starts HnLocationBiz and caches its result.
 */
package com.selvitec.live.activity.yc;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hn.library.base.BaseActivity;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.live.HnMainActivity;
import com.selvitec.live.adapter.yc.HnLocationAdapter;
import com.selvitec.live.eventbus.HomeNearEvent;
import com.selvitec.live.model.HnLocationEntity;
import com.selvitec.live.model.bean.AddressBean;
import com.selvitec.live.utils.HnLocationBiz;
import com.selvitec.livelibrary.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的位置定位
 */
public class HnMyLocationActivity extends BaseActivity implements HnLocationBiz.OnLocationListener {
    @BindView(com.selvitec.live.R.id.tvLocation)
    TextView tvLocation;
    @BindView(com.selvitec.live.R.id.rlLocation)
    RelativeLayout rlLocation;
    @BindView(com.selvitec.live.R.id.tvNowLoc)
    TextView tvNowLoc;
    @BindView(com.selvitec.live.R.id.tvAll)
    TextView tvAll;
    /**
     * This id comes from the imported library R class, while every other view here uses
     * com.selvitec.live.R.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(com.selvitec.live.R.id.tvLoc)
    TextView tvLoc;
    @BindView(com.selvitec.live.R.id.rlTitle)
    RelativeLayout rlTitle;

    private HnLocationBiz mHnLocationBiz;

    private HnLocationAdapter adapter;
    /**
     * Level of the rows now in datas: 1 provinces, 2 cities, 3 districts. It changes only when a
     * response with non-null d arrives, so a tap made before the next level loads is still handled
     * at the old level.
     */
    private int type = 1;
    /**
     * Rows the adapter shows. Item taps index it by position, so it must match the adapter's
     * contents.
     */
    private List<AddressBean.DEntity> datas = new ArrayList<>();

    /**
     * Names of the chosen province and city, kept until the district tap puts them into the
     * HomeNearEvent.
     */
    private String mPro;
    private String mCity;

    @Override
    public int getContentViewId() {
        return com.selvitec.live.R.layout.activity_my_location;
    }



    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);

        // Only the cached city name is shown here; no event is posted.
        if (HnMainActivity.mLocEntity != null) {
            tvLocation.setText(HnMainActivity.mLocEntity.getmCity());
        }

        initAdapter();

    }

    private void initAdapter() {
        adapter = new HnLocationAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        adapter.setItemListener(new HnLocationAdapter.ItemClickListener() {
            @Override
            public void click(int position) {

                if (type == 1) {
                    mPro = datas.get(position).getName();
                    requestCities(datas.get(position).getId());
                    tvAll.setText(datas.get(position).getName());
                    tvAll.setTextColor(getResources().getColor(com.selvitec.live.R.color.main_color));
                    // Once a province is chosen, the current-location row and its label are
                    // hidden, and nothing here shows them again.
                    rlLocation.setVisibility(View.GONE);
                    tvNowLoc.setVisibility(View.GONE);
                } else if (type == 2) {
                    mCity = datas.get(position).getName();
                    requestDistricts(datas.get(position).getId());
                    tvAll.setText(datas.get(position).getName());
                    tvAll.setTextColor(getResources().getColor(com.selvitec.live.R.color.main_color));
                } else {
                    // Example: choosing a province, then a city, then a district posts those three
                    // names, taken from mPro, mCity and the tapped row.
                    EventBus.getDefault().post(new HomeNearEvent(mPro, mCity, datas.get(position).getName()));
                    finish();


                }


            }
        });
    }

    @Override
    public void getInitData() {
        requestProvinces();
    }

    private void initLocation() {
        mHnLocationBiz = HnLocationBiz.getInsrance();
        mHnLocationBiz.setOnLocationListener(this);
        // A cached location skips the location request; updateLocation then refreshes the label
        // and posts the event, but the screen stays open.
        if (HnMainActivity.mLocEntity == null) {
            mHnLocationBiz.startLocation(this);
        } else {
            // 已经获取到位置信息
            updateLocation(HnMainActivity.mLocEntity.getmProvince(), HnMainActivity.mLocEntity.getmCity(), HnMainActivity.mLocEntity.getmDistrict());
        }

    }


    /**
     * 更新本地数据，省市区
     */
    private void updateLocation(String province, String city, String district) {

        // A null or empty city skips both the label update and the event, so a location result
        // without a city leaves the screen unchanged.
        if (!TextUtils.isEmpty(city)) {
            tvLocation.setText(city);
            EventBus.getDefault().post(new HomeNearEvent(province, city, district));
        }
    }

    /**
     * 获取定位成功后的回调
     */
    @Override
    public void onLocationSuccess(String mProvince, String mCity, String mDistrict, String mStreet, String
            mAddress, String cityCode) {
        // The new location is cached on HnMainActivity so that later calls to initLocation can use
        // it without a new request. The street is not stored.
        HnMainActivity.mLocEntity = new HnLocationEntity(mAddress, cityCode, mDistrict, mCity, mProvince);

        updateLocation(mProvince, mCity, mDistrict);
    }

    @Override
    public void onLocationFail(String error, int errorType) {
        HnToastUtils.showToastShort("定位失败");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({com.selvitec.live.R.id.rlLocation, com.selvitec.live.R.id.ivShrink})
    public void onClick(View v) {
        int i = v.getId();
        // rlLocation starts a location lookup; ivShrink closes the screen without posting
        // anything.
        if (i == com.selvitec.live.R.id.rlLocation) {
            initLocation();

        } else if (i == com.selvitec.live.R.id.ivShrink) {
            finish();
        }
    }

    private void requestProvinces() {
        RequestParams params = new RequestParams();
        HnHttpUtils.postRequest("/shop/area/getProvince", params, TAG, new HnResponseHandler<AddressBean>
                (this, AddressBean.class) {
            @Override
            public void hnSuccess(String responseString) {
                if (model.getD() != null) {
                    // clear and addAll keep the same list object that the click handler reads, and
                    // setNewData receives that same list.
                    datas.clear();
                    datas.addAll(model.getD());
                    adapter.setNewData(datas);
                    type = 1;
                }

            }

            @Override
            public void hnErr(int errno, String errmsg) {
                HnToastUtils.showToastShort(errmsg);
            }
        });
    }

    private void requestCities(String id) {
        RequestParams params = new RequestParams();
        params.put("provinceId", id);
        HnHttpUtils.postRequest("/shop/area/getCity", params, TAG, new HnResponseHandler<AddressBean>
                (this, AddressBean.class) {
            @Override
            public void hnSuccess(String responseString) {
                if (model.getD() != null) {
                    datas.clear();
                    datas.addAll(model.getD());
                    adapter.setNewData(datas);
                    // type becomes 2 only here, after the cities have replaced the provinces, so
                    // the next tap is read as a city.
                    type = 2;
                }

            }

            @Override
            public void hnErr(int errno, String errmsg) {
                HnToastUtils.showToastShort(errmsg);
            }
        });
    }

    private void requestDistricts(String id) {
        RequestParams params = new RequestParams();
        params.put("cityId", id);
        HnHttpUtils.postRequest("/shop/area/getDistrict", params, TAG, new HnResponseHandler<AddressBean>
                (this, AddressBean.class) {
            @Override
            public void hnSuccess(String responseString) {
                if (model.getD() != null) {
                    datas.clear();
                    datas.addAll(model.getD());
                    adapter.setNewData(datas);
                    type = 3;
                }

            }

            @Override
            public void hnErr(int errno, String errmsg) {
                HnToastUtils.showToastShort(errmsg);
            }
        });
    }
}
