package com.mimerel.propertyred.response;

import java.math.BigDecimal;

/**
 * A product line of the server cart.
 */
public class ShopCartInSideBean {

    private int productId;
    private String productFullName;
    private String logoImg;
    private String specification;
    private String productUnit;
    private BigDecimal salesPrice;
    private int productCount;
    private int availableStore;
    private int isPutSale; // 0: off sale, 1: on sale
    private String isSaleInfo;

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

    public String getIsSaleInfo() {
        return isSaleInfo;
    }

    public void setIsSaleInfo(String isSaleInfo) {
        this.isSaleInfo = isSaleInfo;
    }
}
