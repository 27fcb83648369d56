/*
 * Parses a reply whose data is a boxed Integer, so the data is null rather than 0 when it is
 * missing.
 */
package com.mimerel.propertyred.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

/**
 * Reply whose data is a number.
 */
public class SingleIntegerTools extends BaseServiceBean<Integer> {

    public static SingleIntegerTools getIntegerTools(String response) {
        return JSON.parseObject(response, new TypeReference<SingleIntegerTools>() {
        });
    }
}
