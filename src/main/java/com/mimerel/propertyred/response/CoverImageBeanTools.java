/*
 * Parses the upload reply into the shared wrapper, whose data holds only the URL suffix of the
 * stored image.
 */
package com.mimerel.propertyred.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

/**
 * Reply of the cover image upload: data.urlSuffix names the stored image.
 */
public class CoverImageBeanTools extends BaseServiceBean<CoverImageBeanTools.CoverImageBean> {

    public static CoverImageBeanTools getCoverImageBeanTools(String str) {
        // The anonymous TypeReference subclass carries the full generic type, so fastjson builds a
        // CoverImageBean for data instead of a plain JSON object.
        return JSON.parseObject(str, new TypeReference<CoverImageBeanTools>() {
        });
    }

    public static class CoverImageBean {
        private String urlSuffix;

        public String getUrlSuffix() {
            return urlSuffix;
        }

        public void setUrlSuffix(String urlSuffix) {
            this.urlSuffix = urlSuffix;
        }
    }
}
