package com.mimerel.propertyred.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;

/**
 * Reply of getDeviceList: the door devices of the community.
 */
public class DoorOpenTools extends BaseServiceBean<ArrayList<DoorOpenBean>> {

    public static DoorOpenTools getDoorOpenTools(String response) {
        return JSON.parseObject(response, new TypeReference<DoorOpenTools>() {
        });
    }
}
