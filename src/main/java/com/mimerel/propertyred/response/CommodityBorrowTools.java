/*
 * Parses a JSON response string into a CommodityBorrowTools whose data is an ArrayList of
 * CommodityBorrowBean, using a TypeReference to keep the element type.
 */
package com.mimerel.propertyred.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;

public class CommodityBorrowTools extends BaseServiceBean<ArrayList<CommodityBorrowBean>> {

    public static CommodityBorrowTools getCommodityBorrowTools(String jsonStr) {
        CommodityBorrowTools tools = JSON.parseObject(jsonStr, new TypeReference<CommodityBorrowTools>() {
        });
        return tools;
    }
}
