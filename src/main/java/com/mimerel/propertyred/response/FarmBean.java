/*
 * Holds one farm product: its id, name, origin, quantity, a price range and an introduction, all
 * as Strings, plus its image URLs. It implements Parcelable so it can be passed to the screen that
 * edits or re-sells it. Quantity and prices stay text here, and nothing converts or compares them.
 * The Parcel constructor and writeToParcel handle the eight fields in the same order.
 */
package com.mimerel.propertyred.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A published farm product (getFarmProductById); passed on as republish_bean to edit or sell it.
 */
public class FarmBean implements Parcelable {

    private String farmProductId;//农产品id
    private String farmProductName;//名称
    private String farmProductOrigin;//产地
    private String farmProductNum;//数量
    private String minPrice;//最低价
    private String maxPrice;//最高价
    private String productIntroduce;//介绍
    /**
     * Starts as an empty list, so a bean built with the no-arg constructor returns a non-null list
     * here until a setter or a parcel replaces it.
     */
    private List<String> productImgList = new ArrayList<>();//图片地址

    public FarmBean() {
    }

    protected FarmBean(Parcel in) {
        farmProductId = in.readString();
        farmProductName = in.readString();
        farmProductOrigin = in.readString();
        farmProductNum = in.readString();
        minPrice = in.readString();
        maxPrice = in.readString();
        productIntroduce = in.readString();
        // Replaces the default empty list; if null was written, null comes back, so in that case
        // the empty default does not survive a parcel round trip.
        productImgList = in.createStringArrayList();
    }

    public String getFarmProductId() {
        return farmProductId;
    }

    public void setFarmProductId(String farmProductId) {
        this.farmProductId = farmProductId;
    }

    public String getFarmProductName() {
        return farmProductName;
    }

    public void setFarmProductName(String farmProductName) {
        this.farmProductName = farmProductName;
    }

    public String getFarmProductOrigin() {
        return farmProductOrigin;
    }

    public void setFarmProductOrigin(String farmProductOrigin) {
        this.farmProductOrigin = farmProductOrigin;
    }

    public String getFarmProductNum() {
        return farmProductNum;
    }

    public void setFarmProductNum(String farmProductNum) {
        this.farmProductNum = farmProductNum;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getProductIntroduce() {
        return productIntroduce;
    }

    public void setProductIntroduce(String productIntroduce) {
        this.productIntroduce = productIntroduce;
    }

    public List<String> getProductImgList() {
        return productImgList;
    }

    public void setProductImgList(List<String> productImgList) {
        // Keeps the caller's list itself, null included, which discards the empty default.
        this.productImgList = productImgList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(farmProductId);
        dest.writeString(farmProductName);
        dest.writeString(farmProductOrigin);
        dest.writeString(farmProductNum);
        dest.writeString(minPrice);
        dest.writeString(maxPrice);
        dest.writeString(productIntroduce);
        // Must stay the last write, because the constructor reads the list after the seven
        // strings.
        dest.writeStringList(productImgList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FarmBean> CREATOR = new Creator<FarmBean>() {
        @Override
        public FarmBean createFromParcel(Parcel in) {
            return new FarmBean(in);
        }

        @Override
        public FarmBean[] newArray(int size) {
            return new FarmBean[size];
        }
    };
}
