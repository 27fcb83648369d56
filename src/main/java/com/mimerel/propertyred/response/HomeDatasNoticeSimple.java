/*
 * Pairs two notice titles for one row; each getter returns exactly what was set, so a row with
 * only one title leaves the other null.
 */
package com.mimerel.propertyred.response;

/**
 * Two notice titles shown in one row.
 */
public class HomeDatasNoticeSimple {

    private String titleOne;
    private String titleTwo;

    public String getTitleOne() {
        return titleOne;
    }

    public void setTitleOne(String titleOne) {
        this.titleOne = titleOne;
    }

    public String getTitleTwo() {
        return titleTwo;
    }

    public void setTitleTwo(String titleTwo) {
        this.titleTwo = titleTwo;
    }
}
