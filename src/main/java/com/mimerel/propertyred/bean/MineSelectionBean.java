/*
 * Pairs a label name with a list of MineTopBean entries; the list starts as an empty ArrayList, so
 * its getter returns an empty list rather than null until the setter replaces it.
 */
package com.mimerel.propertyred.bean;

import java.util.ArrayList;
import java.util.List;

public class MineSelectionBean {
    private String appLabelName;

    public String getAppLabelName() {
        return appLabelName;
    }

    public void setAppLabelName(String appLabelName) {
        this.appLabelName = appLabelName;
    }

    public List<MineTopBean> getAppPurviewList() {
        return appPurviewList;
    }

    public void setAppPurviewList(List<MineTopBean> appPurviewList) {
        this.appPurviewList = appPurviewList;
    }

    private List<MineTopBean> appPurviewList = new ArrayList<>();
}
