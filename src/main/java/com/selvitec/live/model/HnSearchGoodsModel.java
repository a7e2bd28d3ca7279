/*
 * Holds one search result page as d.items, each item a product with its store. Every level has a
 * getter and a setter, so the tree can be built or changed in code as well as filled from a reply.
 */
package com.selvitec.live.model;

import com.hn.library.http.BaseResponseModel;
import java.util.List;

/**
 * One page of the goods found for a search word.
 */
public class HnSearchGoodsModel extends BaseResponseModel {
    /**
     * Null until filled; setD replaces the whole page and does not merge it with the old one.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * Null when the reply has no list; setItems stores the given list itself, so later changes
         * to that list show here.
         */
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean {
            private String goods_id;
            private String goods_name;
            private String goods_img;
            /**
             * goods_price and goods_sales are Strings; parse them before any arithmetic, which can
             * fail on empty or non-numeric text.
             */
            private String goods_price;
            private String goods_sales;
            /**
             * Each item carries its own store_id and store_name, so two results may name the same
             * store.
             */
            private String store_id;
            private String store_name;

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public void setGoods_img(String goods_img) {
                this.goods_img = goods_img;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public String getGoods_sales() {
                return goods_sales;
            }

            public void setGoods_sales(String goods_sales) {
                this.goods_sales = goods_sales;
            }

            public String getStore_id() {
                return store_id;
            }

            public void setStore_id(String store_id) {
                this.store_id = store_id;
            }

            public String getStore_name() {
                return store_name;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
            }
        }
    }
}
