/*
 * Holds one advertisement record: a display window, a link, two integer flags and a picture path.
 * Every field is stored exactly as set, with no parsing or validation.
 */
package com.mimerel.propertyred.response;

public class HomeAdBean {
    /**
     * The window bounds are plain Strings and are never parsed into dates here, so any comparison
     * of them has to happen in the calling code.
     */
    private String beginTime;
    private String endTime;
    private String interlinkage;
    /**
     * isPlay and isShow are ints rather than booleans, so values other than 0 and 1 are kept
     * unchanged.
     */
    private int isPlay;
    private int isShow;
    private String picFullPath;

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getInterlinkage() {
        return interlinkage;
    }

    public void setInterlinkage(String interlinkage) {
        this.interlinkage = interlinkage;
    }

    public int getIsPlay() {
        return isPlay;
    }

    public void setIsPlay(int isPlay) {
        this.isPlay = isPlay;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public String getPicFullPath() {
        return picFullPath;
    }

    public void setPicFullPath(String picFullPath) {
        this.picFullPath = picFullPath;
    }
}
