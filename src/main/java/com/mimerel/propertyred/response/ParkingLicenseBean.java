/*
 * Holds one car plate as a child row of a two-level list. The item type it reports lets the
 * adapter choose the plate layout.
 */
package com.mimerel.propertyred.response;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A car plate registered on a parking space (second row level of ParkingAdapter).
 */
public class ParkingLicenseBean implements MultiItemEntity {

    private String carNoId;
    private String carNo;
    private String parkingSpaceId;

    @Override
    public int getItemType() {
        // Type 1 marks a plate row, while ParkingSpaceBean reports 0 for its parent rows.
        return 1;
    }

    public String getCarNoId() {
        return carNoId;
    }

    public void setCarNoId(String carNoId) {
        this.carNoId = carNoId;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getParkingSpaceId() {
        return parkingSpaceId;
    }

    public void setParkingSpaceId(String parkingSpaceId) {
        this.parkingSpaceId = parkingSpaceId;
    }
}
