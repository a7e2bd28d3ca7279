package com.live.shoplib.bean;

import com.hn.library.http.BaseResponseModel;

/**
 * /shop/cart/cartEmpty: how many lines the user's cart holds.
 */
public class GoodsCarNumModel extends BaseResponseModel {
    private DEntity d;

    public DEntity getD() {
        return d;
    }

    public static class DEntity {
        private int num;

        public int getNum() {
            return num;
        }
    }
}
