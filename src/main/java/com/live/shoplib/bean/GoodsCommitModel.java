package com.live.shoplib.bean;

import com.hn.library.http.BaseResponseModel;

import java.io.Serializable;

/**
 * The order that submitting cart lines makes, handed on to the order-confirm screen.
 */
public class GoodsCommitModel extends BaseResponseModel implements Serializable {

    public static class DEntity implements Serializable {

        /** A coupon the order may use, handed to the coupon chooser. */
        public static class CouponListEntity implements Serializable {
            private String condition;
            private String coupon_id;
            private String money;
            private String description;
            private String name;
            private String use_start_time;
            private String use_end_time;

            public String getCondition() {
                return condition;
            }

            public String getCoupon_id() {
                return coupon_id;
            }

            public String getMoney() {
                return money;
            }

            public String getDescription() {
                return description;
            }

            public String getName() {
                return name;
            }

            public String getUse_start_time() {
                return use_start_time;
            }

            public String getUse_end_time() {
                return use_end_time;
            }
        }
    }
}
