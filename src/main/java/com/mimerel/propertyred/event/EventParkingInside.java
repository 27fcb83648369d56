/*
 * Carries an int message code with three strings, a parking space id, a car number id and a car
 * number, all passed to one constructor.
 */
package com.mimerel.propertyred.event;

/**
 * 停车缴费 vin码和车牌号
 */
public class EventParkingInside {

    private int message;//标识

    private String parkingSpaceIdOut;//传递的值

    private String carNoId;
    private String carNo;

    /**
     * Arguments follow the order message, parkingSpaceIdOut, carNoId, carNo; the three strings
     * share a type, so passing them in the wrong order still compiles and silently misassigns
     * them.
     */
    public EventParkingInside(int message, String parkingSpaceIdOut, String carNoId, String carNo) {
        this.message = message;
        this.parkingSpaceIdOut = parkingSpaceIdOut;
        this.carNoId = carNoId;
        this.carNo= carNo;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getParkingSpaceIdOut() {
        return parkingSpaceIdOut;
    }

    public void setParkingSpaceIdOut(String parkingSpaceIdOut) {
        this.parkingSpaceIdOut = parkingSpaceIdOut;
    }

    public String getCarNoId() {
        return carNoId;
    }

    public void setCarNoId(String carNoId) {
        this.carNoId = carNoId;
    }

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }
}
