package com.seldarel.marquee.bean;

import com.hn.library.http.BaseResponseModel;

/**
 * /shop/cart/addCart: the answer carries nothing beyond the envelope.
 */
public class AddCarModel extends BaseResponseModel {
}
