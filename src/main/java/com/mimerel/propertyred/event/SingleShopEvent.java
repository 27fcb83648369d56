/*
 * Wraps a single int code, fixed at construction, for the cart page's handlers.
 */
package com.mimerel.propertyred.event;

/**
 * 购物车页面的事件(272: 重新获取购物车数据)
 */
public class SingleShopEvent {
    private int message;

    public SingleShopEvent(int message) {
        this.message = message;
    }

    public int getMessage() {
        return message;
    }
}
