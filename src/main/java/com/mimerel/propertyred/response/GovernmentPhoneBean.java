/*
 * Holds one help phone entry with its id, title, number and an urgency flag. The fields are filled
 * and read through plain getters and setters with no checks.
 */
package com.mimerel.propertyred.response;

public class GovernmentPhoneBean {
    private String helpPhoneId;
    private String title;
    private String helpPhone;
    /**
     * Stored as any int; this class applies no range or meaning to the value.
     */
    private int isUrgent;

    public String getHelpPhoneId() {
        return helpPhoneId;
    }

    public void setHelpPhoneId(String helpPhoneId) {
        this.helpPhoneId = helpPhoneId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHelpPhone() {
        return helpPhone;
    }

    public void setHelpPhone(String helpPhone) {
        this.helpPhone = helpPhone;
    }

    public int getIsUrgent() {
        return isUrgent;
    }

    public void setIsUrgent(int isUrgent) {
        this.isUrgent = isUrgent;
    }
}
