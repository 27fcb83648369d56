package com.mimerel.propertyred.response;

import java.util.ArrayList;

/**
 * A page of coupons and the count of all of them.
 */
public class CouponUserBean {

    private int dataCount;
    private ArrayList<CouponBean> dataList;

    public int getDataCount() { return dataCount; }
    public void setDataCount(int dataCount) { this.dataCount = dataCount; }
    public ArrayList<CouponBean> getDataList() { return dataList; }
    public void setDataList(ArrayList<CouponBean> dataList) { this.dataList = dataList; }
}
