package com.mimerel.propertyred.response;

/**
 * A product line of the server cart: a cart line with the text of why it can't be sold.
 */
public class ShopCartInSideBean extends ShopCartBean {

    private String isSaleInfo;

    public String getIsSaleInfo() {
        return isSaleInfo;
    }

    public void setIsSaleInfo(String isSaleInfo) {
        this.isSaleInfo = isSaleInfo;
    }
}
