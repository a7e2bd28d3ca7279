/*
 * A response model for the cart, split into three lists under d. Store groups and failed lines
 * both use GoodsCarItemBean, so their check flags and discount data sit on the same kind of
 * object, while yacheng lines use their own read-only entity. Of the nested types, only
 * ItemsEntity and GoodsCarItemBean have setters, so the client can regroup or mark those lines
 * itself.
 */
package com.live.shoplib.bean;

import com.hn.library.http.BaseResponseModel;

import java.util.List;

/**
 * The cart: lines grouped by store (items), the special-business lines (yacheng) and the lines
 * no longer on sale (failure).
 */
public class GoodsCarModel extends BaseResponseModel {

    private DEntity d;

    public DEntity getD() {
        return d;
    }

    public static class DEntity {
        /**
         * Any of the three lists is null when the response omits it, so an empty cart may arrive
         * as null lists or as empty ones, and callers check before iterating.
         */
        private List<ItemsEntity> items;
        private List<YachengEntity> yacheng;
        /**
         * Their cart_id values can be joined with commas, for example "12,15", to remove the lines
         * through ShopRequest.deleteLoseGoods.
         */
        private List<GoodsCarItemBean> failure;

        public List<ItemsEntity> getItems() {
            return items;
        }

        public List<YachengEntity> getYacheng() {
            return yacheng;
        }

        public List<GoodsCarItemBean> getFailure() {
            return failure;
        }

        /**
         * A store and its lines; demand and ckecked are the cart screen's state.
         */
        public static class ItemsEntity {
            /**
             * These fields are named in camelCase, unlike YachengEntity's store_name.
             */
            private String storeId;
            private String storeName;
            private String icon;
            private List<GoodsCarItemBean> list;
            /**
             * demand and ckecked have setters and default to false, so a group starts unselected.
             */
            private boolean demand;
            private boolean ckecked;

            public String getStoreId() {
                return storeId;
            }

            public void setStoreId(String storeId) {
                this.storeId = storeId;
            }

            public String getStoreName() {
                return storeName;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }

            public String getIcon() {
                return icon;
            }

            public List<GoodsCarItemBean> getList() {
                return list;
            }

            public void setList(List<GoodsCarItemBean> list) {
                this.list = list;
            }

            public boolean isDemand() {
                return demand;
            }

            public void setDemand(boolean demand) {
                this.demand = demand;
            }

            public boolean isCkecked() {
                return ckecked;
            }

            public void setCkecked(boolean ckecked) {
                this.ckecked = ckecked;
            }
        }

        /**
         * Read-only, with store_name on every line and no check flag, so no selection for these
         * lines is stored here.
         */
        public static class YachengEntity {
            private String store_name;
            private String cart_id;
            private String goods_id;
            private String demand_no;
            /**
             * book_num is held as a string next to the int num, so any arithmetic with it needs
             * parsing.
             */
            private String book_num;
            private String goods_img;
            private String goods_spec_details;
            private String sku_id;
            private int num;
            private float price;
            private String goods_name;

            public String getStore_name() {
                return store_name;
            }

            public String getCart_id() {
                return cart_id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getDemand_no() {
                return demand_no;
            }

            public String getBook_num() {
                return book_num;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public String getGoods_spec_details() {
                return goods_spec_details;
            }

            public String getSku_id() {
                return sku_id;
            }

            public int getNum() {
                return num;
            }

            public float getPrice() {
                return price;
            }

            public String getGoods_name() {
                return goods_name;
            }
        }
    }
}
