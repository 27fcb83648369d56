/*
 * Turns a reply's JSON text into a typed reply whose data is a ShopCartBeanApplyForList; the
 * fastjson TypeReference keeps that generic data type through the parse.
 */
package com.mimerel.propertyred.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

/**
 * Reply of getOrderDetailsByOrderNo and getReturnApplyDetail.
 */
public class ShopCartDatasApplyListTools extends BaseServiceBean<ShopCartBeanApplyForList> {

    public static ShopCartDatasApplyListTools getShopCartDatasApplyListTools(String response) {
        return JSON.parseObject(response, new TypeReference<ShopCartDatasApplyListTools>() {
        });
    }
}
