/*
 * Parses a JSON string with fastjson into this BaseServiceBean subtype, whose payload is an
 * AccountPayTransBean.
 */
package com.mimerel.propertyred.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

public class AccountPayShopTransTools extends BaseServiceBean<AccountPayTransBean> {


    public static AccountPayShopTransTools getAccountPayShopTransTools(String jsonStr) {

        return JSON.parseObject(jsonStr, new TypeReference<AccountPayShopTransTools>() {
        });
    }

}
