package com.mimerel.propertyred.response;

/**
 * What a page sends to jsOpenAndroidSystem.imgSaveToPhoneAlbum: the image and the JS function told
 * the outcome.
 */
public class ImgSaveToPhoneAlbumBean {

    private String imgUrl;//要保存的图片地址
    private String callbackMethod;//回调的js方法名

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getCallbackMethod() {
        return callbackMethod;
    }

    public void setCallbackMethod(String callbackMethod) {
        this.callbackMethod = callbackMethod;
    }
}
