/*
 * Holds the server's answer on whether a repair may be sent now, with a message and a phone number
 * to show when it may not.
 */
package com.mimerel.propertyred.response;

/**
 * Whether a repair may be sent now: status 0 shows promptMessage and the night phone.
 */
public class PropertyRepairJudgment {

    /**
     * An int that defaults to 0 when missing, so an absent status falls into the case that shows
     * the prompt.
     */
    private int status;
    private String promptMessage;
    private String nightTelephone;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPromptMessage() {
        return promptMessage;
    }

    public void setPromptMessage(String promptMessage) {
        this.promptMessage = promptMessage;
    }

    public String getNightTelephone() {
        return nightTelephone;
    }

    public void setNightTelephone(String nightTelephone) {
        this.nightTelephone = nightTelephone;
    }
}
