package com.seldarel.marquee.bean;

import com.hn.library.http.BaseResponseModel;

/**
 * The answer to adding to the cart; only its code is read.
 */
public class AddCarModel extends BaseResponseModel {
}
