/*
 * A plain holder for one shop's checkout data, filled through its setters or a parse, with no
 * logic or checks, so each value is whatever the last setter or the JSON put there.
 */
package com.mimerel.propertyred.response;

import java.util.List;

/**
 * The goods of one shop on the checkout screen, with its delivery way, receipt way and the buyer's tips.
 */
public class ShopCartOutSideBean {

    private String shopInfoId;
    private String shopName;
    private String distributionModeInfo;
    private String marketingTypeCode;
    private String takeType;
    private String areaLimitedInfo;
    /**
     * Int flag read together with areaLimitedInfo; as a primitive it stays 0 when the JSON leaves
     * it out.
     */
    private int isAreaLimited;
    /**
     * This shop's lines; null until set, since no list is created here.
     */
    private List<ShopCartInSideBean> products;
    private String tips;
    /**
     * Int that is 0 unless set; nothing in this class reads it beyond its getter.
     */
    private int flagJumpFromWhere;

    public String getShopInfoId() { return shopInfoId; }
    public void setShopInfoId(String shopInfoId) { this.shopInfoId = shopInfoId; }
    public String getShopName() { return shopName; }
    public void setShopName(String shopName) { this.shopName = shopName; }
    public String getDistributionModeInfo() { return distributionModeInfo; }
    public void setDistributionModeInfo(String distributionModeInfo) { this.distributionModeInfo = distributionModeInfo; }
    public String getMarketingTypeCode() { return marketingTypeCode; }
    public void setMarketingTypeCode(String marketingTypeCode) { this.marketingTypeCode = marketingTypeCode; }
    public String getTakeType() { return takeType; }
    public void setTakeType(String takeType) { this.takeType = takeType; }
    public String getAreaLimitedInfo() { return areaLimitedInfo; }
    public void setAreaLimitedInfo(String areaLimitedInfo) { this.areaLimitedInfo = areaLimitedInfo; }
    public int getIsAreaLimited() { return isAreaLimited; }
    public void setIsAreaLimited(int isAreaLimited) { this.isAreaLimited = isAreaLimited; }
    public List<ShopCartInSideBean> getProducts() { return products; }
    public void setProducts(List<ShopCartInSideBean> products) { this.products = products; }
    public String getTips() { return tips; }
    public void setTips(String tips) { this.tips = tips; }
    public int getFlagJumpFromWhere() { return flagJumpFromWhere; }
    public void setFlagJumpFromWhere(int flagJumpFromWhere) { this.flagJumpFromWhere = flagJumpFromWhere; }
}
