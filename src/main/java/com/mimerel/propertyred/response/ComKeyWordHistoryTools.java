/*
 * Parses a JSON response string into a ComKeyWordHistoryTools whose data is an ArrayList of
 * ComKeyWordHistoryBean, using a TypeReference so the element type is kept.
 */
package com.mimerel.propertyred.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;

public class ComKeyWordHistoryTools extends BaseServiceBean<ArrayList<ComKeyWordHistoryBean>> {

    public static ComKeyWordHistoryTools getComKeyWordHistoryTools(String jsonStr) {
        ComKeyWordHistoryTools tools = JSON.parseObject(jsonStr, new TypeReference<ComKeyWordHistoryTools>() {
        });
        return tools;
    }
}
