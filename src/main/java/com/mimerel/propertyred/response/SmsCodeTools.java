package com.mimerel.propertyred.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

/**
 * SMS code reply: how long to wait and how many digits the code has.
 */
public class SmsCodeTools extends BaseServiceBean<SmsCodeBean> {

    public static SmsCodeTools getSmsCodeTools(String response) {
        return JSON.parseObject(response, new TypeReference<SmsCodeTools>() {
        });
    }
}
