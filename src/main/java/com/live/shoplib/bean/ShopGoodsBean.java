/*
 * Maps one page of goods rows, each with its store's id, name and icon next to the goods fields.
 * Every price and count is a string except sku_count, so any price arithmetic needs a parse first,
 * such as the BigDecimal that GoodsCommitAct uses for its total.
 */
package com.live.shoplib.bean;

import com.hn.library.http.BaseResponseModel;

import java.util.List;

/**
 * A page of goods rows (with their store).
 */
public class ShopGoodsBean extends BaseResponseModel {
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
            private String goods_id, store_id, goods_img, store_icon, goods_name, store_name, goods_view_num;
            /**
             * Three separate price strings. Nothing here picks between them, so each screen
             * decides which one to show, and each one is null when the body omits it.
             */
            private String goods_price, goods_guided_price, exclusive_price, certification_type;
            /**
             * A primitive int, so a missing value reads as 0, not null.
             */
            private int sku_count;

            public String getGoods_id() {
                return goods_id;
            }

            public String getStore_id() {
                return store_id;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public String getStore_icon() {
                return store_icon;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getStore_name() {
                return store_name;
            }

            public String getGoods_view_num() {
                return goods_view_num;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getGoods_guided_price() {
                return goods_guided_price;
            }

            public String getExclusive_price() {
                return exclusive_price;
            }

            public String getCertification_type() {
                return certification_type;
            }

            public int getSku_count() {
                return sku_count;
            }
        }
    }
}
