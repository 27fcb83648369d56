/*
 * Carries an int message code and a string-to-string map, both set by the constructor.
 */
package com.mimerel.propertyred.event;

import java.util.HashMap;

public class EventBusHasExpBitmap {
    private int message;
    private HashMap<String,String> base64ImageMap;//存储图片的id和地址

    /**
     * Keeps the caller's map reference itself, so later changes to that map show through
     * getBase64ImageMap.
     */
    public EventBusHasExpBitmap(int message, HashMap<String,String> base64ImageMap) {
        this.message = message;
        this.base64ImageMap = base64ImageMap;
    }

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public HashMap<String, String> getBase64ImageMap() {
        return base64ImageMap;
    }

    public void setBase64ImageMap(HashMap<String, String> base64ImageMap) {
        this.base64ImageMap = base64ImageMap;
    }
}
