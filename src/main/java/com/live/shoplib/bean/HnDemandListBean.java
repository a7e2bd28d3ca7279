/*
 * A response model whose d is a list rather than a single object as in the other models. Each
 * entry is a store with its orders, and each order holds its goods lines. Only the order level is
 * mutable, through checked and store_name, so a screen can mark orders and label each with its
 * store. All amounts and counts are strings.
 */
package com.live.shoplib.bean;

import com.hn.library.http.BaseResponseModel;

import java.util.List;

/**
 * Draft orders by store: each store holds its orders (OneItemsBean), each order its goods lines
 * (ItemsBean). checked is the order's selection on the draft-order screen.
 */
public class HnDemandListBean extends BaseResponseModel {

    private List<DBean> d;

    public List<DBean> getD() {
        return d;
    }

    public static class DBean {
        private String store_name;
        private List<OneItemsBean> list;

        public String getStore_name() {
            return store_name;
        }

        public List<OneItemsBean> getList() {
            return list;
        }

        public static class OneItemsBean {
            private String id;
            private String order_sn;
            /**
             * all_price is the order total as a string; line amounts are in ItemsBean's sum_price
             * and cheap_price.
             */
            private String all_price;
            /**
             * store_name repeats at the order level and has a setter, so orders in a flattened
             * list can each carry the name copied from their DBean.
             */
            private String store_name;
            private List<ItemsBean> list;
            /**
             * Defaults to false, so every order starts unselected after parsing unless the
             * response sets checked.
             */
            private boolean checked;

            public String getId() {
                return id;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public String getAll_price() {
                return all_price;
            }

            public String getStore_name() {
                return store_name;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
            }

            public List<ItemsBean> getList() {
                return list;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }

        public static class ItemsBean {
            /**
             * Each line carries its own order_sn and store_id, so it can be placed without its
             * parent objects.
             */
            private String order_sn;
            private String goods_attr;
            /**
             * book_num is a string like the prices, so totals need parsing before they can be
             * summed.
             */
            private String book_num;
            private String sku_id;
            private String store_id;
            private String cheap_price;
            private String goods_name;
            private String sum_price;

            public String getOrder_sn() {
                return order_sn;
            }

            public String getGoods_attr() {
                return goods_attr;
            }

            public String getBook_num() {
                return book_num;
            }

            public String getSku_id() {
                return sku_id;
            }

            public String getStore_id() {
                return store_id;
            }

            public String getCheap_price() {
                return cheap_price;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getSum_price() {
                return sum_price;
            }
        }
    }
}
