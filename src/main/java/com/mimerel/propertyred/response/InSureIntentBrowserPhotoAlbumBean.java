package com.mimerel.propertyred.response;

/**
 * What a page sends to jsOpenAndroidSystem.intentBrowserPhotoAlbum: the JS function that gets the
 * picked image.
 */
public class InSureIntentBrowserPhotoAlbumBean {

    private String callbackMethod;//回调的js方法名

    public String getCallbackMethod() {
        return callbackMethod;
    }

    public void setCallbackMethod(String callbackMethod) {
        this.callbackMethod = callbackMethod;
    }
}
