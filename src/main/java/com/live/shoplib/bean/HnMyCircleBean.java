/*
 * Maps the circle page: d holds the owner's header fields, and list holds one ItemBean per circle.
 * Every field is a String with only a getter, so counts such as circle_sum, article_sum and
 * members_num must be parsed by the caller before any arithmetic.
 */
package com.live.shoplib.bean;

import com.hn.library.http.BaseResponseModel;

import java.util.List;

/**
 * A store's topic circles (/topic/topic/getMyCircle): the owner's header (icon, name, level, sex,
 * circle and article counts) and the circles themselves.
 */
public class HnMyCircleBean extends BaseResponseModel {

    /**
     * Null until the body supplies d, so check it before reading the header or the list.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        private String icon;
        private String name;
        private String anchor_level;
        private String circle_sum;
        private String article_sum;
        private String user_sex;
        /**
         * Null when the body omits list, so guard it before handing it to an adapter.
         */
        private List<ItemBean> list;

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getAnchor_level() {
            return anchor_level;
        }

        public String getCircle_sum() {
            return circle_sum;
        }

        public String getArticle_sum() {
            return article_sum;
        }

        public String getUser_sex() {
            return user_sex;
        }

        public List<ItemBean> getList() {
            return list;
        }

        public static class ItemBean {
            private String id;
            private String img;
            private String name;
            /**
             * Member count kept as text. Show it directly, or parse it first, because no numeric
             * form is kept.
             */
            private String members_num;
            private String introduction;

            public String getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }

            public String getMembers_num() {
                return members_num;
            }

            public String getIntroduction() {
                return introduction;
            }
        }
    }
}
