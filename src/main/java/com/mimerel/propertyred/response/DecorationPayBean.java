/*
 * Holds one decoration order in the same shape for the list and the detail replies. It carries the
 * order and house ids, community and room, contact, plan text, remark, a state label, three money
 * amounts and the payment choices. The bean is passive: nothing here computes the amounts or
 * checks them against each other, so callers get exactly what the reply held. Every field is
 * filled through its setter, and the list field is stored by reference.
 */
package com.mimerel.propertyred.response;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * A decoration order (getDecorationOrderList, getDecorationOrderDetail): the house, the plan, the fee and how it may be paid.
 */
public class DecorationPayBean {

    /**
     * Ids and the order number are Strings, so they are shown and passed on without any numeric
     * parsing.
     */
    private String decorationOrderId;
    private String orderNo;
    private String houseProjectId;
    private String communityName;
    private String roomNumber;
    private String contactWay;
    private String decorationPlan;
    private String remark;
    private String orderStateInfo;
    /**
     * An int flag rather than a boolean; it is 0 when the reply omits it.
     */
    private int isToPay;
    /**
     * BigDecimal keeps all three amounts exact; none of them is derived here from the others.
     */
    private BigDecimal totalAmount;
    private BigDecimal discountAmount;
    private BigDecimal finalAmount;
    private String payTypeCode;
    private ArrayList<PayTypeList> payTypes;

    public String getDecorationOrderId() { return decorationOrderId; }
    public void setDecorationOrderId(String decorationOrderId) { this.decorationOrderId = decorationOrderId; }
    public String getOrderNo() { return orderNo; }
    public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
    public String getHouseProjectId() { return houseProjectId; }
    public void setHouseProjectId(String houseProjectId) { this.houseProjectId = houseProjectId; }
    public String getCommunityName() { return communityName; }
    public void setCommunityName(String communityName) { this.communityName = communityName; }
    public String getRoomNumber() { return roomNumber; }
    public void setRoomNumber(String roomNumber) { this.roomNumber = roomNumber; }
    public String getContactWay() { return contactWay; }
    public void setContactWay(String contactWay) { this.contactWay = contactWay; }
    public String getDecorationPlan() { return decorationPlan; }
    public void setDecorationPlan(String decorationPlan) { this.decorationPlan = decorationPlan; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public String getOrderStateInfo() { return orderStateInfo; }
    public void setOrderStateInfo(String orderStateInfo) { this.orderStateInfo = orderStateInfo; }
    public int getIsToPay() { return isToPay; }
    public void setIsToPay(int isToPay) { this.isToPay = isToPay; }
    public BigDecimal getTotalAmount() { return totalAmount; }
    public void setTotalAmount(BigDecimal totalAmount) { this.totalAmount = totalAmount; }
    public BigDecimal getDiscountAmount() { return discountAmount; }
    public void setDiscountAmount(BigDecimal discountAmount) { this.discountAmount = discountAmount; }
    public BigDecimal getFinalAmount() { return finalAmount; }
    public void setFinalAmount(BigDecimal finalAmount) { this.finalAmount = finalAmount; }
    public String getPayTypeCode() { return payTypeCode; }
    public void setPayTypeCode(String payTypeCode) { this.payTypeCode = payTypeCode; }
    public ArrayList<PayTypeList> getPayTypes() { return payTypes; }
    /**
     * Keeps the given list itself, so later changes to that list show through getPayTypes.
     */
    public void setPayTypes(ArrayList<PayTypeList> payTypes) { this.payTypes = payTypes; }
}
