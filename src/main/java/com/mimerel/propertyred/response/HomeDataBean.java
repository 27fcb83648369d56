/*
 * Holds the home screen payload: a shop name, several text notices, and lists of banners,
 * clickable entries, notices, labels and products grouped by section. Every list field starts as
 * an empty ArrayList, so a bean whose setters are never called returns empty lists rather than
 * null. Getters return the stored list itself, so a caller that adds or removes items changes this
 * bean. Setters replace the list outright and accept null, which later getters then return.
 */
package com.mimerel.propertyred.response;

import java.util.ArrayList;
import java.util.List;

public class HomeDataBean {

    private String shopName;
    private String agricultureProductInfo;  // 农资商品标签信息
    private String productPromotionInfo;  // 促销信息
    private String noticeInfo;  // 公告信息
    private ArrayList<HomeDataBanner> broadcastingVoList = new ArrayList<>();  // 广播
    /**
     * The element type HomeDataClick is used only as a list element here; this bean neither reads
     * nor changes the entries.
     */
    private ArrayList<HomeDataClick> shopInfoAppPurviewVoList = new ArrayList<>();
    private ArrayList<HomeDatas> noticeVoList = new ArrayList<>();  // 公告
    /**
     * Holds the same element type as noticeVoList but is a separate list; filling one does not
     * fill the other.
     */
    private ArrayList<HomeDatas> noticeListForCover = new ArrayList<>();
    /**
     * The five GoodsBean lists below are independent, so one product can appear in several of them
     * as distinct or shared objects, depending on how they were filled.
     */
    private ArrayList<GoodsBean> productPromotionVoList = new ArrayList<>();  // 促销商品列表
    private ArrayList<GoodsBean> agricultureProductList = new ArrayList<>();  // 农资商品列表
    private ArrayList<GoodsBean> productVoList = new ArrayList<>();  // 最新商品列表
    private ArrayList<GoodsBean> productPreSaleList = new ArrayList<>();  // 预售商品列表
    private ArrayList<GoodsBean> wyzgList = new ArrayList<>();  // 我要种粮商品列表
    private String wyzgInfo;  // 我要种粮说明信息
    private String wyzgImg;  // 种粮中的图片
    private String wyzgUrl;  // 种粮中的图片点击的链接
    private String productInfo; // 最新商品的公告
    private String productPreSaleInfo; // 预售商品列表公告
    /**
     * Declared as List rather than ArrayList, unlike the other lists, so its setter accepts any
     * List implementation, including one that cannot be modified.
     */
    private List<AppPurviewLabelBean> appPurviewLabelList = new ArrayList<>();//标签数据列表

    public List<AppPurviewLabelBean> getAppPurviewLabelList() {
        return appPurviewLabelList;
    }

    public void setAppPurviewLabelList(List<AppPurviewLabelBean> appPurviewLabelList) {
        this.appPurviewLabelList = appPurviewLabelList;
    }

    public String getWyzgUrl() {
        return wyzgUrl;
    }

    public void setWyzgUrl(String wyzgUrl) {
        this.wyzgUrl = wyzgUrl;
    }

    public String getWyzgImg() {
        return wyzgImg;
    }

    public void setWyzgImg(String wyzgImg) {
        this.wyzgImg = wyzgImg;
    }

    public String getWyzgInfo() {
        return wyzgInfo;
    }

    public void setWyzgInfo(String wyzgInfo) {
        this.wyzgInfo = wyzgInfo;
    }

    public ArrayList<GoodsBean> getWyzgList() {
        return wyzgList;
    }

    public void setWyzgList(ArrayList<GoodsBean> wyzgList) {
        this.wyzgList = wyzgList;
    }

    public ArrayList<GoodsBean> getProductPreSaleList() {
        return productPreSaleList;
    }

    public void setProductPreSaleList(ArrayList<GoodsBean> productPreSaleList) {
        this.productPreSaleList = productPreSaleList;
    }

    public String getNoticeInfo() {
        return noticeInfo;
    }

    public void setNoticeInfo(String noticeInfo) {
        this.noticeInfo = noticeInfo;
    }

    public String getProductPromotionInfo() {
        return productPromotionInfo;
    }

    public void setProductPromotionInfo(String productPromotionInfo) {
        this.productPromotionInfo = productPromotionInfo;
    }

    public String getAgricultureProductInfo() {
        return agricultureProductInfo;
    }

    public void setAgricultureProductInfo(String agricultureProductInfo) {
        this.agricultureProductInfo = agricultureProductInfo;
    }

    public String getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(String productInfo) {
        this.productInfo = productInfo;
    }

    public String getProductPreSaleInfo() {
        return productPreSaleInfo;
    }

    public void setProductPreSaleInfo(String productPreSaleInfo) {
        this.productPreSaleInfo = productPreSaleInfo;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public ArrayList<HomeDataBanner> getBroadcastingVoList() {
        return broadcastingVoList;
    }

    public void setBroadcastingVoList(ArrayList<HomeDataBanner> broadcastingVoList) {
        this.broadcastingVoList = broadcastingVoList;
    }

    public ArrayList<HomeDataClick> getShopInfoAppPurviewVoList() {
        return shopInfoAppPurviewVoList;
    }

    public void setShopInfoAppPurviewVoList(ArrayList<HomeDataClick> shopInfoAppPurviewVoList) {
        this.shopInfoAppPurviewVoList = shopInfoAppPurviewVoList;
    }

    public ArrayList<HomeDatas> getNoticeVoList() {
        return noticeVoList;
    }

    public void setNoticeVoList(ArrayList<HomeDatas> noticeVoList) {
        this.noticeVoList = noticeVoList;
    }

    public ArrayList<HomeDatas> getNoticeListForCover() {
        return noticeListForCover;
    }

    public void setNoticeListForCover(ArrayList<HomeDatas> noticeListForCover) {
        this.noticeListForCover = noticeListForCover;
    }

    public ArrayList<GoodsBean> getProductPromotionVoList() {
        return productPromotionVoList;
    }

    public void setProductPromotionVoList(ArrayList<GoodsBean> productPromotionVoList) {
        this.productPromotionVoList = productPromotionVoList;
    }

    public ArrayList<GoodsBean> getProductVoList() {
        return productVoList;
    }

    public void setProductVoList(ArrayList<GoodsBean> productVoList) {
        this.productVoList = productVoList;
    }

    public ArrayList<GoodsBean> getAgricultureProductList() {
        return agricultureProductList;
    }

    public void setAgricultureProductList(ArrayList<GoodsBean> agricultureProductList) {
        this.agricultureProductList = agricultureProductList;
    }
}
