/*
 * Parses a JSON response string into a CommodityBorrowMineTools whose data is an ArrayList of
 * CommodityBorrowMineBean, using a TypeReference so the element type is kept.
 */
package com.mimerel.propertyred.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;

public class CommodityBorrowMineTools extends BaseServiceBean<ArrayList<CommodityBorrowMineBean>> {

    public static CommodityBorrowMineTools getCommodityBorrowMineTools(String jsonStr) {
        CommodityBorrowMineTools tools = JSON.parseObject(jsonStr, new TypeReference<CommodityBorrowMineTools>() {
        });
        return tools;
    }
}
