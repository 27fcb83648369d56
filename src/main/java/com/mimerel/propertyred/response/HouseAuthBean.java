/*
 * Holds one of the user's houses: house id and number, address, area id and name, the shop name,
 * and the name and phone of the user tied to it. Every field is a String with a plain getter and
 * setter, so nothing is parsed or checked and an absent value reads as null.
 */
package com.mimerel.propertyred.response;

/**
 * A house of the user.
 */
public class HouseAuthBean {

    /**
     * Ids are kept as text and are never converted to numbers here.
     */
    private String houseId;
    private String houseNo;
    private String houseAddress;
    private String areaId;
    private String areaName;
    private String shopName;
    private String userName;
    private String userPhone;

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public String getHouseAddress() {
        return houseAddress;
    }

    public void setHouseAddress(String houseAddress) {
        this.houseAddress = houseAddress;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
