/*
 * Holds one shop's product list; products stays null until set, because no list is created here.
 */
package com.mimerel.propertyred.response;

import java.util.List;

/**
 * The cart lines of one shop.
 */
public class ShopCartOutSideBeanTemp {

    private List<ShopCartInSideBean> products;

    public List<ShopCartInSideBean> getProducts() {
        return products;
    }

    public void setProducts(List<ShopCartInSideBean> products) {
        this.products = products;
    }
}
