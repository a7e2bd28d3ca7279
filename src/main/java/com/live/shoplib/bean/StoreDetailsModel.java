/*
 * Maps a store's home page. d holds the header, location, counts and flags as strings; img holds
 * the picture addresses and dialogue the owner's chat identity. Only is_collect has a setter, so a
 * screen can flip the collected state locally after a collect call without reloading the page,
 * while every other field stays read-only.
 */
package com.live.shoplib.bean;

import com.hn.library.http.BaseResponseModel;

import java.util.List;

/**
 * /shop/store/storeHome: a store's home page.
 */
public class StoreDetailsModel extends BaseResponseModel {
    private DEntity d;

    public DEntity getD() {
        return d;
    }

    public static class DEntity {
        /**
         * live_status, like the other flags here, is text rather than a boolean or int, so compare
         * it as a string.
         */
        private String user_id, video, icon, name, live_status, goods_num, goods_sales, user_fans_total;
        /**
         * lat and lng are text, so parse them before using them as coordinates. Both are null when
         * the body omits them.
         */
        private String province, city, district, address, notice, is_collect, lat, lng;
        private String certification_type, anchor_level, goods_collect_num, goods_buy_num, share;
        /**
         * One address per picture; null when the body omits img.
         */
        private List<String> img;
        private DialogueEntity dialogue;

        public String getUser_id() {
            return user_id;
        }

        public String getVideo() {
            return video;
        }

        public List<String> getImg() {
            return img;
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getLive_status() {
            return live_status;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public String getGoods_sales() {
            return goods_sales;
        }

        public String getUser_fans_total() {
            return user_fans_total;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getAddress() {
            return address;
        }

        public String getNotice() {
            return notice;
        }

        public String getIs_collect() {
            return is_collect;
        }

        /**
         * The only setter in this model. It lets the screen show a toggled collect state before
         * any reload replaces the whole model.
         */
        public void setIs_collect(String is_collect) {
            this.is_collect = is_collect;
        }

        public DialogueEntity getDialogue() {
            return dialogue;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getCertification_type() {
            return certification_type;
        }

        public String getAnchor_level() {
            return anchor_level;
        }

        public String getGoods_collect_num() {
            return goods_collect_num;
        }

        public String getGoods_buy_num() {
            return goods_buy_num;
        }

        public String getShare() {
            return share;
        }

        /** The store owner's live/chat identity. */
        public static class DialogueEntity {
            private String store_uid;

            public String getStore_uid() {
                return store_uid;
            }
        }

        /** A column of the store's goods tabs. */
        public static class ColumnEntity {
        }
    }
}
