/*
 * Holds a summary of one of the user's borrowing records and can be passed between Android
 * components as a Parcelable. It carries borrower, source, address, quantity, time, number, return
 * status, the borrowed goods list, a description and two locations. writeToParcel and the Parcel
 * constructor must use the same field order, which starts with goodsBorrowId and differs from the
 * declaration order; CREATOR connects that constructor for Android.
 */
package com.mimerel.propertyred.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/*
 * 我的借用记录bean类
 * */
public class CommodityBorrowMineBean implements Parcelable {


    private String borrower;//借阅姓名
    private String source;//物品来源
    private String borrowerAddress;//借用人地址
    /**
     * Held as text and not computed from goodsManageVoList, so the two are not kept in step by
     * this class.
     */
    private String quantityLent;//借阅物品数量
    private String borrowTime;//借用时间
    private String borrowNO;//借用编号
    private String goodsBorrowId;//借阅记录的ID
    private String borrowDay;
    /**
     * Stored as received with no range check; a value that is never set stays 0.
     */
    private int isReturn;   //是否归还  0 未还   1已还   2，过期还
    /**
     * Starts empty so the getter returns a list before any data arrives; the Parcel constructor
     * replaces it with whatever createTypedArrayList returns.
     */
    private ArrayList<CommodityBorrowBean> goodsManageVoList = new ArrayList<>();//借用物品列表

    private String borrowInfo;//简介
    private String modityAddress;//物品地址
    private String storageLocation;//存放地址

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

    public String getModityAddress() {
        return modityAddress;
    }

    public void setModityAddress(String modityAddress) {
        this.modityAddress = modityAddress;
    }

    public String getBorrowInfo() {

        return borrowInfo;
    }

    public void setBorrowInfo(String borrowInfo) {
        this.borrowInfo = borrowInfo;
    }

    public String getGoodsBorrowId() {
        return goodsBorrowId;
    }

    public void setGoodsBorrowId(String goodsBorrowId) {
        this.goodsBorrowId = goodsBorrowId;
    }

    public String getBorrower() {
        return borrower;
    }

    public void setBorrower(String borrower) {
        this.borrower = borrower;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getBorrowerAddress() {
        return borrowerAddress;
    }

    public void setBorrowerAddress(String borrowerAddress) {
        this.borrowerAddress = borrowerAddress;
    }

    public String getQuantityLent() {
        return quantityLent;
    }

    public void setQuantityLent(String quantityLent) {
        this.quantityLent = quantityLent;
    }

    public String getBorrowTime() {
        return borrowTime;
    }

    public void setBorrowTime(String borrowTime) {
        this.borrowTime = borrowTime;
    }

    public String getBorrowNO() {
        return borrowNO;
    }

    public void setBorrowNO(String borrowNO) {
        this.borrowNO = borrowNO;
    }

    public int getIsReturn() {
        return isReturn;
    }

    public void setIsReturn(int isReturn) {
        this.isReturn = isReturn;
    }

    public ArrayList<CommodityBorrowBean> getGoodsManageVoList() {
        return goodsManageVoList;
    }

    public void setGoodsManageVoList(ArrayList<CommodityBorrowBean> goodsManageVoList) {
        this.goodsManageVoList = goodsManageVoList;
    }

    /**
     * Leaves every String null, isReturn 0 and the goods list empty.
     */
    public CommodityBorrowMineBean() {
    }

    /**
     * This write order is the Parcel layout: each write has a matching read at the same position
     * in the Parcel constructor, so a new field must be added at the same spot in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goodsBorrowId);
        dest.writeString(this.borrower);
        dest.writeString(this.source);
        dest.writeString(this.borrowerAddress);
        dest.writeString(this.quantityLent);
        dest.writeString(this.borrowTime);
        dest.writeString(this.borrowNO);
        dest.writeInt(this.isReturn);
        // writeTypedList writes the size and then each CommodityBorrowBean through its own
        // writeToParcel, so that class must be Parcelable; a null list is written as a marker that
        // reads back as null.
        dest.writeTypedList(this.goodsManageVoList);
        dest.writeString(this.borrowInfo);
        dest.writeString(this.modityAddress);
        dest.writeString(this.storageLocation);
        dest.writeString(this.borrowDay);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, goodsBorrowId first and
     * borrowDay last.
     */
    protected CommodityBorrowMineBean(Parcel in) {
        this.goodsBorrowId = in.readString();
        this.borrower = in.readString();
        this.source = in.readString();
        this.borrowerAddress = in.readString();
        this.quantityLent = in.readString();
        this.borrowTime = in.readString();
        this.borrowNO = in.readString();
        this.isReturn = in.readInt();
        // Rebuilds the goods list with CommodityBorrowBean.CREATOR, overwriting the empty list
        // from the field initializer.
        this.goodsManageVoList = in.createTypedArrayList(CommodityBorrowBean.CREATOR);
        this.borrowInfo = in.readString();
        this.modityAddress = in.readString();
        this.storageLocation = in.readString();
        this.borrowDay = in.readString();
    }

    /**
     * Used by Android to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<CommodityBorrowMineBean> CREATOR = new Creator<CommodityBorrowMineBean>() {
        @Override
        public CommodityBorrowMineBean createFromParcel(Parcel source) {
            return new CommodityBorrowMineBean(source);
        }

        @Override
        public CommodityBorrowMineBean[] newArray(int size) {
            return new CommodityBorrowMineBean[size];
        }
    };

    /**
     * Reports no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
