/*
 * Carries the invite reply as d, a read-only set of fields; the class has no setters, so the
 * values come only from whatever fills the fields directly.
 */
package com.selvitec.live.model;

import com.hn.library.http.BaseResponseModel;

/**
 * The signed-in user's invitations (/user/invite/index): the invite code and link, how many
 * people came through it and the coins they earned.
 */
public class HnInviteModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        private String invite_code;
        private String invite_url;
        private String banner;
        private String hint;
        /**
         * people and coin are ints, so a reply without them reads as 0 rather than as missing.
         */
        private int people;
        private int coin;

        public String getInvite_code() {
            return invite_code;
        }

        public String getInvite_url() {
            return invite_url;
        }

        public String getBanner() {
            return banner;
        }

        public String getHint() {
            return hint;
        }

        public int getPeople() {
            return people;
        }

        public int getCoin() {
            return coin;
        }
    }
}
