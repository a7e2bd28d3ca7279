package com.live.shoplib.bean;

import java.io.Serializable;

/**
 * A store's live state notice: status 0 = not live.
 */
public class HnLiveNoticeBean implements Serializable {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String store_id, anchor_user_id;

        public String getStore_id() {
            return store_id;
        }

        public String getAnchor_user_id() {
            return anchor_user_id;
        }
    }
}
