/*
 * Carries the system message list as d.items, each message a title, content and time, all Strings,
 * with setters at every level.
 */
package com.selvitec.live.model;

import com.hn.library.http.BaseResponseModel;
import java.util.List;

/**
 * The system messages.
 */
public class HnSystemMsgModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * May be null; setItems keeps the passed list rather than a copy.
         */
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean {
            private String title;
            private String content;
            /**
             * Kept as the String the reply gives; nothing here parses it, so any sorting or
             * formatting is up to the caller and must cope with odd text.
             */
            private String time;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
