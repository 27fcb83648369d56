/*
 * Parses a reply whose data is a boxed Boolean, so the data can be null rather than false when the
 * reply lacks it.
 */
package com.mimerel.propertyred.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

/**
 * Reply whose data is true or false.
 */
public class SingleBooleanTools extends BaseServiceBean<Boolean> {

    public static SingleBooleanTools getSingleBooleanTools(String response) {
        return JSON.parseObject(response, new TypeReference<SingleBooleanTools>() {
        });
    }
}
