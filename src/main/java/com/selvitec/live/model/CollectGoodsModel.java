/*
 * Holds one page of the collected-goods response: d wraps the item list and an optional
 * three-level category path. Every server value is a string except sku_count, so prices and counts
 * must be parsed before arithmetic or sorting. The checked and expired flags sit on each item, so
 * they travel with the entry they describe.
 */
package com.selvitec.live.model;

import com.hn.library.http.BaseResponseModel;

import java.util.List;

/**
 * /shop/collect/goodsList: the collected goods of a page, and the path of the category filter
 * (type) when one is set. checked and expired are the list's own state, not the server's.
 */
public class CollectGoodsModel extends BaseResponseModel {
    /**
     * Null when the response carries no d, so callers check it before calling getItems.
     */
    private DEntity d;

    public DEntity getD() {
        return d;
    }

    public void setD(DEntity d) {
        this.d = d;
    }

    public static class DEntity {
        /**
         * getItems hands back this list itself, not a copy, so removing an item through it changes
         * the model.
         */
        private List<ItemsEntity> items;
        private TypeBean type;

        public List<ItemsEntity> getItems() {
            return items;
        }

        /**
         * Replacing the list drops every checked or expired flag, since those flags live on the
         * old item objects.
         */
        public void setItems(List<ItemsEntity> items) {
            this.items = items;
        }

        public TypeBean getType() {
            return type;
        }

        public void setType(TypeBean type) {
            this.type = type;
        }

        /**
         * The getters return each rank unchanged, including null, so a caller building a path text
         * must skip null levels.
         */
        public static class TypeBean {
            private String rank1;
            private String rank2;
            private String rank3;

            public String getRank1() {
                return rank1;
            }

            public void setRank1(String rank1) {
                this.rank1 = rank1;
            }

            public String getRank2() {
                return rank2;
            }

            public void setRank2(String rank2) {
                this.rank2 = rank2;
            }

            public String getRank3() {
                return rank3;
            }

            public void setRank3(String rank3) {
                this.rank3 = rank3;
            }

        }

        /**
         * One collected entry whose ids, states, images and prices are independent fields; the
         * setters accept any combination without cross-checks.
         */
        public static class ItemsEntity {
            private String goods_id;
            private String sku_id;
            private String spec_text;
            private String store_id;
            /**
             * store_goods_state and goods_state are two separate strings; the model never derives
             * one from the other.
             */
            private String store_goods_state;
            private String goods_state;
            private String goods_img;
            private String store_icon;
            private String goods_name;
            private String store_name;
            private String goods_view_num;
            /**
             * Prices are strings, and comparing them as text misorders them, e.g. "9.00" sorts
             * after "10.00", so parse them to numbers first.
             */
            private String goods_price;
            private String goods_guided_price;
            private String warn;
            /**
             * min_cheap_price and max_cheap_price, like the two discount prices, are stored as
             * separate ends with no check that min does not exceed max.
             */
            private String min_cheap_price;
            private String max_cheap_price;
            private String activity_id;
            private String activity_name;
            private String discount_min_price;
            private String discount_max_price;
            private String certification_type;
            /**
             * The only numeric server field; it stays 0 when the data gives no count.
             */
            private int sku_count;
            /**
             * False on every freshly parsed item unless the data itself carries a checked field;
             * after that only setChecked changes it.
             */
            private boolean checked;
            /**
             * Follows the same rule as checked: false until setExpired is called, unless the
             * parsed data holds expired.
             */
            private boolean expired;

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getSku_id() {
                return sku_id;
            }

            public void setSku_id(String sku_id) {
                this.sku_id = sku_id;
            }

            public String getSpec_text() {
                return spec_text;
            }

            public void setSpec_text(String spec_text) {
                this.spec_text = spec_text;
            }

            public String getStore_id() {
                return store_id;
            }

            public void setStore_id(String store_id) {
                this.store_id = store_id;
            }

            public String getStore_goods_state() {
                return store_goods_state;
            }

            public void setStore_goods_state(String store_goods_state) {
                this.store_goods_state = store_goods_state;
            }

            public String getGoods_state() {
                return goods_state;
            }

            public void setGoods_state(String goods_state) {
                this.goods_state = goods_state;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public void setGoods_img(String goods_img) {
                this.goods_img = goods_img;
            }

            public String getStore_icon() {
                return store_icon;
            }

            public void setStore_icon(String store_icon) {
                this.store_icon = store_icon;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getStore_name() {
                return store_name;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
            }

            public String getGoods_view_num() {
                return goods_view_num;
            }

            public void setGoods_view_num(String goods_view_num) {
                this.goods_view_num = goods_view_num;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public String getGoods_guided_price() {
                return goods_guided_price;
            }

            public void setGoods_guided_price(String goods_guided_price) {
                this.goods_guided_price = goods_guided_price;
            }

            public String getWarn() {
                return warn;
            }

            public void setWarn(String warn) {
                this.warn = warn;
            }

            public String getMin_cheap_price() {
                return min_cheap_price;
            }

            public void setMin_cheap_price(String min_cheap_price) {
                this.min_cheap_price = min_cheap_price;
            }

            public String getMax_cheap_price() {
                return max_cheap_price;
            }

            public void setMax_cheap_price(String max_cheap_price) {
                this.max_cheap_price = max_cheap_price;
            }

            public String getActivity_id() {
                return activity_id;
            }

            public void setActivity_id(String activity_id) {
                this.activity_id = activity_id;
            }

            public String getActivity_name() {
                return activity_name;
            }

            public void setActivity_name(String activity_name) {
                this.activity_name = activity_name;
            }

            public String getDiscount_min_price() {
                return discount_min_price;
            }

            public void setDiscount_min_price(String discount_min_price) {
                this.discount_min_price = discount_min_price;
            }

            public String getDiscount_max_price() {
                return discount_max_price;
            }

            public void setDiscount_max_price(String discount_max_price) {
                this.discount_max_price = discount_max_price;
            }

            public String getCertification_type() {
                return certification_type;
            }

            public void setCertification_type(String certification_type) {
                this.certification_type = certification_type;
            }

            public int getSku_count() {
                return sku_count;
            }

            public void setSku_count(int sku_count) {
                this.sku_count = sku_count;
            }

            /**
             * Returns the flag last written by setChecked, so a selection lasts only as long as
             * these item objects are reused.
             */
            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            /**
             * expired has no link to goods_state or store_goods_state here; whoever calls
             * setExpired decides its value.
             */
            public boolean isExpired() {
                return expired;
            }

            public void setExpired(boolean expired) {
                this.expired = expired;
            }

        }
    }
}
