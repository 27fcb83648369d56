/*
 * Turns a JSON response string into a wrapper whose payload is a list of PersonOrderBean. The
 * anonymous TypeReference keeps the element type for fastjson.
 */
package com.mimerel.propertyred.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;

public class HistoryPersonToos extends BaseServiceBean<ArrayList<PersonOrderBean>> {
    public static HistoryPersonToos getHistoryPersonTools(String response) {
        HistoryPersonToos mList = JSON.parseObject(response,
                new TypeReference<HistoryPersonToos>() {
                });
        return mList;
    }
}
