package com.mimerel.propertyred.response;

/**
 * What a page sends to Android.methodShareRentAndSell: the house listing to share.
 */
public class WebViewJsonObject {

    private String businessId;//房源id

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }
}
