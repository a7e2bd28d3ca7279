/*
 * Carries the recharge options as d.items, each one a combo_id with its coin amount and price.
 */
package com.selvitec.live.model;

import com.hn.library.http.BaseResponseModel;

import java.util.List;

/**
 * /user/recharge/rechargeCombo: the coins that can be bought and their price.
 */
public class HnRechargeComboModel extends BaseResponseModel {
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
            private String combo_id;
            /**
             * coin and money are Strings, so any sum or comparison needs a parse, which can throw
             * on text that is not a number.
             */
            private String coin;
            private String money;

            public String getCombo_id() {
                return combo_id;
            }

            public String getCoin() {
                return coin;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}
