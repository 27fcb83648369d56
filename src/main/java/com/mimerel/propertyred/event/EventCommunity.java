/*
 * Carries a picked community's id and name along with msg, the code of the screen that asked; only
 * msg is set by the constructor, so id and name stay null until the setters run.
 */
package com.mimerel.propertyred.event;

/**
 * The community picked in CityPickerActivity (259 house auth, 2591 face, 892 house publish).
 */
public class EventCommunity {
    private int msg;
    private String communityId;
    private String communityName;

    public EventCommunity(int msg) {
        this.msg = msg;
    }

    public int getMsg() {
        return msg;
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
