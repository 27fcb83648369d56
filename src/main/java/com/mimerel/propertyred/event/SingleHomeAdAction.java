/*
 * Carries an int message code, an optional HomeAdBean and an optional string value; the
 * constructors set the code alone or the code with the bean.
 */
package com.mimerel.propertyred.event;

import com.mimerel.propertyred.response.HomeAdBean;

/**
 * 广告详情
 */
public class SingleHomeAdAction {

    private HomeAdBean homeAdBeanController;

    public HomeAdBean getHomeAdBeanController() {
        return homeAdBeanController;
    }

    public void setHomeAdBeanController(HomeAdBean homeAdBeanController) {
        this.homeAdBeanController = homeAdBeanController;
    }


    private int message;

    /**
     * No constructor sets this string, so it stays null until setContentValue is called.
     */
    private String contentValue;


    /**
     * Leaves the bean null; receivers must check getHomeAdBeanController before use.
     */
    public SingleHomeAdAction(int message) {
        this.message = message;

    }

    public SingleHomeAdAction(int message, HomeAdBean homeAdBeanController) {
        this.message = message;
        this.homeAdBeanController = homeAdBeanController;
    }

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public String getContentValue() {
        return contentValue;
    }

    public void setContentValue(String contentValue) {
        this.contentValue = contentValue;
    }
}
