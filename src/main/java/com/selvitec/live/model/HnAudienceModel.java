/*
 * Read-only response for entering a room: with no setters, d and its fields are filled only by
 * code that writes fields directly, such as a reflective JSON parser.
 */
package com.selvitec.live.model;

import com.hn.library.http.BaseResponseModel;
import com.hn.library.model.HnLoginBean;

/**
 * An anchor's live room as its audience enters it: the anchor, whether the show is on
 * ("Y"/"N") and the stream to play.
 */
public class HnAudienceModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        private HnLoginBean anchor;
        /**
         * Compare with "Y".equals(...), which also gives false for a null flag.
         */
        private String anchor_is_live;
        private String pull_url;

        public HnLoginBean getAnchor() {
            return anchor;
        }

        public String getAnchor_is_live() {
            return anchor_is_live;
        }

        public String getPull_url() {
            return pull_url;
        }
    }
}
