/*
 * Turns a JSON response string into a wrapper whose payload is a single HomeAdBean. fastjson's
 * anonymous TypeReference keeps the generic type.
 */
package com.mimerel.propertyred.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

public class HomeAdTools extends BaseServiceBean<HomeAdBean> {
    public static HomeAdTools getHomeAdTools(String response) {
        HomeAdTools mList = JSON.parseObject(response,
                new TypeReference<HomeAdTools>() {
                });
        return mList;
    }
}
