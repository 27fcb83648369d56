package com.mimerel.propertyred.response;

/**
 * SMS code data: seconds until a new code may be asked for, and the code length.
 */
public class SmsCodeBean {

    private int time;
    private int codeLength;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getCodeLength() {
        return codeLength;
    }

    public void setCodeLength(int codeLength) {
        this.codeLength = codeLength;
    }
}
