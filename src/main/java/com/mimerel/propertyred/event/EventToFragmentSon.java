/*
 * Carries an int message code, an area id string and a full address name string, all set by one
 * constructor.
 */
package com.mimerel.propertyred.event;

/**
 * 传递给rxBus  两个String 的值  首页地址选择的值
 */
public class EventToFragmentSon {
    private int message;
    private String areaIdLastOne;
    private String addressNameFull;

    /**
     * The two strings share a type, so a call that swaps them compiles and misassigns them.
     */
    public EventToFragmentSon(int message, String areaIdLastOne, String addressNameFull) {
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

    @Override
    public String toString() {
        // Wraps each string in single quotes; for message 3, area id "12" and a null name it
        // yields EventToFragmentSon{message=3, areaIdLastOne='12', addressNameFull='null'}.
        return "EventToFragmentSon{" +
                "message=" + message +
                ", areaIdLastOne='" + areaIdLastOne + '\'' +
                ", addressNameFull='" + addressNameFull + '\'' +
                '}';
    }
}
