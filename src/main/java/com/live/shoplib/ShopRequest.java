package com.live.shoplib;

import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.utils.HnToastUtils;
import com.loopj.android.http.RequestParams;

/**
 * Shop requests several screens share. The callback runs when the server has done the change;
 * a refusal only shows the server's message.
 */
public class ShopRequest {

    public interface OnRespondNothing {
        void finishs();
    }

    /**
     * type "1" collects the store, "0" stops collecting it.
     */
    public static void collectShop(String storeId, String type, final OnRespondNothing listener) {
        RequestParams params = new RequestParams();
        params.put("store_ids", storeId);
        params.put("type", type);
        HnHttpUtils.postRequest("/shop/collect/collectStore", params, "收藏店铺", handler(listener));
    }

    /**
     * state "1" collects the goods, "0" stops collecting it.
     */
    public static void collectGoods(String goodsId, String state, String storeId, final OnRespondNothing listener) {
        RequestParams params = new RequestParams();
        params.put("goods_ids", goodsId);
        params.put("store_id", storeId);
        params.put("type", state);
        HnHttpUtils.postRequest("/shop/collect/collectShop", params, "收藏商品", handler(listener));
    }

    private static HnResponseHandler<BaseResponseModel> handler(final OnRespondNothing listener) {
        return new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (listener != null) listener.finishs();
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToastUtils.showToastShort(msg);
            }
        };
    }
}
