/*
 * Wraps a goods page as d.items; each item is one product with its store, sku, spec text and price
 * range, and all fields are read-only except is_collect.
 */
package com.selvitec.live.model.yc;

import com.hn.library.http.BaseResponseModel;

import java.util.List;

/**
 * /topic/topic/articleGoods and /topic/topic/circleGoods: a page of goods.
 */
public class HnArticleGoodsBean extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        /**
         * May be null when the page has no list; check it before iterating.
         */
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
            private String goods_id;
            private String is_collect;
            private String store_id;
            private String sku_id;
            private String spec_text;
            private String goods_img;
            private String goods_name;
            /**
             * Both prices are Strings, so "10" and "10.00" are different text; parse them before
             * comparing or showing a range.
             */
            private String min_price;
            private String max_price;

            public String getGoods_id() {
                return goods_id;
            }

            public String getIs_collect() {
                return is_collect;
            }

            /**
             * The only setter in the class, so is_collect is the one field that a holder of an
             * item can change after the item is filled.
             */
            public void setIs_collect(String is_collect) {
                this.is_collect = is_collect;
            }

            public String getStore_id() {
                return store_id;
            }

            public String getSku_id() {
                return sku_id;
            }

            public String getSpec_text() {
                return spec_text;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getMin_price() {
                return min_price;
            }

            public String getMax_price() {
                return max_price;
            }
        }
    }
}
