package com.mimerel.propertyred.response;

import java.util.ArrayList;

/**
 * The lines of an order for a return (getOrderDetailsByOrderNo), or of a return application (getReturnApplyDetail: applyInfo is its state, isCanCancel 1 while it may be withdrawn).
 */
public class ShopCartBeanApplyForList {

    private String applyInfo;
    private int isCanCancel;
    private ArrayList<ShopCartApplyforBean> orderDetailList;

    public String getApplyInfo() { return applyInfo; }
    public void setApplyInfo(String applyInfo) { this.applyInfo = applyInfo; }
    public int getIsCanCancel() { return isCanCancel; }
    public void setIsCanCancel(int isCanCancel) { this.isCanCancel = isCanCancel; }
    public ArrayList<ShopCartApplyforBean> getOrderDetailList() { return orderDetailList; }
    public void setOrderDetailList(ArrayList<ShopCartApplyforBean> orderDetailList) { this.orderDetailList = orderDetailList; }
}
