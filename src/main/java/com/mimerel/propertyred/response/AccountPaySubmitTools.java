/*
 * Parses a JSON string with fastjson into this BaseServiceBean subtype, whose payload is an
 * AccountPaySubmitBean.
 */
package com.mimerel.propertyred.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

public class AccountPaySubmitTools extends BaseServiceBean<AccountPaySubmitBean> {

    public static AccountPaySubmitTools getAccountPaySubmitTools(String jsonStr) {

        return JSON.parseObject(jsonStr, new TypeReference<AccountPaySubmitTools>() {
        });
    }

}
