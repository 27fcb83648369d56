/*
 * Parses a JSON string with fastjson into this BaseServiceBean subtype, which carries an
 * AccountPayBean payload.
 */
package com.mimerel.propertyred.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

public class AccountPayShopTools extends BaseServiceBean<AccountPayBean> {

    public static AccountPayShopTools getAccountPayShopTools(String jsonStr) {

        return JSON.parseObject(jsonStr, new TypeReference<AccountPayShopTools>() {
        });
    }

}
