/*
 * Turns a JSON response string into a wrapper whose payload is a GoodsDataBean. fastjson's
 * anonymous TypeReference keeps the generic type for this.
 */
package com.mimerel.propertyred.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

public class GoodsDatasTools extends BaseServiceBean<GoodsDataBean> {
    public static GoodsDatasTools getGoodsDatasTools(String response) {
        // Malformed JSON raises fastjson's JSONException, which is not caught here and reaches the
        // caller.
        GoodsDatasTools mList = JSON.parseObject(response,
                new TypeReference<GoodsDatasTools>() {
                });
        return mList;
    }
}
