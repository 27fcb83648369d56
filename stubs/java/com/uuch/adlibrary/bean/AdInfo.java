// Replacement for AdInfo (com.uuch.adlibrary.bean): one ad of an AdManager dialog (no registry serves it in
// the form the code calls).
package com.uuch.adlibrary.bean;

public class AdInfo {

    private String activityImg;
    private String title;

    public String getActivityImg() {
        return activityImg;
    }

    public void setActivityImg(String activityImg) {
        this.activityImg = activityImg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
