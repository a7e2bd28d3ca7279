/*
 * Parses one page of home live items found at d.store.items, three levels down. Each item mixes
 * the store, its anchor and the anchor's user: display fields, a live flag, an online count and
 * four separate ids. Every value is a string, so the caller compares or parses flags and counts.
 */
package com.selvitec.live.model;

import com.hn.library.http.BaseResponseModel;

import java.util.List;

/**
 * One page of a home live list: the stores and their anchors.
 */
public class HnHomeLiveModel extends BaseResponseModel {

    /**
     * Null when the response has no d; store can be null too, so reaching items takes two checks
     * before the list itself.
     */
    private DEntity d;

    public DEntity getD() {
        return d;
    }

    public void setD(DEntity d) {
        this.d = d;
    }

    public static class DEntity {
        /**
         * The single store object whose items hold the page's entries.
         */
        private StoreEntity store;

        public StoreEntity getStore() {
            return store;
        }

        public void setStore(StoreEntity store) {
            this.store = store;
        }

        public static class StoreEntity {
            private List<ItemsEntity> items;

            /**
             * Returns the stored list itself; a caller that adds to it changes this model.
             */
            public List<ItemsEntity> getItems() {
                return items;
            }

            public void setItems(List<ItemsEntity> items) {
                this.items = items;
            }

            /**
             * One row of the list; every field is optional, and the setters accept any value,
             * including null.
             */
            public static class ItemsEntity {
                /**
                 * A raw string kept as sent; the model gives it no fixed values.
                 */
                private String table;
                /**
                 * A string flag, not a boolean; compare it with equals, since == on strings tests
                 * identity.
                 */
                private String anchor_is_live;
                private String user_avatar;
                /**
                 * anchor_live_img and user_avatar are separate image strings; either may be null
                 * on its own.
                 */
                private String anchor_live_img;
                private String anchor_live_title;
                private String name;
                /**
                 * certification_type and anchor_level are strings as sent, with no mapping in this
                 * model.
                 */
                private String certification_type;
                private String anchor_level;
                private String anchor_local;
                /**
                 * A count held as text: "99" sorts after "120" as a string, so parse it before
                 * ordering.
                 */
                private String anchor_live_onlines;
                /**
                 * Four distinct ids: anchor_id, store_id, user_id and anchor_user_id each hold
                 * their own value, and nothing here ties them together, so use the one the target
                 * request expects.
                 */
                private String anchor_id;
                private String store_id;
                private String user_id;
                private String anchor_user_id;

                public String getTable() {
                    return table;
                }

                public void setTable(String table) {
                    this.table = table;
                }

                public String getAnchor_is_live() {
                    return anchor_is_live;
                }

                public void setAnchor_is_live(String anchor_is_live) {
                    this.anchor_is_live = anchor_is_live;
                }

                public String getUser_avatar() {
                    return user_avatar;
                }

                public void setUser_avatar(String user_avatar) {
                    this.user_avatar = user_avatar;
                }

                public String getAnchor_live_img() {
                    return anchor_live_img;
                }

                public void setAnchor_live_img(String anchor_live_img) {
                    this.anchor_live_img = anchor_live_img;
                }

                public String getAnchor_live_title() {
                    return anchor_live_title;
                }

                public void setAnchor_live_title(String anchor_live_title) {
                    this.anchor_live_title = anchor_live_title;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getCertification_type() {
                    return certification_type;
                }

                public void setCertification_type(String certification_type) {
                    this.certification_type = certification_type;
                }

                public String getAnchor_level() {
                    return anchor_level;
                }

                public void setAnchor_level(String anchor_level) {
                    this.anchor_level = anchor_level;
                }

                public String getAnchor_local() {
                    return anchor_local;
                }

                public void setAnchor_local(String anchor_local) {
                    this.anchor_local = anchor_local;
                }

                public String getAnchor_live_onlines() {
                    return anchor_live_onlines;
                }

                public void setAnchor_live_onlines(String anchor_live_onlines) {
                    this.anchor_live_onlines = anchor_live_onlines;
                }

                public String getAnchor_id() {
                    return anchor_id;
                }

                public void setAnchor_id(String anchor_id) {
                    this.anchor_id = anchor_id;
                }

                public String getStore_id() {
                    return store_id;
                }

                public void setStore_id(String store_id) {
                    this.store_id = store_id;
                }

                public String getUser_id() {
                    return user_id;
                }

                public void setUser_id(String user_id) {
                    this.user_id = user_id;
                }

                public String getAnchor_user_id() {
                    return anchor_user_id;
                }

                public void setAnchor_user_id(String anchor_user_id) {
                    this.anchor_user_id = anchor_user_id;
                }

            }
        }
    }
}
