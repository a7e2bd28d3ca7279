package com.live.shoplib;

import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.utils.HnToastUtils;
import com.loopj.android.http.RequestParams;

/**
 * Shop requests shared by several screens, each ending in a callback with no data.
 */
public class ShopRequest {

    public interface OnRespondNothing {
        void finishs();
    }

    /**
     * Removes cart lines (cartIds: comma list); the callback runs once the server has done it.
     */
    public static void deleteLoseGoods(String cartIds, final OnRespondNothing listener) {
        RequestParams params = new RequestParams();
        params.put("cart_id", cartIds);
        HnHttpUtils.postRequest("/shop/cart/delCart", params, "删除购物车商品", new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (listener != null) listener.finishs();
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToastUtils.showToastShort(msg);
            }
        });
    }
}
