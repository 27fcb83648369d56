package com.mimerel.propertyred.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;

public class VillageBeanTools extends BaseServiceBean<ArrayList<VillageBean>> {

    /**
     * Parses the area list in one step. The result is null when the parse yields null.
     */
    public static VillageBeanTools getVillageBeanTools(String jsonStr) {
        return JSON.parseObject(jsonStr, new TypeReference<VillageBeanTools>() {
        });
    }
}
