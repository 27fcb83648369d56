/*
 * Carries one home-page notice: its id, title, summary text and logo image URL, all Strings with
 * plain getters and setters, so any missing field reads as null.
 */
package com.mimerel.propertyred.response;

/**
 * A community notice on the home page.
 */
public class HomeDatas {

    private String noticeId;
    private String title;
    /**
     * No body text is carried; this bean holds only the summary.
     */
    private String summary;
    private String logoImg;

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getLogoImg() {
        return logoImg;
    }

    public void setLogoImg(String logoImg) {
        this.logoImg = logoImg;
    }
}
