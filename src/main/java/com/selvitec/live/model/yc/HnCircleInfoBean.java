/*
 * Wraps one circle reply as d, four read-only Strings about the circle.
 */
package com.selvitec.live.model.yc;

import com.hn.library.http.BaseResponseModel;

/**
 * /topic/topic/circleInfo: a topic circle's name, introduction and picture.
 */
public class HnCircleInfoBean extends BaseResponseModel {
    /**
     * Null until filled; check it before reading any circle field.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        private String circle_id;
        private String circle_name;
        private String introduction;
        private String circle_img;

        public String getCircle_id() {
            return circle_id;
        }

        public String getCircle_name() {
            return circle_name;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getCircle_img() {
            return circle_img;
        }
    }
}
