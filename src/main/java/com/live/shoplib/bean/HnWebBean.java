/*
 * Maps an action message posted by a web page: action names what to do, and data carries whichever
 * ids that action needs. DataBean holds the fields of every action together, so for any one action
 * most of them stay null; read only the fields that action uses.
 */
package com.live.shoplib.bean;

/**
 * A web page's action message: the action name and its data.
 */
public class HnWebBean {
    private String action;
    private DataBean data;

    public String getAction() {
        return action;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String category_id;
        private String category_name;
        private String theme_id;
        private String circle_id;
        private String article_id;
        private String goods_id;
        private String store_id;
        private String name;
        /**
         * Camel case, unlike the snake_case fields around it, so the message key that fills it has
         * to be spelled the same way.
         */
        private String chatRoomId;
        private String group_id;
        private String group_num;

        public String getCategory_id() {
            return category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getTheme_id() {
            return theme_id;
        }

        public String getCircle_id() {
            return circle_id;
        }

        public String getArticle_id() {
            return article_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getStore_id() {
            return store_id;
        }

        public String getName() {
            return name;
        }

        public String getChatRoomId() {
            return chatRoomId;
        }

        public String getGroup_id() {
            return group_id;
        }

        public String getGroup_num() {
            return group_num;
        }
    }
}
