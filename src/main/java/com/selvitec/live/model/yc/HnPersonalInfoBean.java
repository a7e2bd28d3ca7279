/*
 * Carries the answer's payload under d: one user's id, avatar and nickname, all Strings, with
 * status fields inherited from BaseResponseModel. d and each of its fields stay null until set, so
 * a caller must check d before reading the user.
 */
package com.selvitec.live.model.yc;

import com.hn.library.http.BaseResponseModel;

/**
 * /user/profile/selectUser: the user a scanned pay code pays.
 */
public class HnPersonalInfoBean extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private String user_id;
        private String user_avatar;
        private String user_nickname;

        /**
         * Getters hand back the stored String as is, with no trimming or default.
         */
        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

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
    }
}
