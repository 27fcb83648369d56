/*
 * Parses the getVillageRepairList reply. The TypeReference keeps the list's element type, so
 * fastjson builds each entry as a PropertyRepairBean.
 */
package com.mimerel.propertyred.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;

/**
 * Reply of getVillageRepairList: a page of repairs.
 */
public class PropertyRepairTools extends BaseServiceBean<ArrayList<PropertyRepairBean>> {

    public static PropertyRepairTools getPropertyRepairTools(String response) {
        return JSON.parseObject(response, new TypeReference<PropertyRepairTools>() {
        });
    }
}
