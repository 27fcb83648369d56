package com.mimerel.propertyred.response;

/**
 * Content of a PC login QR code.
 */
public class LoginQRcodeOutSideBean {

    private LoginQRcodeInSideBean qrcod_login;

    public LoginQRcodeInSideBean getQrcod_login() {
        return qrcod_login;
    }

    public void setQrcod_login(LoginQRcodeInSideBean qrcod_login) {
        this.qrcod_login = qrcod_login;
    }
}
