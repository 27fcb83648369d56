/*
 * Groups a list of banner entries and a list of products for one listing response. Both lists
 * start empty, so a bean whose setters are never called returns empty lists rather than null.
 */
package com.mimerel.propertyred.response;

import java.util.ArrayList;

/**
 * 我要种粮-----商品列表
 */
public class GoodsDataBean {

    private ArrayList<HomeDataBanner> broadcastings = new ArrayList<>();

    public ArrayList<HomeDataBanner> getBroadcastings() {
        return broadcastings;
    }

    public void setBroadcastings(ArrayList<HomeDataBanner> broadcastings) {
        this.broadcastings = broadcastings;
    }

    private ArrayList<GoodsBean> products = new ArrayList<>();

    public ArrayList<GoodsBean> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<GoodsBean> products) {
        this.products = products;
    }
}
