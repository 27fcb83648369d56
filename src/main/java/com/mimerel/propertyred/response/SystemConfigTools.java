/*
 * Parses the config reply with a TypeReference, so data becomes an ArrayList of SystemConfigEntity
 * instead of raw JSON objects.
 */
package com.mimerel.propertyred.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;

/**
 * System config reply: a list of key/value entries.
 */
public class SystemConfigTools extends BaseServiceBean<ArrayList<SystemConfigEntity>> {

    public static SystemConfigTools getSystemConfig(String response) {
        return JSON.parseObject(response, new TypeReference<SystemConfigTools>() {
        });
    }
}
