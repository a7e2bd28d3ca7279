/*
 * Holds one staff member as plain read-only strings. It is the item type of HnWaiterListModel and
 * has no response envelope of its own.
 */
package com.live.shoplib.bean;

/**
 * One customer-service member of a store, as /shop/store/storeCustomer lists them.
 */
public class HnWaiterBean {
    private String user_id, user_avatar, nickname, user_follow_total, user_fans_total;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUser_follow_total() {
        return user_follow_total;
    }

    public String getUser_fans_total() {
        return user_fans_total;
    }
}
