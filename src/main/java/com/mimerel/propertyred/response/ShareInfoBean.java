/*
 * Holds the share content returned by getShareInfo as fastjson reads it. Title, icon, content,
 * image and link make up what is shared, and recommendCode travels with them. Every field is a
 * string kept as sent, so null means the reply left it out.
 */
package com.mimerel.propertyred.response;

/**
 * What the app shares: title, texts, images, link and the user's recommend code.
 */
public class ShareInfoBean {

    private String shareTitle;
    private String shareIcon;
    private String shareContent;
    private String shareImg;
    private String shareLink;
    /**
     * This is the current user's code, so a reply fetched for one user does not fit another.
     */
    private String recommendCode;

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareIcon() {
        return shareIcon;
    }

    public void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public String getRecommendCode() {
        return recommendCode;
    }

    public void setRecommendCode(String recommendCode) {
        this.recommendCode = recommendCode;
    }
}
