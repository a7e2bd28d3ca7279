/*
 * Holds the search-word reply as d, whose items list carries one content string per suggested
 * word.
 */
package com.selvitec.live.model;

import com.hn.library.http.BaseResponseModel;
import java.util.List;

/**
 * Search words matching what is typed.
 */
public class HnHomeSearchModel extends BaseResponseModel {
    /**
     * Null until filled or set; check it before reading items.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * May be null as well as empty, so test both before showing suggestions.
         */
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean {
            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
