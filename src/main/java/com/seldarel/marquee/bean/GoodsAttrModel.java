/*
 * Wraps a GoodsAttrBean as the d field of a BaseResponseModel subclass.
 */
package com.seldarel.marquee.bean;

import com.hn.library.http.BaseResponseModel;

public class GoodsAttrModel extends BaseResponseModel {

    private GoodsAttrBean d;

    public void setD(GoodsAttrBean d) {
        this.d = d;
    }

    public GoodsAttrBean getD() {
        return d;
    }

}
