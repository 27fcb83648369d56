/*
 * One room of a building as parsed from a reply: a numeric house id and its number.
 */
package com.mimerel.propertyred.response;

/**
 * A room (house) of a building.
 */
public class BuildingRoomBean {

    /**
     * An absent id stays 0.
     */
    private int houseId;
    private String houseNo;

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }
}
