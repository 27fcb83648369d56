/*
 * Parses the face-access community reply into a typed wrapper whose data is a list of
 * FaceCommunityBean, using TypeReference to keep the list's element type for fastjson.
 */
package com.mimerel.propertyred.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;

/**
 * Communities with face access (getCommunityWithUniview).
 */
public class FaceCommunityTools extends BaseServiceBean<ArrayList<FaceCommunityBean>> {

    public static FaceCommunityTools getFaceCommunityTools(String response) {
        return JSON.parseObject(response, new TypeReference<FaceCommunityTools>() {
        });
    }
}
