/*
 * Holds one product line used by both the cart and orders, and is the base of
 * ShopCartApplyforBean. fastjson fills it through the setters, and the int fields default to 0
 * when the reply omits them.
 */
package com.mimerel.propertyred.response;

import java.math.BigDecimal;

/**
 * A product line of a cart or an order.
 */
public class ShopCartBean {

    private int productId;
    private String productFullName;
    private String logoImg;
    private String specification;
    private String productUnit;
    /**
     * The unit price kept as an exact BigDecimal, so 12.50 stays 12.50 with no double rounding.
     */
    private BigDecimal salesPrice;
    /**
     * productCount is the quantity on this line and availableStore is the stock left. Nothing here
     * keeps the count at or below the stock.
     */
    private int productCount;
    private int availableStore;
    private int isPutSale; // 0: off sale, 1: on sale
    /**
     * An int flag that reads as 0 when the reply omits it.
     */
    private int isVipOrderSon;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductFullName() {
        return productFullName;
    }

    public void setProductFullName(String productFullName) {
        this.productFullName = productFullName;
    }

    public String getLogoImg() {
        return logoImg;
    }

    public void setLogoImg(String logoImg) {
        this.logoImg = logoImg;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getProductUnit() {
        return productUnit;
    }

    public void setProductUnit(String productUnit) {
        this.productUnit = productUnit;
    }

    public BigDecimal getSalesPrice() {
        return salesPrice;
    }

    public void setSalesPrice(BigDecimal salesPrice) {
        this.salesPrice = salesPrice;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public int getAvailableStore() {
        return availableStore;
    }

    public void setAvailableStore(int availableStore) {
        this.availableStore = availableStore;
    }

    public int getIsPutSale() {
        return isPutSale;
    }

    public void setIsPutSale(int isPutSale) {
        this.isPutSale = isPutSale;
    }

    public int getIsVipOrderSon() {
        return isVipOrderSon;
    }

    public void setIsVipOrderSon(int isVipOrderSon) {
        this.isVipOrderSon = isVipOrderSon;
    }
}
