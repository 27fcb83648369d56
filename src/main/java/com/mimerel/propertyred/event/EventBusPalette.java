/*
 * Holds an int action flag and an optional Palette.Swatch from the AndroidX palette library; three
 * constructors let a sender supply neither, only the flag, or both.
 */
package com.mimerel.propertyred.event;

import androidx.palette.graphics.Palette;

/**
 * 获取到滑动的 颜色的eventbus
 */
public class EventBusPalette {
    private int actionFlag;//手势的方向
    private Palette.Swatch dominSwatch;

    public EventBusPalette() {
    }

    public EventBusPalette(int actionFlag, Palette.Swatch dominSwatch) {
        this.actionFlag = actionFlag;
        this.dominSwatch = dominSwatch;
    }

    /**
     * Leaves the swatch null, so receivers of a flag-only event get null from getDominSwatch.
     */
    public EventBusPalette(int actionFlag) {

        this.actionFlag = actionFlag;
    }

    public int getActionFlag() {
        return actionFlag;
    }

    public void setActionFlag(int actionFlag) {
        this.actionFlag = actionFlag;
    }

    public Palette.Swatch getDominSwatch() {

        return dominSwatch;
    }

    public void setDominSwatch(Palette.Swatch dominSwatch) {

        this.dominSwatch = dominSwatch;
    }
}
