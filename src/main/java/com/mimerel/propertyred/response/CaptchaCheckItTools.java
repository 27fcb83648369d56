/*
 * Parses a JSON string with fastjson into a BaseServiceBean whose payload is a CaptchaCheckIt from
 * the verifcode package, via a TypeReference.
 */
package com.mimerel.propertyred.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.mimerel.propertyred.verifcode.CaptchaCheckIt;

public class CaptchaCheckItTools extends BaseServiceBean<CaptchaCheckIt> {

    public static CaptchaCheckItTools getCaptchaCheckItTools(String json) {

        return JSON.parseObject(json, new TypeReference<CaptchaCheckItTools>() {
        });
    }

}
