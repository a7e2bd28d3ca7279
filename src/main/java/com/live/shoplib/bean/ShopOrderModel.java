/*
 * Maps the order list. Here d is itself a list of orders. Each order's lines reuse
 * GoodsCommitModel.DEntity.GoodsEntity, so the confirm-order screen and this list share one line
 * type.
 */
package com.live.shoplib.bean;

import com.hn.library.http.BaseResponseModel;

import java.util.List;

/**
 * The orders of /shop/order/orderList: each with its stores' names, its goods lines and their total.
 */
public class ShopOrderModel extends BaseResponseModel {

    private List<DEntity> d;

    public List<DEntity> getD() {
        return d;
    }

    public static class DEntity {
        private String order_id;
        private String store_name;
        /**
         * Kept as a string; parse it with BigDecimal before any arithmetic.
         */
        private String total_price;
        private List<GoodsCommitModel.DEntity.GoodsEntity> goods;

        public String getOrder_id() {
            return order_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getTotal_price() {
            return total_price;
        }

        public List<GoodsCommitModel.DEntity.GoodsEntity> getGoods() {
            return goods;
        }
    }
}
