/*
 * Carries one borrowable item: its management id, name, image and the count still available. It
 * implements Parcelable so it can travel between Android components in an Intent or Bundle. The
 * Parcel constructor reads the four fields in exactly the order writeToParcel writes them.
 */
package com.mimerel.propertyred.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A community item that can be borrowed (乐借).
 */
public class CommodityBorrowBean implements Parcelable {

    private String goodsManageId;
    private String goodsName;
    private String goodsImg;
    private int inventory;//可借数量

    public String getGoodsManageId() {
        return goodsManageId;
    }

    public void setGoodsManageId(String goodsManageId) {
        this.goodsManageId = goodsManageId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public int getInventory() {
        return inventory;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public CommodityBorrowBean() {
    }

    /**
     * Reads must mirror writeToParcel field for field; adding a field on one side only shifts
     * every later value and corrupts the copy.
     */
    protected CommodityBorrowBean(Parcel in) {
        goodsManageId = in.readString();
        goodsName = in.readString();
        goodsImg = in.readString();
        inventory = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goodsManageId);
        dest.writeString(goodsName);
        dest.writeString(goodsImg);
        dest.writeInt(inventory);
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild instances from a
     * Parcel.
     */
    public static final Creator<CommodityBorrowBean> CREATOR = new Creator<CommodityBorrowBean>() {
        @Override
        public CommodityBorrowBean createFromParcel(Parcel in) {
            return new CommodityBorrowBean(in);
        }

        @Override
        public CommodityBorrowBean[] newArray(int size) {
            return new CommodityBorrowBean[size];
        }
    };
}
