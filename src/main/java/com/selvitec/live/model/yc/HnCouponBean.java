/*
 * Carries a coupon page as d: three int totals plus items, each coupon with its amount, condition,
 * dates and status, all held as Strings.
 */
package com.selvitec.live.model.yc;

import com.hn.library.http.BaseResponseModel;

import java.util.List;

/**
 * /user/profile/mycouponlist: a page of the user's coupons of one state (status 0 unused, 1 used,
 * 2 expired) and the counts of the three states.
 */
public class HnCouponBean extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * The totals are ints, so a missing total reads 0; DBean has getters but no setters for
         * them, so they are only filled from outside.
         */
        private int can_use_total;
        private int used_total;
        private int not_use_total;
        /**
         * May be null; check it before iterating.
         */
        private List<ItemsBean> items;

        public int getCan_use_total() {
            return can_use_total;
        }

        public int getUsed_total() {
            return used_total;
        }

        public int getNot_use_total() {
            return not_use_total;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
            /**
             * condition and money are Strings; compare an amount against condition only after
             * parsing both, since as text "100" sorts before "99".
             */
            private String condition;
            private String coupon_id;
            private String money;
            private String description;
            private String name;
            /**
             * The start and end times are plain Strings, not parsed dates; any check of whether a
             * coupon is still valid must parse them first.
             */
            private String use_start_time;
            private String use_end_time;
            /**
             * status is text, so compare it with "0".equals(status) rather than ==, which tests
             * reference identity.
             */
            private String status;

            public String getCondition() {
                return condition;
            }

            public void setCondition(String condition) {
                this.condition = condition;
            }

            public String getCoupon_id() {
                return coupon_id;
            }

            public void setCoupon_id(String coupon_id) {
                this.coupon_id = coupon_id;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUse_start_time() {
                return use_start_time;
            }

            public void setUse_start_time(String use_start_time) {
                this.use_start_time = use_start_time;
            }

            public String getUse_end_time() {
                return use_end_time;
            }

            public void setUse_end_time(String use_end_time) {
                this.use_end_time = use_end_time;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
