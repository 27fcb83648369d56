/*
 * Carries an int refresh flag set by the only constructor, plus an optional string message set
 * afterwards through setMessage and null until then.
 */
package com.mimerel.propertyred.event;

import androidx.palette.graphics.Palette;

/**
 * 刷新的EventBus
 */
public class EventBusRefresh {
    private int actionFlag;//刷新的标示
    private String message;
    private Palette.Swatch dominSwatch;

    public EventBusRefresh(int actionFlag) {
        this.actionFlag = actionFlag;
    }

    public int getActionFlag() {
        return actionFlag;
    }

    public void setActionFlag(int actionFlag) {
        this.actionFlag = actionFlag;
    }

    /**
     * Returns null unless setMessage ran after construction.
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
