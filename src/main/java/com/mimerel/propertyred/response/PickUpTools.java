/*
 * Parses the getSelfMentionVoPage reply into a typed object whose payload is a PickUpOutSideBean
 * page.
 */
package com.mimerel.propertyred.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

/**
 * Reply of getSelfMentionVoPage.
 */
public class PickUpTools extends BaseServiceBean<PickUpOutSideBean> {

    public static PickUpTools getPickUpTools(String response) {
        return JSON.parseObject(response, new TypeReference<PickUpTools>() {
        });
    }
}
