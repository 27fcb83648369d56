/*
 * Static click throttle: returns true within 800 ms of the last accepted click; rejected clicks
 * leave the shared timestamp unchanged.
 */
package com.mimerel.propertyred.listener;

/**
 * <p>Description: 快速点击监听</p>
 */
public class DoubleClickListener {
    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
