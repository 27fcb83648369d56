/*
 * Parses a JSON response string into a CommodityBorrowDetailTools whose data is one
 * CommodityBorrowDetailBean, using a TypeReference to keep the type.
 */
package com.mimerel.propertyred.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

public class CommodityBorrowDetailTools extends BaseServiceBean<CommodityBorrowDetailBean> {

    public static CommodityBorrowDetailTools getCommodityBorrowDetailTools(String jsonStr) {
        CommodityBorrowDetailTools tools = JSON.parseObject(jsonStr, new TypeReference<CommodityBorrowDetailTools>() {
        });
        return tools;
    }
}
