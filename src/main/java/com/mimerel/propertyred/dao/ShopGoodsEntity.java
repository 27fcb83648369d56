package com.mimerel.propertyred.dao;

/**
 * A line of the local cart (table shop_car, kept by Session).
 */
public class ShopGoodsEntity {

    private String productid;
    private int number;

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
