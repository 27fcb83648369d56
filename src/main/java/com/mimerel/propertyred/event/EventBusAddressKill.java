/*
 * Carries a single int action flag, set at construction and readable or replaceable through its
 * getter and setter.
 */
package com.mimerel.propertyred.event;

/**
 * 新增,编辑地址时候   eventBus  模块的  信息
 */
public class EventBusAddressKill {
    //判断是否是地址的action
    private int actionFlag;


    public EventBusAddressKill(int actionFlag) {
        this.actionFlag = actionFlag;

    }


    public int getActionFlag() {
        return actionFlag;
    }

    public void setActionFlag(int actionFlag) {
        this.actionFlag = actionFlag;
    }
}
