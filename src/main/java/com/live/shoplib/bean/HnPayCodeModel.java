/*
 * Maps the pay-code response: d carries the avatar, nickname and code_type that the code screen
 * shows. Both levels have setters as well as getters, so a caller can build or adjust the model
 * locally, not only read what the server sent.
 */
package com.live.shoplib.bean;

import com.hn.library.http.BaseResponseModel;

/**
 * /user/recharge/createPayCode: what the user's pay code shows.
 */
public class HnPayCodeModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private String user_avatar;
        private String user_nickname;
        /**
         * Kept as text, so compare it as a string; nothing here turns it into a number or an enum.
         */
        private String code_type;

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getCode_type() {
            return code_type;
        }

        public void setCode_type(String code_type) {
            this.code_type = code_type;
        }
    }
}
