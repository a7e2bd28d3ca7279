/*
 * Wraps the sign-in check as d.user_signin, whose is_signin tells whether today's sign-in is done.
 */
package com.selvitec.live.model;

import com.hn.library.http.BaseResponseModel;

/**
 * Today's sign-in of the signed-in user (/user/signin/judge): is_signin "Y" once signed in.
 */
public class SignModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        private UserSigninBean user_signin;

        public UserSigninBean getUser_signin() {
            return user_signin;
        }
    }

    /**
     * Declared in SignModel itself rather than in DBean, so it is named SignModel.UserSigninBean;
     * read d, then user_signin, since either may be null.
     */
    public static class UserSigninBean {
        private String is_signin;

        public String getIs_signin() {
            return is_signin;
        }
    }
}
