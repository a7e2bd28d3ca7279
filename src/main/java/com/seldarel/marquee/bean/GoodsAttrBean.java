/*
 * Holds a goods item's spec data as read from a response. The spec groups list each group's name
 * and its choosable values. The SKUs give one combination of values each, with its own id, price,
 * stock, exclusive price and activity. All values are strings, and every getter except
 * getCheap_price and getActivity_id returns null when the field is absent.
 */
package com.seldarel.marquee.bean;

import java.util.List;

/**
 * A goods item's specs: its spec groups (e.g. 颜色: 黑色, 红色) and the SKUs, each one value per
 * group (spec_value joins them with ","), with its own price and stock. goods_price is the highest
 * price, goods_min_price the lowest.
 */
public class GoodsAttrBean {
    private String goods_img;
    private String goods_price;
    private String goods_min_price;
    /**
     * Two groups of two values each allow at most four SKUs, one per combination.
     */
    private List<SpecBean> spec;
    private List<SkuBean> sku;

    public String getGoods_img() {
        return goods_img;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_min_price() {
        return goods_min_price;
    }

    public List<SpecBean> getSpec() {
        return spec;
    }

    public List<SkuBean> getSku() {
        return sku;
    }

    public static class SpecBean {
        private String spec_name;
        /**
         * The values one group offers, one of which each SKU picks.
         */
        private List<String> spec_value;

        public String getSpec_name() {
            return spec_name;
        }

        public List<String> getSpec_value() {
            return spec_value;
        }
    }

    public static class SkuBean {
        private String sku_id;
        /**
         * One value per spec group joined by ",", as the class comment describes; this is how a
         * SKU is matched to a chosen set of values.
         */
        private String spec_value;
        private String price;
        /**
         * The stock of this SKU alone, as opposed to the goods' total.
         */
        private String stock;
        private String cheap_price;
        private String activity_id;

        public String getSku_id() {
            return sku_id;
        }

        public String getSpec_value() {
            return spec_value;
        }

        public String getPrice() {
            return price;
        }

        public String getStock() {
            return stock;
        }

        /** The exclusive price; "0" when none. */
        public String getCheap_price() {
            // A missing exclusive price reads as "0" rather than null, so callers can compare or
            // parse it without a null check.
            return cheap_price == null ? "0" : cheap_price;
        }

        /** The activity the SKU is sold under; "0" when none. */
        public String getActivity_id() {
            // Likewise "0" stands for no activity when the field is absent.
            return activity_id == null ? "0" : activity_id;
        }
    }
}
