/*
 * Holds a store notice as a status code plus a DataBean of string fields. There are only getters,
 * so the values come in when the body is parsed and callers can only read them.
 */
package com.live.shoplib.bean;

import java.io.Serializable;

/**
 * A store's notice: its live state (status 0 = not live), or an invitation to become its
 * customer-service staff (customer_id).
 */
public class HnLiveNoticeBean implements Serializable {
    /**
     * Checked against 0 for the case where the store is not live.
     */
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String store_id, anchor_user_id, store_name, store_user_name, customer_id;

        public String getStore_id() {
            return store_id;
        }

        public String getAnchor_user_id() {
            return anchor_user_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getStore_user_name() {
            return store_user_name;
        }

        public String getCustomer_id() {
            return customer_id;
        }
    }
}
