package com.mimerel.propertyred.response;

import java.util.List;

/**
 * The server cart: lines of shops that deliver here, and of shops limited to other areas.
 */
public class ShopCartOutSideBeanSelectionTemp {

    private List<ShopCartOutSideBeanTemp> availableShopInfo;
    private List<ShopCartOutSideBeanTemp> areaLimitedShopInfo;

    public List<ShopCartOutSideBeanTemp> getAvailableShopInfo() {
        return availableShopInfo;
    }

    public void setAvailableShopInfo(List<ShopCartOutSideBeanTemp> availableShopInfo) {
        this.availableShopInfo = availableShopInfo;
    }

    public List<ShopCartOutSideBeanTemp> getAreaLimitedShopInfo() {
        return areaLimitedShopInfo;
    }

    public void setAreaLimitedShopInfo(List<ShopCartOutSideBeanTemp> areaLimitedShopInfo) {
        this.areaLimitedShopInfo = areaLimitedShopInfo;
    }
}
