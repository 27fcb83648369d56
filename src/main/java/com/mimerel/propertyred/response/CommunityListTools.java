/*
 * Parses a JSON response string into a CommunityListTools whose data is an ArrayList of
 * CommunityBean, using a TypeReference to keep the element type.
 */
package com.mimerel.propertyred.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;

public class CommunityListTools extends BaseServiceBean<ArrayList<CommunityBean>> {

    public static CommunityListTools getCommunityListTools(String jsonStr) {
        CommunityListTools tools = JSON.parseObject(jsonStr, new TypeReference<CommunityListTools>() {
        });
        return tools;
    }
}
