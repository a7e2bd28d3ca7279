package com.seldarel.marquee.bean;

import java.util.List;

/**
 * A goods item's specs: its picture and price range, and one entry per SKU.
 */
public class GoodsAttrBean {

    private String goods_img;
    private String goods_price;
    private String goods_min_price;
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

    public List<SkuBean> getSku() {
        return sku;
    }

    public static class SkuBean {
        private String sku_id;
        private String spec;
        private String stock;
        private String price;
        private String goods_img;
        private String cheap_price;
        private String activity_id;

        public String getSku_id() {
            return sku_id;
        }

        public String getSpec() {
            return spec;
        }

        public String getStock() {
            return stock;
        }

        public String getPrice() {
            return price;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public String getCheap_price() {
            return cheap_price;
        }

        public String getActivity_id() {
            return activity_id;
        }
    }
}
