/*
 * Holds one goods order as fastjson reads it. The list reply and the detail reply share this
 * shape, with the product lines in orderDetails as ShopCartBean entries. There are only getters
 * and setters, so any logic about order state lives with the callers.
 */
package com.mimerel.propertyred.response;

import java.math.BigDecimal;
import java.util.List;

/**
 * One goods order of the order list (getOrderList) and of the order detail (getOrderDetail).
 */
public class MyOrderBean {

    private String orderId;
    private String orderNo;
    /**
     * orderState is the numeric state and orderStateInfo is the text shown for it. A missing state
     * reads as 0.
     */
    private int orderState;
    private String orderStateInfo;
    private int isVipOrder;
    private String returnApplyNo;
    private String payTypeCode;
    private String receiptAddress;
    private String createTime;
    /**
     * BigDecimal keeps the amount exact: 0.10 + 0.20 stays 0.30 instead of drifting the way a
     * double would.
     */
    private BigDecimal finalAmount;
    /**
     * Null when the reply has no orderDetails key, so check it before iterating.
     */
    private List<ShopCartBean> orderDetails;

    public String getOrderId() { return orderId; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public String getOrderNo() { return orderNo; }
    public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
    public int getOrderState() { return orderState; }
    public void setOrderState(int orderState) { this.orderState = orderState; }
    public String getOrderStateInfo() { return orderStateInfo; }
    public void setOrderStateInfo(String orderStateInfo) { this.orderStateInfo = orderStateInfo; }
    public int getIsVipOrder() { return isVipOrder; }
    public void setIsVipOrder(int isVipOrder) { this.isVipOrder = isVipOrder; }
    public String getReturnApplyNo() { return returnApplyNo; }
    public void setReturnApplyNo(String returnApplyNo) { this.returnApplyNo = returnApplyNo; }
    public String getPayTypeCode() { return payTypeCode; }
    public void setPayTypeCode(String payTypeCode) { this.payTypeCode = payTypeCode; }
    public String getReceiptAddress() { return receiptAddress; }
    public void setReceiptAddress(String receiptAddress) { this.receiptAddress = receiptAddress; }
    public String getCreateTime() { return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public BigDecimal getFinalAmount() { return finalAmount; }
    public void setFinalAmount(BigDecimal finalAmount) { this.finalAmount = finalAmount; }
    public List<ShopCartBean> getOrderDetails() { return orderDetails; }
    public void setOrderDetails(List<ShopCartBean> orderDetails) { this.orderDetails = orderDetails; }
}
