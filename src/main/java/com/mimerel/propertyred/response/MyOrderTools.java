/*
 * Parses the getOrderList reply. The anonymous TypeReference gives fastjson the element type, so
 * each list entry becomes a MyOrderBean.
 */
package com.mimerel.propertyred.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import java.util.ArrayList;

/**
 * Reply of getOrderList: the page of orders.
 */
public class MyOrderTools extends BaseServiceBean<ArrayList<MyOrderBean>> {

    public static MyOrderTools getMyOrderTools(String response) {
        return JSON.parseObject(response, new TypeReference<MyOrderTools>() {
        });
    }
}
