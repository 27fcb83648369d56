package com.mimerel.propertyred.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

/**
 * Reply whose data is a single value, read as text (an object or number arrives as its JSON text).
 */
public class SingleObjectTools extends BaseServiceBean<String> {

    public static SingleObjectTools getSingleObject(String response) {
        return JSON.parseObject(response, new TypeReference<SingleObjectTools>() {
        });
    }
}
