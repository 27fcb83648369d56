/*
 * Parses the cart reply text with fastjson; the TypeReference keeps data typed as
 * ShopCartOutSideBeanSelectionTemp instead of a raw JSON object.
 */
package com.mimerel.propertyred.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

/**
 * Server cart reply (getCartShopInfo).
 */
public class ShopCartSeletctionDatasTools extends BaseServiceBean<ShopCartOutSideBeanSelectionTemp> {

    public static ShopCartSeletctionDatasTools getShopCartDatasTools(String response) {
        return JSON.parseObject(response, new TypeReference<ShopCartSeletctionDatasTools>() {
        });
    }
}
