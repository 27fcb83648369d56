/*
 * Turns the notification page reply into a typed wrapper whose data is a list of
 * DoorAuthHistoryBean; the TypeReference keeps the list's element type for fastjson.
 */
package com.mimerel.propertyred.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;

/**
 * Reply of getAppNotificationPage: a page of visitor authorizations.
 */
public class DoorAuthHistoryTools extends BaseServiceBean<ArrayList<DoorAuthHistoryBean>> {

    public static DoorAuthHistoryTools getDoorAuthHistoryTools(String response) {
        return JSON.parseObject(response, new TypeReference<DoorAuthHistoryTools>() {
        });
    }
}
