/*
 * Wraps the version reply as d with the newest version name and its download address.
 */
package com.selvitec.live.model;

import com.hn.library.http.BaseResponseModel;

/**
 * The latest version of the app (/user/app/version): its name (dotted, e.g. 1.2.0) and the
 * address to download it from.
 */
public class HnVersionModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        /**
         * Compare names part by part as numbers: as whole strings, "1.10.0" sorts before "1.9.0".
         */
        private String version_name;
        private String download_url;

        public String getVersion_name() {
            return version_name;
        }

        public String getDownload_url() {
            return download_url;
        }
    }
}
