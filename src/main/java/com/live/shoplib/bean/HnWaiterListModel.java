/*
 * Wraps the staff list: rows are reached through getD().getItems() as HnWaiterBean, after checking
 * d for null.
 */
package com.live.shoplib.bean;

import com.hn.library.http.BaseResponseModel;

import java.util.List;

/**
 * /shop/store/storeCustomer: the store's customer-service staff.
 */
public class HnWaiterListModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        private List<HnWaiterBean> items;

        public List<HnWaiterBean> getItems() {
            return items;
        }
    }
}
