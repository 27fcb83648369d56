/*
 * Holds the checkout data returned for a shop order before payment: buyer details, receipt method
 * and addresses, BigDecimal amounts, coupons, pay types and the products. AccountPayShopTools
 * parses it with fastjson as the payload of BaseServiceBean, filling the fields through these
 * setters.
 */
package com.mimerel.propertyred.response;

import java.math.BigDecimal;
import java.util.ArrayList;

public class AccountPayBean {
     /*
    提示语
     */
    private String tips;
    private String userName;
    private String userPhone;
    private String houseCustomerId;
    /**
     * Being an int, it is left at 0 when the response lacks this key, and 0 is neither of the
     * listed codes.
     */
    private int receiptCode; //  1-to上门自提 2-to送货上门
    private String receiptAddress;
    /**
     * The amount fields are BigDecimal and stay null when the response omits them, so check them
     * before doing arithmetic or formatting.
     */
    private BigDecimal finalAmount;
    private BigDecimal discountAmount;
    /**
     * Unlike payTypes and productList it has no initializer, so it is null when the response
     * carries no coupon list.
     */
    private ArrayList<CouponBean> couponCustomers;
    /**
     * Kept as a String, so compare it against string codes rather than ints.
     */
    private String payTypeCode;
    private String pickingAdd;
    private BigDecimal totalAmount;
    private String beforeOrderNo;
    private int isToPay;
    /**
     * Both lists start empty, so their getters return non-null unless the response or a setter
     * supplies null. The getters return the live lists, so changes made through them alter this
     * bean.
     */
    private ArrayList<PayTypeList> payTypes=new ArrayList<>();
    private  ArrayList<ShopCartBean> productList=new ArrayList<>();


    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getHouseCustomerId() {
        return houseCustomerId;
    }

    public void setHouseCustomerId(String houseCustomerId) {
        this.houseCustomerId = houseCustomerId;
    }

    public int getReceiptCode() {
        return receiptCode;
    }

    public void setReceiptCode(int receiptCode) {
        this.receiptCode = receiptCode;
    }

    public String getReceiptAddress() {
        return receiptAddress;
    }

    public void setReceiptAddress(String receiptAddress) {
        this.receiptAddress = receiptAddress;
    }

    public BigDecimal getFinalAmount() {
        return finalAmount;
    }

    public void setFinalAmount(BigDecimal finalAmount) {
        this.finalAmount = finalAmount;
    }

    public BigDecimal getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(BigDecimal discountAmount) {
        this.discountAmount = discountAmount;
    }

    public ArrayList<CouponBean> getCouponCustomers() {
        return couponCustomers;
    }

    public void setCouponCustomers(ArrayList<CouponBean> couponCustomers) {
        this.couponCustomers = couponCustomers;
    }

    public String getPayTypeCode() {
        return payTypeCode;
    }

    public void setPayTypeCode(String payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    public String getPickingAdd() {
        return pickingAdd;
    }

    public void setPickingAdd(String pickingAdd) {
        this.pickingAdd = pickingAdd;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getBeforeOrderNo() {
        return beforeOrderNo;
    }

    public void setBeforeOrderNo(String beforeOrderNo) {
        this.beforeOrderNo = beforeOrderNo;
    }

    public int getIsToPay() {
        return isToPay;
    }

    public void setIsToPay(int isToPay) {
        this.isToPay = isToPay;
    }

    public ArrayList<PayTypeList> getPayTypes() {
        return payTypes;
    }

    public void setPayTypes(ArrayList<PayTypeList> payTypes) {
        this.payTypes = payTypes;
    }

    public ArrayList<ShopCartBean> getProductList() {
        return productList;
    }

    public void setProductList(ArrayList<ShopCartBean> productList) {
        this.productList = productList;
    }
}
