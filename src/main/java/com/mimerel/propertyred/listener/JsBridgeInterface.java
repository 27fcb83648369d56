/*
 * Four actions page script can trigger through JsBridgeListener; each receives the string argument
 * the page passed.
 */
package com.mimerel.propertyred.listener;

public interface JsBridgeInterface {
    /**
     * 调起相机
     */
    void intentStartCamera(String jsonObject);

    /**
     * 调起系统的相册，实现相册的选取
     */
    void intentBrowserPhotoAlbum(String jsonObject);

    /**
     * 分享功能
     */
    void shareToThridPlatfrom(String jsonObject);


    /**
     * 保存图片到手机相册
     */
    void imgSaveToPhoneAlbum(String jsonObject);


}
