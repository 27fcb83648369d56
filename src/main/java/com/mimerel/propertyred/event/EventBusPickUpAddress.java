/*
 * Bundles an int action flag with an Android Bundle of extra values; with only the default
 * constructor, the flag starts at 0 and the bundle at null until set.
 */
package com.mimerel.propertyred.event;

import android.os.Bundle;

/**
 * 取菜地址选择  eventBus  的Javabean
 */
public class EventBusPickUpAddress {
    private int actionFlag;//订单列列表点击的标示
    private Bundle bundle;

    public int getActionFlag() {
        return actionFlag;
    }

    public void setActionFlag(int actionFlag) {
        this.actionFlag = actionFlag;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }
}
