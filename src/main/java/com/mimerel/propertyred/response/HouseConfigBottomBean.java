/*
 * Holds one accessory's id and name, plus a checked flag that the listing form flips when the user
 * ticks the accessory.
 */
package com.mimerel.propertyred.response;

/**
 * A house accessory (furniture, appliance) that a rent/sell listing can tick.
 */
public class HouseConfigBottomBean {

    private String accessoryId;
    private String accessoryName;
    /**
     * Defaults to false, so every accessory starts unticked.
     */
    private boolean checked;

    public String getAccessoryId() {
        return accessoryId;
    }

    public void setAccessoryId(String accessoryId) {
        this.accessoryId = accessoryId;
    }

    public String getAccessoryName() {
        return accessoryName;
    }

    public void setAccessoryName(String accessoryName) {
        this.accessoryName = accessoryName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
