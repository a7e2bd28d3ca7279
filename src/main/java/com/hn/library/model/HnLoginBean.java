/*
 * Gson maps the user JSON onto these fields by name, so renaming a field breaks the mapping;
 * Serializable lets the bean be put in a Bundle or saved. HnLoginModel wraps it as the answer's d,
 * and HnBaseApplication keeps the current one.
 */
package com.hn.library.model;

import java.io.Serializable;

/**
 * The logged-in user, as the server sends it (field names follow the JSON).
 */
public class HnLoginBean implements Serializable {

    private String user_id;
    /**
     * user_type is an int and defaults to 0 when absent, while every other field defaults to null.
     */
    private int user_type;
    private StoreBean store;
    private String user_nickname;
    private String user_avatar;
    private String user_sex;
    private String user_level;
    private String anchor_level;
    private String user_intro;
    /**
     * Totals and levels are kept as the strings received; parse them before doing arithmetic.
     */
    private String user_follow_total;
    private String user_fans_total;
    private String user_is_member;
    private String track;
    private String user_coin;
    private String user_balance;

    /** The user's coins. */
    public String getUser_coin() {
        return user_coin;
    }

    /** The user's money balance. */
    public String getUser_balance() {
        return user_balance;
    }

    private String access_token;
    private String phone;

    public String getUser_id() {
        return user_id;
    }

    /**
     * user_id, user_type and store are the only fields with setters; all others are set only by
     * Gson.
     */
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public StoreBean getStore() {
        return store;
    }

    public void setStore(StoreBean store) {
        this.store = store;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getUser_sex() {
        return user_sex;
    }

    public String getUser_level() {
        return user_level;
    }

    public String getAnchor_level() {
        return anchor_level;
    }

    public String getUser_intro() {
        return user_intro;
    }

    public String getUser_follow_total() {
        return user_follow_total;
    }

    public String getUser_fans_total() {
        return user_fans_total;
    }

    public String getUser_is_member() {
        return user_is_member;
    }

    public String getTrack() {
        return track;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Only the store's id is kept; Gson ignores other store fields in the JSON.
     */
    public static class StoreBean implements Serializable {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
