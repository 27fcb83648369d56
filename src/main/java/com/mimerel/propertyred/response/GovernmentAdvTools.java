/*
 * Turns a JSON response string into a wrapper whose payload is a list of GovernmentAdvBean. The
 * anonymous TypeReference keeps the element type for fastjson.
 */
package com.mimerel.propertyred.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;

public class GovernmentAdvTools extends BaseServiceBean<ArrayList<GovernmentAdvBean>> {
    public static GovernmentAdvTools getGovernmentAdvTools(String response) {
        GovernmentAdvTools mList = JSON.parseObject(response,
                new TypeReference<GovernmentAdvTools>() {
                });
        return mList;
    }
}
