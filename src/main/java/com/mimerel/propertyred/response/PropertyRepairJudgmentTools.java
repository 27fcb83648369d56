package com.mimerel.propertyred.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;


/**
 * Reply of nightRepair: whether a repair may be sent now.
 */
public class PropertyRepairJudgmentTools extends BaseServiceBean<PropertyRepairJudgment> {

    public static PropertyRepairJudgmentTools getPropertyRepairJudgmentTools(String response) {
        return JSON.parseObject(response, new TypeReference<PropertyRepairJudgmentTools>() {
        });
    }
}
