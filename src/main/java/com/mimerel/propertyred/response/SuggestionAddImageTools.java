/*
 * Parses the upload reply with a TypeReference, so data becomes an ArrayList of
 * SuggestionAddImageBean rather than a list of raw JSON objects.
 */
package com.mimerel.propertyred.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;

/**
 * Image upload reply (uploadImg): the stored images.
 */
public class SuggestionAddImageTools extends BaseServiceBean<ArrayList<SuggestionAddImageBean>> {

    public static SuggestionAddImageTools getSuggestionAddImageTools(String response) {
        return JSON.parseObject(response, new TypeReference<SuggestionAddImageTools>() {
        });
    }
}
