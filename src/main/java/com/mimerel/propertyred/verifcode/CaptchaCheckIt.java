package com.mimerel.propertyred.verifcode;

/**
 * The answer of a captcha check: the captcha's token and whether the point was accepted.
 */
public class CaptchaCheckIt {
    private String token;
    private boolean result;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
