/*
 * Describes one door device with its numeric id, factory code and name, plus two booleans that the
 * open-door screen uses to track the state of each row.
 */
package com.mimerel.propertyred.response;

/**
 * A door device of the community; openDoorSuccess and canClickable are kept by the open-door screen.
 */
public class DoorOpenBean {

    private int communityDeviceId;
    private String factoryCode;
    private String deviceName;
    /**
     * False by default, so a device shows as not yet opened until the screen records success.
     */
    private boolean openDoorSuccess;
    /**
     * Starts true, so each newly built device is tappable until the screen clears the flag.
     */
    private boolean canClickable = true;

    public int getCommunityDeviceId() {
        return communityDeviceId;
    }

    public void setCommunityDeviceId(int communityDeviceId) {
        this.communityDeviceId = communityDeviceId;
    }

    public String getFactoryCode() {
        return factoryCode;
    }

    public void setFactoryCode(String factoryCode) {
        this.factoryCode = factoryCode;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public boolean isOpenDoorSuccess() {
        return openDoorSuccess;
    }

    public void setOpenDoorSuccess(boolean openDoorSuccess) {
        this.openDoorSuccess = openDoorSuccess;
    }

    public boolean isCanClickable() {
        return canClickable;
    }

    public void setCanClickable(boolean canClickable) {
        this.canClickable = canClickable;
    }
}
