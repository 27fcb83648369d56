/*
 * A building of a community, as parsed from a server reply: a numeric id and a display name.
 */
package com.mimerel.propertyred.response;

/**
 * A building of a community.
 */
public class BuildingInfoBean {

    /**
     * An absent id stays 0.
     */
    private int buildingId;
    private String buildingName;

    public int getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(int buildingId) {
        this.buildingId = buildingId;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }
}
