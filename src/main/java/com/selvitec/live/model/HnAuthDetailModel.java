/*
 * Read-only holder for the certification check: with no setters, only parsing that writes fields
 * directly fills d and its two flags.
 */
package com.selvitec.live.model;

import com.hn.library.http.BaseResponseModel;

/**
 * The signed-in user's real-name certification (/user/certification/check): whether papers were
 * submitted (Y/N) and their review state (C under review, Y passed, N refused).
 */
public class HnAuthDetailModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        private String is_submit;
        /**
         * A one-letter string; compare it constant-first, e.g. "C".equals(status), so a null
         * status yields false.
         */
        private String user_certification_status;

        public String getIs_submit() {
            return is_submit;
        }

        public String getUser_certification_status() {
            return user_certification_status;
        }
    }
}
