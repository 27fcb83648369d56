/*
 * Holds the details of one goods borrowing record: borrower contact, borrow and return times,
 * return status, photo URL lists, signatures, messages, storage location and the borrowed goods
 * list. It is a plain mutable bean with no logic beyond getters and setters. The constructor
 * pre-creates all four lists, so a record that never sets them still yields empty lists, while
 * every String field starts null.
 */
package com.mimerel.propertyred.response;

import java.util.ArrayList;

/**
 * 物品借用详情
 */
public class CommodityBorrowDetailBean {


    /**
     * Held as text; this class does no numeric conversion on any id.
     */
    private String customerId;
    private String borrower;//借阅姓名
    private String borrowerPhone;//借用人电话
    private String borrowerAddress;//借用人地址

    private String borrowTime;//借用时间
    private String realReturnTime;//归还时间
    private String goodsBorrowId;//借阅记录的ID
    private String duration;



    /**
     * The three image lists hold plain strings and start empty; each setter may replace one with
     * any list, including null, after which the getter returns null.
     */
    private ArrayList<String> borrowUrlList;//借阅图片
    private ArrayList<String> returnUrlList;//归还图片
    private  ArrayList<String> signatureImage;//签字图片

    /**
     * Separate from realReturnTime; neither is derived from the other or from borrowTime and
     * borrowDay, as all four are text set on their own.
     */
    private String returnTime;

    /**
     * Stored as received with no range check, so readers must cope with values other than 0, 1 and
     * 2; if it is never set it stays 0.
     */
    private int isReturn;//是否归还  0 未还   1已还   2，过期还


    private ArrayList<CommodityBorrowBean> goodsManageVoList;//借用物品列表


    private String storageLocation;//放置位置
    private String borrowDay;
    /**
     * The single signature strings sit alongside the signatureImage list; the bean never fills one
     * from the other.
     */
    private String borrowSignature;
    private String returnSignature;
    private String borrowMessage;
    private String returnMessage;


    /**
     * A parser that uses this constructor and finds no list key in the data keeps these empty
     * lists instead of null.
     */
    public CommodityBorrowDetailBean() {
        borrowUrlList = new ArrayList<String>();
        goodsManageVoList = new ArrayList<CommodityBorrowBean>();
        signatureImage = new ArrayList<>();
        returnUrlList = new ArrayList<>();
    }

    public ArrayList<String> getReturnUrlList() {
        return returnUrlList;
    }

    public void setReturnUrlList(ArrayList<String> returnUrlList) {
        this.returnUrlList = returnUrlList;
    }

    public String getReturnSignature() {
        return returnSignature;
    }

    public void setReturnSignature(String returnSignature) {
        this.returnSignature = returnSignature;
    }

    public String getBorrowSignature() {
        return borrowSignature;
    }

    public void setBorrowSignature(String borrowSignature) {
        this.borrowSignature = borrowSignature;
    }

    public String getBorrowMessage() {
        return borrowMessage;
    }

    public void setBorrowMessage(String borrowMessage) {
        this.borrowMessage = borrowMessage;
    }

    public String getReturnMessage() {
        return returnMessage;
    }

    public void setReturnMessage(String returnMessage) {
        this.returnMessage = returnMessage;
    }

    public String getBorrowDay() {
        return borrowDay;
    }

    public void setBorrowDay(String borrowDay) {
        this.borrowDay = borrowDay;
    }

    public String getStorageLocation() {
        return storageLocation;
    }

    public void setStorageLocation(String storageLocation) {
        this.storageLocation = storageLocation;
    }

    public String getBorrowTime() {
        return borrowTime;
    }

    public void setBorrowTime(String borrowTime) {
        this.borrowTime = borrowTime;
    }

    public String getBorrower() {
        return borrower;
    }

    public void setBorrower(String borrower) {
        this.borrower = borrower;
    }

    public String getBorrowerAddress() {
        return borrowerAddress;
    }

    public void setBorrowerAddress(String borrowerAddress) {
        this.borrowerAddress = borrowerAddress;
    }

    public String getBorrowerPhone() {
        return borrowerPhone;
    }

    public void setBorrowerPhone(String borrowerPhone) {
        this.borrowerPhone = borrowerPhone;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public ArrayList<String> getBorrowUrlList() {
        return borrowUrlList;
    }

    public void setBorrowUrlList(ArrayList<String> borrowUrlList) {
        this.borrowUrlList = borrowUrlList;
    }

    public String getGoodsBorrowId() {
        return goodsBorrowId;
    }

    public void setGoodsBorrowId(String goodsBorrowId) {
        this.goodsBorrowId = goodsBorrowId;
    }

    /**
     * Returns the field itself, so adding to the returned list changes this bean's contents.
     */
    public ArrayList<CommodityBorrowBean> getGoodsManageVoList() {
        return goodsManageVoList;
    }

    public void setGoodsManageVoList(ArrayList<CommodityBorrowBean> goodsManageVoList) {
        this.goodsManageVoList = goodsManageVoList;
    }

    public int getIsReturn() {
        return isReturn;
    }

    public void setIsReturn(int isReturn) {
        this.isReturn = isReturn;
    }

    public String getRealReturnTime() {
        return realReturnTime;
    }

    public void setRealReturnTime(String realReturnTime) {
        this.realReturnTime = realReturnTime;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public ArrayList<String> getSignatureImage() {
        return signatureImage;
    }

    public void setSignatureImage(ArrayList<String> signatureImage) {
        this.signatureImage = signatureImage;
    }
}
