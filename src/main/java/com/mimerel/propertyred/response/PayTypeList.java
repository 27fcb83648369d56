/*
 * Holds one payment option read from the server reply. PersonMallBean lists these in payTypes.
 * payTypeCode is the machine value; the name and image are for display.
 */
package com.mimerel.propertyred.response;

/**
 * A way to pay: its code (WECHAT_APP, ALIPAY_APP, ...), name and icon.
 */
public class PayTypeList {

    private String payTypeCode;
    private String payName;
    private String image;

    public String getPayTypeCode() { return payTypeCode; }
    public void setPayTypeCode(String payTypeCode) { this.payTypeCode = payTypeCode; }
    public String getPayName() { return payName; }
    public void setPayName(String payName) { this.payName = payName; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
}
