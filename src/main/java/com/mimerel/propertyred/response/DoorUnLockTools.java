/*
 * Parses the unlock reply into the shared wrapper with data left as an untyped Object, so no
 * payload class is bound.
 */
package com.mimerel.propertyred.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;


/**
 * Reply of unlockDevice.
 */
public class DoorUnLockTools extends BaseServiceBean<Object> {

    public static DoorUnLockTools getDoorUnLockTools(String response) {
        return JSON.parseObject(response, new TypeReference<DoorUnLockTools>() {
        });
    }
}
