/*
 * Turns a JSON response string into a wrapper whose payload is a list of HouseAuthBean. The
 * anonymous TypeReference keeps the element type for fastjson.
 */
package com.mimerel.propertyred.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;

public class HouseAuthTools extends BaseServiceBean<ArrayList<HouseAuthBean>> {
    public static HouseAuthTools getHouseAuthTools(String response) {
        HouseAuthTools mList = JSON.parseObject(response,
                new TypeReference<HouseAuthTools>() {
                });
        return mList;
    }
}
