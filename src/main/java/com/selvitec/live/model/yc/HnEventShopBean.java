/*
 * Holds one page of an activity's shops as d: a banner picture for the activity, plus items, each
 * shop with its name, icon, levels and a nested goods_list of product pictures. Every level has
 * getters and setters.
 */
package com.selvitec.live.model.yc;

import com.hn.library.http.BaseResponseModel;
import java.util.List;

/**
 * /activity/activity/activityStore: one page of an activity's shops.
 */
public class HnEventShopBean extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * One banner for the whole page, kept beside items rather than held per shop.
         */
        private String activity_banner_img;
        /**
         * May be null; setItems keeps the given list itself.
         */
        private List<ItemsBean> items;

        public String getActivity_banner_img() {
            return activity_banner_img;
        }

        public void setActivity_banner_img(String activity_banner_img) {
            this.activity_banner_img = activity_banner_img;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean {
            /**
             * The shop's own id, named id rather than store_id as in the other beans.
             */
            private String id;
            private String name;
            private String icon;
            /**
             * anchor_level and certification_type are Strings; compare them as text, or parse
             * anchor_level before treating it as a number.
             */
            private String anchor_level;
            private String certification_type;
            /**
             * Each shop carries its own goods list, which may be null or empty even when the shop
             * is present; check it before reading.
             */
            private List<GoodsListBean> goods_list;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getAnchor_level() {
                return anchor_level;
            }

            public void setAnchor_level(String anchor_level) {
                this.anchor_level = anchor_level;
            }

            public String getCertification_type() {
                return certification_type;
            }

            public void setCertification_type(String certification_type) {
                this.certification_type = certification_type;
            }

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public void setGoods_list(List<GoodsListBean> goods_list) {
                this.goods_list = goods_list;
            }

            /**
             * Holds only goods_id and goods_img; no name or price is carried at this level.
             */
            public static class GoodsListBean {
                private String goods_id;
                private String goods_img;

                public String getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(String goods_id) {
                    this.goods_id = goods_id;
                }

                public String getGoods_img() {
                    return goods_img;
                }

                public void setGoods_img(String goods_img) {
                    this.goods_img = goods_img;
                }
            }
        }
    }
}
