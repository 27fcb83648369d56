/*
 * Holds one parking space as the parent row of an expandable list, with its plates as the child
 * rows. The parser fills carNoList through its setter, and the setter also hands the same list to
 * the expandable base class, so the plates become the row's children.
 */
package com.mimerel.propertyred.response;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.Date;

/**
 * A parking space of the user with its plates (first row level of ParkingAdapter).
 */
public class ParkingSpaceBean extends AbstractExpandableItem<ParkingLicenseBean> implements MultiItemEntity {

    private String parkingSpaceId;
    private String parkSpaceStr;
    private String availableDay;
    private Date parkingEndTime;
    private ArrayList<ParkingLicenseBean> carNoList;

    @Override
    public int getItemType() {
        // Type 0 marks a space row, kept apart from the plate rows of type 1.
        return 0;
    }

    public String getParkingSpaceId() {
        return parkingSpaceId;
    }

    public void setParkingSpaceId(String parkingSpaceId) {
        this.parkingSpaceId = parkingSpaceId;
    }

    public String getParkSpaceStr() {
        return parkSpaceStr;
    }

    public void setParkSpaceStr(String parkSpaceStr) {
        this.parkSpaceStr = parkSpaceStr;
    }

    public String getAvailableDay() {
        return availableDay;
    }

    public void setAvailableDay(String availableDay) {
        this.availableDay = availableDay;
    }

    public Date getParkingEndTime() {
        return parkingEndTime;
    }

    public void setParkingEndTime(Date parkingEndTime) {
        this.parkingEndTime = parkingEndTime;
    }

    public ArrayList<ParkingLicenseBean> getCarNoList() {
        return carNoList;
    }

    public void setCarNoList(ArrayList<ParkingLicenseBean> carNoList) {
        this.carNoList = carNoList;
        // mSubItems is the base class's child list. Assigning the same object means later edits to
        // carNoList show up as children too; a null list sets it to null as well.
        mSubItems = carNoList;
    }
}
