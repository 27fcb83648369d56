package com.mimerel.propertyred.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

/**
 * Reply of a profile change (updateCustomerInfo); only the code and message are read.
 */
public class InfoModifyTools extends BaseServiceBean<Object> {

    public static InfoModifyTools getInfoModify(String response) {
        return JSON.parseObject(response, new TypeReference<InfoModifyTools>() {
        });
    }
}
