package com.mimerel.propertyred.event;

import com.mimerel.propertyred.response.HouseAuthBean;

/**
 * The room picked in SelectRoomActivity; message is the caller's code (269 tenant, 271 repair).
 */
public class RxFamilyMember {
    private int message;
    private HouseAuthBean roomBean;

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public HouseAuthBean getRoomBean() {
        return roomBean;
    }

    public void setRoomBean(HouseAuthBean roomBean) {
        this.roomBean = roomBean;
    }
}
