/*
 * Parses the getCustomerHouse reply. The TypeReference keeps the list's element type, so each
 * entry is built as a HouseAuthBean.
 */
package com.mimerel.propertyred.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;

/**
 * Reply of getCustomerHouse: the rooms of the user.
 */
public class SelectRoomTools extends BaseServiceBean<ArrayList<HouseAuthBean>> {

    public static SelectRoomTools getSelectRoomTools(String response) {
        return JSON.parseObject(response, new TypeReference<SelectRoomTools>() {
        });
    }
}
