/*
 * Carries an int message code, an area id string and a full address name string, all set by one
 * constructor; unlike EventToFragmentSon it keeps the default Object toString.
 */
package com.mimerel.propertyred.event;

/**
 * 传递给rxBus  两个String 的值  注册地址的值
 */
public class EventToRegisterSon {
    private int message;
    private String areaIdLastOne;
    private String addressNameFull;

    /**
     * Takes the area id before the full name; both are strings, so a swapped call still compiles.
     */
    public EventToRegisterSon(int message, String areaIdLastOne, String addressNameFull) {
        this.message = message;
        this.areaIdLastOne = areaIdLastOne;
        this.addressNameFull = addressNameFull;
    }

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public String getAreaIdLastOne() {
        return areaIdLastOne;
    }

    public void setAreaIdLastOne(String areaIdLastOne) {
        this.areaIdLastOne = areaIdLastOne;
    }

    public String getAddressNameFull() {
        return addressNameFull;
    }

    public void setAddressNameFull(String addressNameFull) {
        this.addressNameFull = addressNameFull;
    }
}
