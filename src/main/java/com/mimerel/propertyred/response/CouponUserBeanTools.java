/*
 * Turns the coupon page reply text into a typed wrapper; the anonymous TypeReference keeps the
 * generic type so fastjson binds data to CouponUserBean.
 */
package com.mimerel.propertyred.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

/**
 * Reply of getCustomerCouponListPage.
 */
public class CouponUserBeanTools extends BaseServiceBean<CouponUserBean> {

    public static CouponUserBeanTools getCouponUserBeanTools(String response) {
        return JSON.parseObject(response, new TypeReference<CouponUserBeanTools>() {
        });
    }
}
