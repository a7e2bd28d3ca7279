/*
 * Maps the online staff response. Here d is itself a list rather than an object that wraps one,
 * and each DBean gives a staff member's id, nickname, avatar and dialog_id as read-only strings.
 */
package com.live.shoplib.bean;

import com.hn.library.http.BaseResponseModel;

import java.util.List;

/**
 * /shop/store/storeCustomerOnline: the store's customer-service staff now online.
 */
public class HnOnlineWaiterBean extends BaseResponseModel {
    private List<DBean> d;

    public List<DBean> getD() {
        return d;
    }

    public static class DBean {
        private String user_id, user_nickname, dialog_id, user_avatar;

        public String getUser_id() {
            return user_id;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getDialog_id() {
            return dialog_id;
        }

        public String getUser_avatar() {
            return user_avatar;
        }
    }
}
