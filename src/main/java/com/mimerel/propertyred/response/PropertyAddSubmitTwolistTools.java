/*
 * Parses the getTwoStairRepairType reply. The anonymous TypeReference lets fastjson build the
 * payload as a PropertyAddSubmitTwoBean rather than an untyped JSON object.
 */
package com.mimerel.propertyred.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;


/**
 * Reply of getTwoStairRepairType: repair items and spaces.
 */
public class PropertyAddSubmitTwolistTools extends BaseServiceBean<PropertyAddSubmitTwoBean> {

    public static PropertyAddSubmitTwolistTools getPropertyAddSubmitTwolistTools(String response) {
        return JSON.parseObject(response, new TypeReference<PropertyAddSubmitTwolistTools>() {
        });
    }
}
