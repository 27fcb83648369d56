/*
 * Carries one news article's display data: ids, title, cover and author photo, author nickname,
 * and four counters, with the read and like flags stored as ints rather than booleans. Plain
 * getters and setters let a JSON parser fill the bean and the list render it. Only the photo
 * getter changes what it returns.
 */
package com.mimerel.propertyred.response;

/**
 * One community news article in the list.
 */
public class ComDynamicBean {

    private String noticeId;
    private String title;
    private String coverLogo;
    private String photoUrl;
    private String nickName;
    /**
     * The counters are primitive ints, so each reads 0 when the reply omits it.
     */
    private int spotFabulousTotal;//点赞数
    private int isReaded;//0未读 1已读
    private int isLiked;//0未点赞 1已点赞
    private int commentTotal;
    private int readTotal;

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

    public String getCoverLogo() {
        return coverLogo;
    }

    public void setCoverLogo(String coverLogo) {
        this.coverLogo = coverLogo;
    }

    public String getPhotoUrl() {
        // Turns a missing photo into the empty string so callers can pass it to string or image
        // code without a null check; every other String getter can still return null.
        return photoUrl == null ? "" : photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getSpotFabulousTotal() {
        return spotFabulousTotal;
    }

    public void setSpotFabulousTotal(int spotFabulousTotal) {
        this.spotFabulousTotal = spotFabulousTotal;
    }

    public int getIsReaded() {
        return isReaded;
    }

    public void setIsReaded(int isReaded) {
        this.isReaded = isReaded;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    public int getReadTotal() {
        return readTotal;
    }

    public void setReadTotal(int readTotal) {
        this.readTotal = readTotal;
    }
}
