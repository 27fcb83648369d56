/*
 * Holds one category entry for a selection screen: a label name, its child list of HomeDataClick
 * items, and community, sort and shop ids kept as text. Each id has a String setter and an int
 * setter, so the field always holds a String whichever overload a caller uses.
 */
package com.mimerel.propertyred.response;

import java.util.ArrayList;
import java.util.List;

public class CategorySelectionBean {
    private String  appLabelName;//标签名称
    private List<HomeDataClick> appPurviewList;//子标签对象

    private  String communityId;//小区ID
    private  String sortCode;
    private String shopInfoId;

    /**
     * Starts the child list empty rather than null, so getAppPurviewList returns a list until a
     * setter passes null.
     */
    public CategorySelectionBean(){
        appPurviewList = new ArrayList<>();

    }

    public String getAppLabelName() {
        return appLabelName;
    }

    public void setAppLabelName(String appLabelName) {
        this.appLabelName = appLabelName;
    }

    public List<HomeDataClick> getAppPurviewList() {
        return appPurviewList;
    }

    public void setAppPurviewList(List<HomeDataClick> appPurviewList) {
        this.appPurviewList = appPurviewList;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }
    /**
     * Stores the int as its decimal text, for example 1024 becomes "1024"; a later call to either
     * overload overwrites it.
     */
    public void setCommunityId(int cid) {
        this.communityId =String.valueOf(cid);
    }

    public String getShopInfoId() {
        return shopInfoId;
    }

    public void setShopInfoId(String shopInfoId) {
        this.shopInfoId = shopInfoId;
    }
    public void setShopInfoId(int shopInfoId) {
        this.shopInfoId =String.valueOf(shopInfoId);
    }

    public String getSortCode() {
        return sortCode;
    }

    public void setSortCode(String sortCode) {
        this.sortCode = sortCode;
    }
    public void setSortCode(int sortCode) {
        this.sortCode =String.valueOf(sortCode);
    }
}
