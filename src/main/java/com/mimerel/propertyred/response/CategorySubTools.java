/*
 * Parses a JSON response string into a CategorySubTools whose data is an ArrayList of
 * CategorySubBean, using a TypeReference to keep the generic type.
 */
package com.mimerel.propertyred.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;

public class CategorySubTools extends BaseServiceBean<ArrayList<CategorySubBean>> {

    public static CategorySubTools getCategorySubTools(String jsonStr) {
        CategorySubTools tools = JSON.parseObject(jsonStr, new TypeReference<CategorySubTools>() {
        });
        return tools;
    }
}
