/*
 * Holds one page of the collected-stores response. d wraps a list of stores, and each store
 * carries its name, icon, level, certification and a short list of goods previews. Every server
 * value is a string; only checked is client state.
 */
package com.selvitec.live.model;

import com.hn.library.http.BaseResponseModel;

import java.util.List;

/**
 * /shop/collect/storeList: the collected stores of a page, each with a few of its goods. checked
 * is the list's own state.
 */
public class CollectionShopModel extends BaseResponseModel {
    /**
     * Null when the response has no d.
     */
    private DEntity d;

    public DEntity getD() {
        return d;
    }

    public void setD(DEntity d) {
        this.d = d;
    }

    public static class DEntity {
        private List<ItemsEntity> items;

        /**
         * Returns the stored list, not a copy; edits through it change this model.
         */
        public List<ItemsEntity> getItems() {
            return items;
        }

        public void setItems(List<ItemsEntity> items) {
            this.items = items;
        }

        public static class ItemsEntity {
            private String id;
            private String name;
            private String icon;
            /**
             * A string, so level comparisons need parsing, e.g. "10" sorts before "9" as text.
             */
            private String anchor_level;
            private String certification_type;
            /**
             * May be null or shorter than any fixed preview count, so callers bound their loops by
             * its size.
             */
            private List<GoodsEntity> goods;
            /**
             * Starts false on each parsed store; only setChecked changes it, and replacing the
             * items list loses every selection.
             */
            private boolean checked;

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

            public List<GoodsEntity> getGoods() {
                return goods;
            }

            public void setGoods(List<GoodsEntity> goods) {
                this.goods = goods;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            /**
             * Just an id and an image string per goods, either of which may be null.
             */
            public static class GoodsEntity {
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
