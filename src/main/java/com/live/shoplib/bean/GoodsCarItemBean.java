/*
 * A mutable cart line: the goods, SKU, quantity and price fields from the response, plus the check
 * flag. Its discount data comes from GoodsDiscountEntity. Every field except goods_stock has a
 * setter, so a line can be changed on the client as well as filled from a response.
 */
package com.live.shoplib.bean;

import com.seldarel.marquee.bean.GoodsDiscountEntity;

/**
 * One cart line; its discount fields (activity, exclusive price, minimums) come from
 * GoodsDiscountEntity. check is the line's selection on the cart screen.
 */
public class GoodsCarItemBean extends GoodsDiscountEntity {

    private String cart_id;
    private String goods_id;
    private String demand_no;
    private String goods_img;
    private String goods_spec_details;
    private String sku_id;
    /**
     * num is an int and price a float, so a line total is price times num directly; for example,
     * 12.5f × 3 gives 37.5.
     */
    private int num;
    private float price;
    private String goods_name;
    /**
     * goods_stock has a getter only, so it stays as received.
     */
    private String goods_stock;
    /**
     * normal_price is a string, unlike price, so comparing the two needs parsing first.
     */
    private String normal_price;
    /**
     * Defaults to false, so a freshly parsed line starts unselected unless the response sets
     * check.
     */
    private boolean check;

    public String getCart_id() {
        return cart_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getDemand_no() {
        return demand_no;
    }

    public void setDemand_no(String demand_no) {
        this.demand_no = demand_no;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    public String getGoods_spec_details() {
        return goods_spec_details;
    }

    public void setGoods_spec_details(String goods_spec_details) {
        this.goods_spec_details = goods_spec_details;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_stock() {
        return goods_stock;
    }

    public String getNormal_price() {
        return normal_price;
    }

    public void setNormal_price(String normal_price) {
        this.normal_price = normal_price;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
