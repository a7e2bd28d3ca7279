/*
 * Immutable message carrying three strings, pro, city and district, fixed at construction and only
 * read back through the getters; the constructor does no checks, so each may be null or empty as
 * passed.
 */
package com.selvitec.live.eventbus;

/**
 * The place chosen or located in HnMyLocationActivity, for the home page.
 */
public class HomeNearEvent {

    private final String pro;
    private final String city;
    private final String district;

    public HomeNearEvent(String pro, String city, String district) {
        this.pro = pro;
        this.city = city;
        this.district = district;
    }

    public String getPro() {
        return pro;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
