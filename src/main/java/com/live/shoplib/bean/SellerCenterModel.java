/*
 * Maps the seller-centre profile. The status is reached through
 * getD().getStore().getStore_certification_status(), and both d and store stay null when the body
 * omits them, so check each level.
 */
package com.live.shoplib.bean;

import com.hn.library.http.BaseResponseModel;

/**
 * The seller centre's store (/shop/storeorder/orderProfile): its certification state
 * (Y passed, N refused, C under review, Z not certified).
 */
public class SellerCenterModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        private StoreBean store;

        public StoreBean getStore() {
            return store;
        }
    }

    public static class StoreBean {
        private String store_certification_status;

        public String getStore_certification_status() {
            return store_certification_status;
        }
    }
}
