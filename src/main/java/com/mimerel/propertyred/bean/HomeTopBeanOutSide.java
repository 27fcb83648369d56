/*
 * Holds the data behind one home screen item: plain strings for images, titles, colours and info
 * texts, plus lists of HomeDatas, HomeTopBean and GoodsBean entries. Every member is a getter or
 * setter that reads or replaces a field directly, with no copying or checks. Code that fills the
 * bean and code that reads it therefore share the same list objects. No call order is needed, and
 * fields left unset stay at their defaults.
 */
package com.mimerel.propertyred.bean;

import com.mimerel.propertyred.response.GoodsBean;
import com.mimerel.propertyred.response.HomeDatas;
import com.mimerel.propertyred.response.HomeTopBean;

import java.util.ArrayList;
import java.util.List;

public class HomeTopBeanOutSide {
    /**
     * Every String field starts null and stays null until its setter runs, so readers must expect
     * null for any text or URL the source never supplied.
     */
    private String img;
    private String wyzgUrl;
    private String backgroundColor;
    private String noticeHorizontalTitle;
    /**
     * The List fields declared here start null, unlike the GoodsBean lists further down, which
     * start as empty ArrayLists; a getter called before its setter returns null.
     */
    private List<HomeDatas> noticeHorizontalBeanList;
    private List<HomeTopBean> topFourBeanList;
    private List<HomeDatas> noticeScrollBeanList;
    private String wyzgImg;
    private String wyzgInfo;
    private String productPromotionInfo;
    private String productPreSaleInfo;
    private String productInfo;
    private String agricultureProductInfo;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getWyzgUrl() {
        return wyzgUrl;
    }

    public void setWyzgUrl(String wyzgUrl) {
        this.wyzgUrl = wyzgUrl;
    }

    public String getAgricultureProductInfo() {
        return agricultureProductInfo;
    }

    public void setAgricultureProductInfo(String agricultureProductInfo) {
        this.agricultureProductInfo = agricultureProductInfo;
    }

    /**
     * Stores the caller's list as it is, so later changes to that list show up here, and passing
     * null replaces the empty default with null.
     */
    public void setSupplyResourecesDatas(ArrayList<GoodsBean> supplyResourecesDatas) {
        this.supplyResourecesDatas = supplyResourecesDatas;
    }

    public ArrayList<GoodsBean> getSupplyResourecesDatas() {
        return supplyResourecesDatas;
    }

    /**
     * Starts as an empty ArrayList, so its getter returns an empty list rather than null until a
     * setter runs; the same holds for supplayMarketDatas, tuanDataList and productPreSaleList.
     */
    private ArrayList<GoodsBean> supplyResourecesDatas = new ArrayList<>();

    public ArrayList<GoodsBean> getSupplayMarketDatas() {
        return supplayMarketDatas;
    }

    public void setSupplayMarketDatas(ArrayList<GoodsBean> supplayMarketDatas) {
        this.supplayMarketDatas = supplayMarketDatas;
    }

    private ArrayList<GoodsBean> supplayMarketDatas = new ArrayList<>();
    public ArrayList<GoodsBean> getTuanDataList() {
        return tuanDataList;
    }

    public String getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(String productInfo) {
        this.productInfo = productInfo;
    }

    public void setTuanDataList(ArrayList<GoodsBean> tuanDataList) {
        this.tuanDataList = tuanDataList;
    }

    private ArrayList<GoodsBean> tuanDataList = new ArrayList<>();

    private String titleOne;

    public String getProductPromotionInfo() {
        return productPromotionInfo;
    }

    public void setProductPromotionInfo(String productPromotionInfo) {
        this.productPromotionInfo = productPromotionInfo;
    }

    /**
     * Returns the live list, not a copy: adding or removing entries through the result changes
     * what this bean holds.
     */
    public ArrayList<GoodsBean> getProductPreSaleList() {
        return productPreSaleList;
    }

    public void setProductPreSaleList(ArrayList<GoodsBean> productPreSaleList) {
        this.productPreSaleList = productPreSaleList;
    }

    private ArrayList<GoodsBean> productPreSaleList = new ArrayList<>();

    public String getProductPreSaleInfo() {
        return productPreSaleInfo;
    }

    public void setProductPreSaleInfo(String productPreSaleInfo) {
        this.productPreSaleInfo = productPreSaleInfo;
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

    public String getNoticeHorizontalTitle() {
        return noticeHorizontalTitle;
    }

    public void setNoticeHorizontalTitle(String noticeHorizontalTitle) {
        this.noticeHorizontalTitle = noticeHorizontalTitle;
    }

    public List<HomeTopBean> getTopFourBeanList() {
        return topFourBeanList;
    }

    public void setTopFourBeanList(List<HomeTopBean> topFourBeanList) {
        this.topFourBeanList = topFourBeanList;
    }

    /**
     * Unlike the other GoodsBean lists, this one has no initializer, so getGoodsDatas returns null
     * until setGoodsDatas is called.
     */
    private ArrayList<GoodsBean> goodsDatas;

    public ArrayList<GoodsBean> getGoodsDatas() {
        return goodsDatas;
    }

    public void setGoodsDatas(ArrayList<GoodsBean> goodsDatas) {
        this.goodsDatas = goodsDatas;
    }

    public List<HomeDatas> getNoticeHorizontalBeanList() {
        return noticeHorizontalBeanList;
    }

    public void setNoticeHorizontalBeanList(List<HomeDatas> noticeHorizontalBeanList) {
        this.noticeHorizontalBeanList = noticeHorizontalBeanList;
    }

    public String getTitleOne() {
        return titleOne;
    }

    public void setTitleOne(String titleOne) {
        this.titleOne = titleOne;
    }

    public String getTitleTwo() {
        return titleTwo;
    }

    public void setTitleTwo(String titleTwo) {
        this.titleTwo = titleTwo;
    }

    private String titleTwo;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * Kept apart from topFourBeanList even though both hold HomeTopBean entries; each has its own
     * getter and setter, and setting one leaves the other untouched.
     */
    private List<HomeTopBean> homeTopBeanList;

    public List<HomeTopBean> getHomeTopBeanList() {
        return homeTopBeanList;
    }

    public void setHomeTopBeanList(List<HomeTopBean> homeTopBeanList) {
        this.homeTopBeanList = homeTopBeanList;
    }

    public List<HomeDatas> getNoticeScrollBeanList() {
        return noticeScrollBeanList;
    }

    public void setNoticeScrollBeanList(List<HomeDatas> noticeScrollBeanList) {
        this.noticeScrollBeanList = noticeScrollBeanList;
    }
}
