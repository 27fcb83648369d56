/*
 * Parses the avatar upload reply into the common code, message and data shape, where data holds
 * the stored picture's URL.
 */
package com.mimerel.propertyred.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

/**
 * Avatar upload reply: the URL of the stored picture.
 */
public class AvatarTools extends BaseServiceBean<AvatarTools.AvatarBean> {

    /**
     * The anonymous TypeReference keeps the generic argument, so fastjson builds data as an
     * AvatarBean rather than a map.
     */
    public static AvatarTools getAvatar(String response) {
        return JSON.parseObject(response, new TypeReference<AvatarTools>() {
        });
    }

    public static class AvatarBean {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
