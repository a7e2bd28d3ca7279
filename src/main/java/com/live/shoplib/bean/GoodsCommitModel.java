/*
 * A response model for a submitted order, Serializable at every nested level so
 * ShopActFacade.openGoodsCommit can put the whole object into the navigation extras. The order
 * holds its id, its total, its goods lines and the coupons it may use. Any new nested class must
 * also be Serializable, or packing the extra fails.
 */
package com.live.shoplib.bean;

import com.hn.library.http.BaseResponseModel;

import java.io.Serializable;
import java.util.List;

/**
 * The order that submitting cart lines makes, handed on to the order-confirm screen.
 */
public class GoodsCommitModel extends BaseResponseModel implements Serializable {

    private DEntity d;

    public DEntity getD() {
        return d;
    }

    public static class DEntity implements Serializable {
        private String order_id;
        /**
         * total_price is a string; ShopOrderAdapter prints it unformatted, while it passes line
         * prices through HnUtils.setTwoPoint.
         */
        private String total_price;
        private List<GoodsEntity> goods;
        private List<CouponListEntity> coupon_list;

        public String getOrder_id() {
            return order_id;
        }

        public String getTotal_price() {
            return total_price;
        }

        public List<GoodsEntity> getGoods() {
            return goods;
        }

        public List<CouponListEntity> getCoupon_list() {
            return coupon_list;
        }

        /** A submitted cart line. */
        public static class GoodsEntity implements Serializable {
            private String goods_name;
            private String goods_spec_details;
            private int num;
            /**
             * price is a string here but a float on GoodsCarItemBean, so a line's price changes
             * type between the cart and the order.
             */
            private String price;

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_spec_details() {
                return goods_spec_details;
            }

            public int getNum() {
                return num;
            }

            public String getPrice() {
                return price;
            }
        }

        /** A coupon the order may use, handed to the coupon chooser. */
        public static class CouponListEntity implements Serializable {
            /**
             * Every coupon field, condition and money included, is a string, so a chooser
             * comparing condition with the order total must parse both; for example, "100" against
             * "128.00".
             */
            private String condition;
            private String coupon_id;
            private String money;
            private String description;
            private String name;
            /**
             * The use_start_time and use_end_time values are kept exactly as given, since no date
             * parsing happens here.
             */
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
