/*
 * Keeps one place's parts as strings set once through the constructor and read back as city,
 * province and district.
 */
package com.selvitec.live.model;

/**
 * The last located place, kept in HnMainActivity.mLocEntity.
 */
public class HnLocationEntity {

    private String mAddress;
    private String mCityCode;
    private String mDistrict;
    private String mCity;
    private String mProvince;

    /**
     * All five arguments are Strings in the order address, cityCode, district, city, province;
     * swapping two still compiles and silently mixes the values up.
     */
    public HnLocationEntity(String address, String cityCode, String district, String city, String province) {
        mAddress = address;
        mCityCode = cityCode;
        mDistrict = district;
        mCity = city;
        mProvince = province;
    }

    public String getmCity() {
        return mCity;
    }

    public String getmProvince() {
        return mProvince;
    }

    public String getmDistrict() {
        return mDistrict;
    }
}
