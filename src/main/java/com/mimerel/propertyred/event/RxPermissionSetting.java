package com.mimerel.propertyred.event;

/**
 * RxBus message to the home screen: 687 checks the owner state (getHouseAuditStatus), 686 shows the "add a house" alert.
 */
public class RxPermissionSetting {
    private int message;

    public RxPermissionSetting(int message) {
        this.message = message;
    }

    public int getMessage() {
        return message;
    }
}
