/*
 * Holds what a web page asks the app to share. The parser fills it field by field through the
 * setters. Which fields are set decides the kind of share, and that choice is left to whoever
 * reads the object.
 */
package com.mimerel.propertyred.response;

/**
 * What a page sends to be shared (jsOpenAndroidSystem.shareToThridPlatfrom,
 * Android.methodSharePage). No title means share the image alone.
 */
public class InsuranceShareToThridPlatfromBean {

    private String shareTitle;
    private String shareImgUrl;
    private String shareText;
    private String shareContent;
    /**
     * The link the share points to. Any field the page leaves out of its JSON stays null.
     */
    private String shareUrl;

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public void setShareImgUrl(String shareImgUrl) {
        this.shareImgUrl = shareImgUrl;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
