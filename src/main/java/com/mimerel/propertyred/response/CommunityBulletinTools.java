/*
 * Parses a JSON response string into a CommunityBulletinTools whose data is an ArrayList of
 * CommunityBulletinBean, using a TypeReference so the element type is kept.
 */
package com.mimerel.propertyred.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;

public class CommunityBulletinTools extends BaseServiceBean<ArrayList<CommunityBulletinBean>> {

    public static CommunityBulletinTools getCommunityBulletins(String jsonStr) {
        CommunityBulletinTools tools = JSON.parseObject(jsonStr, new TypeReference<CommunityBulletinTools>() {
        });
        return tools;
    }
}
