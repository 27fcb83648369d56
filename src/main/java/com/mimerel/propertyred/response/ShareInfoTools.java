/*
 * Parses the getShareInfo reply text into a typed object whose payload is a ShareInfoBean.
 * Malformed text makes fastjson throw its JSONException.
 */
package com.mimerel.propertyred.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

/**
 * Share info reply (getShareInfo).
 */
public class ShareInfoTools extends BaseServiceBean<ShareInfoBean> {

    public static ShareInfoTools getShareInfoTools(String response) {
        return JSON.parseObject(response, new TypeReference<ShareInfoTools>() {
        });
    }
}
