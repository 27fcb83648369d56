package com.mimerel.propertyred.response;

/**
 * What a page sends to jsOpenAndroidSystem.intentStartCamera: the JS function that gets the photo.
 */
public class InSureIntentStartCameraBean {

    private String callbackMethod;//回调的js方法名

    public String getCallbackMethod() {
        return callbackMethod;
    }

    public void setCallbackMethod(String callbackMethod) {
        this.callbackMethod = callbackMethod;
    }
}
