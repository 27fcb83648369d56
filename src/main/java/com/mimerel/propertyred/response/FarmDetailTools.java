/*
 * Parses the farm product detail reply into a typed wrapper whose data is a FarmBean, via
 * TypeReference.
 */
package com.mimerel.propertyred.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

public class FarmDetailTools extends BaseServiceBean<FarmBean> {

    public static FarmDetailTools getFarmDetailTools(String str) {
        return JSON.parseObject(str, new TypeReference<FarmDetailTools>() {
        });
    }
}
