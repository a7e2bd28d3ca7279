/*
 * Read-only page of bill entries: d holds the item list, and each item has a title and an amount,
 * both strings with no setters.
 */
package com.selvitec.live.model;

import com.hn.library.http.BaseResponseModel;

import java.util.List;

/**
 * /user/bill/list: a page of the user's bills, each what happened and the amount it moved.
 */
public class HnBillModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
            private String title;
            /**
             * The amount is text, so sums need parsing; e.g. "1.50" plus "2" concatenated as text
             * gives "1.502".
             */
            private String amount;

            public String getTitle() {
                return title;
            }

            public String getAmount() {
                return amount;
            }
        }
    }
}
