/*
 * Parses a JSON string with fastjson into this BaseServiceBean subtype, whose payload is a
 * DecorationPayBean.
 */
package com.mimerel.propertyred.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

public class AccountPayDecorTools extends BaseServiceBean<DecorationPayBean> {


    public static AccountPayDecorTools getAccountPayDecorTools(String jsonStr) {

        return JSON.parseObject(jsonStr, new TypeReference<AccountPayDecorTools>() {
        });
    }

}
