package com.mimerel.propertyred.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;

/**
 * Reply of getHouseCustomerList: members or tenants of the houses.
 */
public class FamilyMemberTools extends BaseServiceBean<ArrayList<FamilyMemberBean>> {

    public static FamilyMemberTools getFamilyMemberTools(String response) {
        return JSON.parseObject(response, new TypeReference<FamilyMemberTools>() {
        });
    }
}
