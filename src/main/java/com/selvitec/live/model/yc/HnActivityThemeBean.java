/*
 * Carries the activity theme reply as d.activity, each theme an id, a name and a banner picture,
 * with getters and setters at every level.
 */
package com.selvitec.live.model.yc;

import com.hn.library.http.BaseResponseModel;
import java.util.List;

/**
 * /activity/activity/activityList: the activity themes of a place.
 */
public class HnActivityThemeBean extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * The list is named activity, not items as in most replies here, and it may be null.
         */
        private List<ThemeBean> activity;

        public List<ThemeBean> getActivity() {
            return activity;
        }

        public void setActivity(List<ThemeBean> activity) {
            this.activity = activity;
        }

        /**
         * Each theme holds plain Strings; banner_img is whatever the reply sends, and nothing here
         * checks that it is a usable picture address.
         */
        public static class ThemeBean {
            private String activity_id;
            private String name;
            private String banner_img;

            public String getActivity_id() {
                return activity_id;
            }

            public void setActivity_id(String activity_id) {
                this.activity_id = activity_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getBanner_img() {
                return banner_img;
            }

            public void setBanner_img(String banner_img) {
                this.banner_img = banner_img;
            }
        }
    }
}
