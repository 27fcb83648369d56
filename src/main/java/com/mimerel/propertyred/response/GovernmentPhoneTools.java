/*
 * Turns a JSON response string into a wrapper whose payload is a list of GovernmentPhoneBean. The
 * anonymous TypeReference keeps the element type for fastjson.
 */
package com.mimerel.propertyred.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;

public class GovernmentPhoneTools  extends BaseServiceBean<ArrayList<GovernmentPhoneBean>> {
    public static GovernmentPhoneTools getGovernmentPhoneTools(String response) {
        GovernmentPhoneTools mList = JSON.parseObject(response,
                new TypeReference<GovernmentPhoneTools>() {
                });
        return mList;
    }
}
