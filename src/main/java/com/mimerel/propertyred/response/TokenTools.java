package com.mimerel.propertyred.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

/**
 * Guest token reply (pub/v1/token/getToken): data is the token.
 */
public class TokenTools extends BaseServiceBean<String> {

    public static TokenTools getToken(String response) {
        return JSON.parseObject(response, new TypeReference<TokenTools>() {
        });
    }
}
