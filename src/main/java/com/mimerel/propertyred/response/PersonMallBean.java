/*
 * Both card replies are read into this one shape, so any field a reply leaves out stays null. In
 * particular, payTypes is null unless the detail reply supplied it.
 */
package com.mimerel.propertyred.response;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * A membership card on sale (getVipCardList); its detail (getVipCardDetail) also names the ways to pay.
 */
public class PersonMallBean {

    private String vipCardId;
    private String title;
    private String cardImg;
    private String cardDesc;
    /**
     * BigDecimal keeps the price exact: 9.90 stays 9.90 rather than becoming a nearby binary
     * double.
     */
    private BigDecimal salesPrice;
    /**
     * A single code string kept beside the payTypes list. Both may be set, and neither is checked
     * against the other here.
     */
    private String payTypeCode;
    private ArrayList<PayTypeList> payTypes;

    public String getVipCardId() { return vipCardId; }
    public void setVipCardId(String vipCardId) { this.vipCardId = vipCardId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getCardImg() { return cardImg; }
    public void setCardImg(String cardImg) { this.cardImg = cardImg; }
    public String getCardDesc() { return cardDesc; }
    public void setCardDesc(String cardDesc) { this.cardDesc = cardDesc; }
    public BigDecimal getSalesPrice() { return salesPrice; }
    public void setSalesPrice(BigDecimal salesPrice) { this.salesPrice = salesPrice; }
    public String getPayTypeCode() { return payTypeCode; }
    public void setPayTypeCode(String payTypeCode) { this.payTypeCode = payTypeCode; }
    public ArrayList<PayTypeList> getPayTypes() { return payTypes; }
    public void setPayTypes(ArrayList<PayTypeList> payTypes) { this.payTypes = payTypes; }
}
