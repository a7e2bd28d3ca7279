/*
 * Wraps the profile reply as d, a flat set of read-only Strings about one user.
 */
package com.selvitec.live.model;

import com.hn.library.http.BaseResponseModel;

/**
 * Another user as a screen shows them (/user/profile/userInfo): nickname, avatar, is_follow "Y"
 * when the signed-in user follows them, and their store (store_id empty when they have none).
 */
public class HnUserInfoModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        private String user_id;
        private String user_nickname;
        private String user_avatar;
        /**
         * Compare with "Y".equals(is_follow) so that a null value reads as not following instead
         * of throwing.
         */
        private String is_follow;
        /**
         * A null store_id must be handled too: testing it with isEmpty() alone throws on null, so
         * check for null first.
         */
        private String store_id;
        private String store_name;

        public String getUser_id() {
            return user_id;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public String getStore_id() {
            return store_id;
        }

        public String getStore_name() {
            return store_name;
        }
    }
}
