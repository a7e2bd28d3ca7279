package com.hn.library.http;

import com.loopj.android.http.RequestParams;

/**
 * Query parameters of a GET request (HnHttpUtils.getRequest).
 */
public class RequestParam extends RequestParams {
}
