/*
 * Parses a JSON string with fastjson into a BaseServiceBean whose payload is a CaptchaGetIt from
 * the verifcode package.
 */
package com.mimerel.propertyred.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.mimerel.propertyred.verifcode.CaptchaGetIt;

public class CaptchaGetItTools extends BaseServiceBean<CaptchaGetIt> {
    public static CaptchaGetItTools getCaptchaGetIt(String json) {

        return JSON.parseObject(json, new TypeReference<CaptchaGetItTools>() {
        });
    }
}
