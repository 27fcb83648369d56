/*
 * One place kind on the repair form: a string id, a label, and whether it is the picked entry.
 */
package com.mimerel.propertyred.response;

/**
 * A place kind offered on the repair form (tapped to pick it).
 */
public class CategoryAddBottomBean {
    private String spaceId;
    private String spaceKind;
    /**
     * Starts false unless set, for example when a reply includes it or the user taps the entry.
     */
    private boolean checked;

    public String getSpaceId() {
        return spaceId;
    }

    public void setSpaceId(String spaceId) {
        this.spaceId = spaceId;
    }

    public String getSpaceKind() {
        return spaceKind;
    }

    public void setSpaceKind(String spaceKind) {
        this.spaceKind = spaceKind;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
