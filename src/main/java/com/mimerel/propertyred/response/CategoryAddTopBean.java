/*
 * Holds one repair type with its id, display name and image URL, plus a checked flag that is kept
 * locally to mark which type the form has selected.
 */
package com.mimerel.propertyred.response;

/**
 * A repair type offered on the repair form (tapped to pick it).
 */
public class CategoryAddTopBean {
    private String repairTypeId;
    private String typeName;
    private String imgUrl;
    /**
     * Defaults to false, so every newly built type starts unselected until setChecked is called.
     */
    private boolean checked;

    public String getRepairTypeId() {
        return repairTypeId;
    }

    public void setRepairTypeId(String repairTypeId) {
        this.repairTypeId = repairTypeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
