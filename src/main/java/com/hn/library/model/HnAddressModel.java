/*
 * Plain holder of three area ids built by HnAddressPickerTask; cityId and districtId are null when
 * those names did not match, so callers check them before use.
 */
package com.hn.library.model;

/**
 * A place as the server's area ids: province, city and district.
 */
public class HnAddressModel {

    private String provinceId;
    private String cityId;
    private String districtId;

    public HnAddressModel(String provinceId, String cityId, String districtId) {
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.districtId = districtId;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getDistrictId() {
        return districtId;
    }
}
