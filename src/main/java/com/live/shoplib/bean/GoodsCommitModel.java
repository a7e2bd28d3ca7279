package com.live.shoplib.bean;

import com.hn.library.http.BaseResponseModel;

import java.io.Serializable;

/**
 * The order that submitting cart lines makes, handed on to the order-confirm screen.
 */
public class GoodsCommitModel extends BaseResponseModel implements Serializable {
}
