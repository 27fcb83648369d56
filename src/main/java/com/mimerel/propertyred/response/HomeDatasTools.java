/*
 * Turns a JSON response string into a wrapper whose payload is a single HomeDataBean, using
 * fastjson with an anonymous TypeReference.
 */
package com.mimerel.propertyred.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

public class HomeDatasTools extends BaseServiceBean<HomeDataBean> {

    public static HomeDatasTools getHomeDatasToos(String response) {
        // Malformed JSON raises fastjson's JSONException, which is not caught here and reaches the
        // caller.
        HomeDatasTools mList = JSON.parseObject(response,
                new TypeReference<HomeDatasTools>() {
                });
        return mList;
    }
}
