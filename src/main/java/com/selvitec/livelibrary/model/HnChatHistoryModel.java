/*
 * Holds the letters as read-only beans. There are no setters, so nothing here fills d or the
 * items, and any of them may be null. Each item names its sender by from, with the sender's
 * nickname, the content and the time, all kept as Strings.
 */
package com.selvitec.livelibrary.model;

import java.util.List;

/**
 * The messages of a conversation or group chat, oldest first (d.items).
 */
public class HnChatHistoryModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        private List<ItemsBean> items;

        /**
         * Null until filled; no empty list is put in its place.
         */
        public List<ItemsBean> getItems() {
            return items;
        }
    }

    public static class ItemsBean {
        private String from;
        private String user_nickname;
        private String content;
        private String time;
        private String picture;

        public String getFrom() {
            return from;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        /** A picture letter's picture path; null for a text letter. */
        public String getPicture() {
            return picture;
        }
    }
}
