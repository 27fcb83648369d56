/*
 * Holds one carousel entry. An id, image URL, link and title can be set from outside, alongside an
 * int image resource id. toString prints all five fields for logging or debugging.
 */
package com.mimerel.propertyred.response;

/**
 * Home 轮播图
 */
public class HomeDataBanner {
    private String broadcastingId;
    private String imgUrl;
    private String interlinkage;
    private String title;
    /**
     * A plain int that starts at 0 when never set; it is kept separately from imgUrl, and nothing
     * here chooses between the two.
     */
    private int imageResourceId;

    public int getImageResourceId() {
        return imageResourceId;
    }

    public void setImageResourceId(int imageResourceId) {
        this.imageResourceId = imageResourceId;
    }

    public String getBroadcastingId() {
        return broadcastingId;
    }

    public void setBroadcastingId(String broadcastingId) {
        this.broadcastingId = broadcastingId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getInterlinkage() {
        return interlinkage;
    }

    public void setInterlinkage(String interlinkage) {
        this.interlinkage = interlinkage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "HomeDataBanner{" +
                "broadcastingId='" + broadcastingId + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", interlinkage='" + interlinkage + '\'' +
                ", title='" + title + '\'' +
                ", imageResourceId=" + imageResourceId +
                '}';
    }
}
