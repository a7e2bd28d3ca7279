/*
 * Gson puts the user under d; getD is null when the answer has no d.
 */
package com.hn.library.model;

import com.hn.library.http.BaseResponseModel;

/**
 * The answer carrying the logged-in user.
 */
public class HnLoginModel extends BaseResponseModel {

    private HnLoginBean d;

    public HnLoginBean getD() {
        return d;
    }
}
