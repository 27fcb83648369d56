/*
 * An event object built with both values at once through its constructor. Both ints also have
 * setters, so a holder can change them later. messageActionFlag is stored and returned unchanged;
 * no meaning is given to it here.
 */
package com.mimerel.propertyred.response;

/**
 * Event: the state of the user agreement (currentStateValue 0: not yet agreed to this version, 1: agreed).
 */
public class SingleHomeNewPrivacyAgreement {

    private int messageActionFlag;
    private int currentStateValue;

    public SingleHomeNewPrivacyAgreement(int messageActionFlag, int currentStateValue) {
        this.messageActionFlag = messageActionFlag;
        this.currentStateValue = currentStateValue;
    }

    public int getMessageActionFlag() {
        return messageActionFlag;
    }

    public void setMessageActionFlag(int messageActionFlag) {
        this.messageActionFlag = messageActionFlag;
    }

    public int getCurrentStateValue() {
        return currentStateValue;
    }

    public void setCurrentStateValue(int currentStateValue) {
        this.currentStateValue = currentStateValue;
    }
}
