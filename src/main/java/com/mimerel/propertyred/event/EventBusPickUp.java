/*
 * Holds an int action flag with a self-pickup address id and name; only the default constructor
 * exists, so every field is filled through setters.
 */
package com.mimerel.propertyred.event;

/**
 * @describe 取菜弹框
 */

public class EventBusPickUp {

    //eventBus 的传参

    private int actionFlag;


    /**
     * Starts null until setSelfMentionId is called; the name field behaves the same.
     */
    private String selfMentionId;//自提地址的id

    private String selfMentionName;//自提地址的名字


    public int getActionFlag() {
        return actionFlag;
    }

    public void setActionFlag(int actionFlag) {
        this.actionFlag = actionFlag;
    }

    public String getSelfMentionId() {
        return selfMentionId;
    }

    public void setSelfMentionId(String selfMentionId) {
        this.selfMentionId = selfMentionId;
    }

    public String getSelfMentionName() {
        return selfMentionName;
    }

    public void setSelfMentionName(String selfMentionName) {
        this.selfMentionName = selfMentionName;
    }
}
