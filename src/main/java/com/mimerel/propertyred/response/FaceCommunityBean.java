/*
 * Holds a community's area id, community id and name as Strings. CommunityBean extends this class,
 * so any field added here also appears in the community picker's items.
 */
package com.mimerel.propertyred.response;

/**
 * A community with face access.
 */
public class FaceCommunityBean {

    /**
     * Ids stay Strings, so no numeric parsing happens here.
     */
    private String areaId;
    private String communityId;
    private String communityName;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }
}
