/*
 * Holds the login request read from a scanned PC login QR code, where it sits under qrcod_login in
 * LoginQRcodeOutSideBean. The same values are sent back to confirm the login, so each one is kept
 * as the string that was scanned.
 */
package com.mimerel.propertyred.response;

/**
 * The login request a PC login QR code carries; sent back to confirm it.
 */
public class LoginQRcodeInSideBean {

    private String dzzw;
    /**
     * endTime is held as text, not parsed into a date, so any expiry check has to parse it first.
     */
    private String endTime;
    private String information;
    private String qrcodeId;
    private String type;

    public String getDzzw() {
        return dzzw;
    }

    public void setDzzw(String dzzw) {
        this.dzzw = dzzw;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getInformation() {
        return information;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public String getQrcodeId() {
        return qrcodeId;
    }

    public void setQrcodeId(String qrcodeId) {
        this.qrcodeId = qrcodeId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
