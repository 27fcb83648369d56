/*
 * Parses a JSON string with fastjson into a BaseServiceBean whose payload is a list of
 * BuildingRoomBean, via a TypeReference.
 */
package com.mimerel.propertyred.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;

public class BuildingRoomTools extends BaseServiceBean<ArrayList<BuildingRoomBean>> {


    public static BuildingRoomTools getBuildingRoomTools(String jsonStr) {

        return JSON.parseObject(jsonStr, new TypeReference<BuildingRoomTools>() {
        });
    }
}
