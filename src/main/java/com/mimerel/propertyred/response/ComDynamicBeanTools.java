/*
 * Parses a JSON response into a ComDynamicBeanTools whose data is one ComDynamicBeanOut page,
 * using a TypeReference so the generic data type is kept.
 */
package com.mimerel.propertyred.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

public class ComDynamicBeanTools extends BaseServiceBean<ComDynamicBeanOut> {
    public static ComDynamicBeanTools getComDynamicBeanTools(String str) {
        ComDynamicBeanTools tools = JSON.parseObject(str, new TypeReference<ComDynamicBeanTools>() {
        });
        return tools;
    }
}
