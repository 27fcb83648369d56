/*
 * Parses a JSON string with fastjson into a BaseServiceBean whose payload is a list of
 * BuildingInfoBean, via a TypeReference.
 */
package com.mimerel.propertyred.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;

public class BuildingListTools extends BaseServiceBean<ArrayList<BuildingInfoBean>> {
    public static BuildingListTools getBuildingListTools(String jsonStr) {

        return JSON.parseObject(jsonStr, new TypeReference<BuildingListTools>() {
        });
    }

}
