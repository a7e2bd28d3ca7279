/*
 * Gson fills d from the answer's data; d is null if the answer has none.
 */
package com.hn.library.model;

import com.hn.library.http.BaseResponseModel;

import java.io.Serializable;

/**
 * The goods a shared goods code stands for.
 */
public class HnCodeBean extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    /**
     * Serializable, so the whole item can be put in an Intent extra or a Bundle; every field, the
     * price included, arrives as text, so parse the price before doing arithmetic.
     */
    public static class DBean implements Serializable {
        private String store_id;
        private String from_user_id;
        private String goods_name;
        private String goods_price;
        private String goods_id;
        private String goods_img;

        public String getStore_id() {
            return store_id;
        }

        public String getFrom_user_id() {
            return from_user_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_img() {
            return goods_img;
        }
    }
}
