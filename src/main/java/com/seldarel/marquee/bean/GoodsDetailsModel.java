/*
 * Holds a goods detail response body: the payload d carries the share-code text and a goods object
 * with image, name, the highest and lowest price, and total stock, all as strings. The getters
 * pass the fields through as read, so any that are absent come back null.
 */
package com.seldarel.marquee.bean;

import com.hn.library.http.BaseResponseModel;

/**
 * A goods item's details: the goods and the share code text (code_content, the code between two
 * "￥" marks).
 */
public class GoodsDetailsModel extends BaseResponseModel {
    /**
     * The whole payload; null when the response has no d.
     */
    private DEntity d;

    public DEntity getD() {
        return d;
    }

    public static class DEntity {
        /**
         * The text containing the share code between two "￥" marks, returned as is with no parsing
         * here.
         */
        private String code_content;
        private GoodsEntity goods;

        public String getCode_content() {
            return code_content;
        }

        public GoodsEntity getGoods() {
            return goods;
        }

        public static class GoodsEntity {
            /**
             * goods_price and goods_min_price follow the same highest/lowest rule as in
             * GoodsAttrBean.
             */
            private String goods_img, goods_name, goods_price, goods_min_price, goods_stock;

            public String getGoods_img() {
                return goods_img;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getGoods_min_price() {
                return goods_min_price;
            }

            /** All SKUs' stock together, shown by the spec picker until a SKU is chosen. */
            public String getGoods_stock() {
                return goods_stock;
            }
        }
    }
}
