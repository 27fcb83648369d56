/*
 * Wraps a single int code, fixed at construction, sent to the home page about its cart count.
 */
package com.mimerel.propertyred.event;

/**
 * 首页的购物车事件(2721: 刷新购物车数量)
 */
public class SingleShopHomeEvent {
    private int message;

    public SingleShopHomeEvent(int message) {
        this.message = message;
    }

    public int getMessage() {
        return message;
    }
}
