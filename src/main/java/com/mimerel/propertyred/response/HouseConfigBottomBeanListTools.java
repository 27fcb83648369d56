/*
 * Turns a JSON response string into a wrapper whose payload is a list of HouseConfigBottomBean.
 * fastjson resolves the generic payload through the anonymous TypeReference, keeping the element
 * type.
 */
package com.mimerel.propertyred.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;

public class HouseConfigBottomBeanListTools extends BaseServiceBean<ArrayList<HouseConfigBottomBean>> {
    public static HouseConfigBottomBeanListTools getHouseConfigBottomBeanListTools(String response) {
        // Malformed JSON raises fastjson's JSONException, which is not caught here and reaches the
        // caller.
        HouseConfigBottomBeanListTools mList = JSON.parseObject(response,
                new TypeReference<HouseConfigBottomBeanListTools>() {
                });
        return mList;
    }
}
