/*
 * Describes one label group: display name, subtitle, background colour text, an id, link and
 * purview fields, and the HomeTopBean entries under the label.
 */
package com.mimerel.propertyred.response;

import java.util.ArrayList;

public class AppPurviewLabelBean {
    private String appLabelName;
    private String subtitle;
    /**
     * Held as the raw text from the response, with no parsing done here.
     */
    private String backgroundColor;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * Starts empty, so getAppPurviewList is non-null unless a setter passes null.
     */
    private ArrayList<HomeTopBean> appPurviewList=new ArrayList<>();
    /**
     * Has package access instead of private, so classes in this package can reach it without the
     * getter.
     */
    String appLabelId;
    private String url;
    /**
     * An int, so a missing key gives 0.
     */
    private int purviewCode;
    private String purviewUrl;

    public ArrayList<HomeTopBean> getAppPurviewList() {
        return appPurviewList;
    }

    public void setAppPurviewList(ArrayList<HomeTopBean> appPurviewList) {
        this.appPurviewList = appPurviewList;
    }

    public String getAppLabelName() {
        return appLabelName;
    }

    public void setAppLabelName(String appLabelName) {
        this.appLabelName = appLabelName;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getAppLabelId() {
        return appLabelId;
    }

    public void setAppLabelId(String appLabelId) {
        this.appLabelId = appLabelId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPurviewCode() {
        return purviewCode;
    }

    public void setPurviewCode(int purviewCode) {
        this.purviewCode = purviewCode;
    }

    public String getPurviewUrl() {
        return purviewUrl;
    }

    public void setPurviewUrl(String purviewUrl) {
        this.purviewUrl = purviewUrl;
    }

}
