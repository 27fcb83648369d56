/*
 * Holds the settlement data for paying shop cart items: usable and unusable coupons, freight, the
 * chosen coupon and address ids, buyer details, receipt method, amounts and the shop entries to
 * pay. AccountPayShopTransTools parses it with fastjson as the BaseServiceBean payload. Compared
 * with AccountPayBean, it holds ShopCartOutSideBean entries in shopList rather than ShopCartBean
 * products, and adds the submit flag, freight and coupon selection.
 */
package com.mimerel.propertyred.response;

import java.math.BigDecimal;
import java.util.ArrayList;

public class AccountPayTransBean {


    /*
    是否可直接提交订单(1-需要优惠券弹框 0-直接提交)
     */
    private int isSubmitOrder;

    /*
    传的收货地址id
     */
    private String consigneeAddressId;

    /*
    订单使用的优惠券id
     */
    private String couponCustomerId;
    /*
    优惠券使用不满足
     */
    private ArrayList<CouponBean> couponDisableList = new ArrayList<>();

    /*
    可使用的优惠券
     */
    private ArrayList<CouponBean> couponUsableList = new ArrayList<>();

    /*
    物流费用
     */
    private BigDecimal freightAmount;


    /*
    提示语
     */
    private String tips;
    /**
     * userName and userPhone, like the other String fields here, stay null when the response omits
     * them.
     */
    private String userName;
    private String userPhone;

    /*
    预支付订单编号
     */
    private String beforeOrderNo;

    /*
    房屋客户id
     */
    private String houseCustomerId;

    /**
     * An int with no field comment, so a missing key reads as 0.
     */
    private int isToPay;

    /*
    总价格
     */
    private BigDecimal totalAmount;

    /*
    自提地址
     */
    private String pickingAdd;

    /*
    收货地址
     */
    private String receiptAddress;

    /*
    收货方式
    1-to上门自提
    2-to送货上门
     */
    private int receiptCode;


    /*
    支付方式编码
     */
    private String payTypeCode;

    /*
     优惠券享受优惠
     */
    private BigDecimal discountAmount;

    /*
    最终支付
     */
    private BigDecimal finalAmount;

    /*
    支付方式
     */
    private ArrayList<PayTypeList> payTypes = new ArrayList<>();

    /*
    需要支付的商品列表
     */
    private ArrayList<ShopCartOutSideBean> shopList = new ArrayList<>();

    /**
     * A response without this flag leaves it at 0, which by the field's own comment is the
     * direct-submit value, so no coupon dialog is triggered.
     */
    public int getIsSubmitOrder() {
        return isSubmitOrder;
    }

    public void setIsSubmitOrder(int isSubmitOrder) {
        this.isSubmitOrder = isSubmitOrder;
    }

    public String getConsigneeAddressId() {
        return consigneeAddressId;
    }

    public void setConsigneeAddressId(String consigneeAddressId) {
        this.consigneeAddressId = consigneeAddressId;
    }

    /**
     * Returns the live list, which is initialized empty. Callers can iterate it without a null
     * check unless the response or the setter supplies null, and edits made through it change this
     * bean.
     */
    public ArrayList<CouponBean> getCouponDisableList() {
        return couponDisableList;
    }

    public void setCouponDisableList(ArrayList<CouponBean> couponDisableList) {
        this.couponDisableList = couponDisableList;
    }

    public ArrayList<CouponBean> getCouponUsableList() {
        return couponUsableList;
    }

    public void setCouponUsableList(ArrayList<CouponBean> couponUsableList) {
        this.couponUsableList = couponUsableList;
    }

    /**
     * The freight amount and the other amount fields are BigDecimal and are null when absent, so
     * guard them before adding or formatting.
     */
    public BigDecimal getFreightAmount() {
        return freightAmount;
    }

    public void setFreightAmount(BigDecimal freightAmount) {
        this.freightAmount = freightAmount;
    }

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

    public String getBeforeOrderNo() {
        return beforeOrderNo;
    }

    public void setBeforeOrderNo(String beforeOrderNo) {
        this.beforeOrderNo = beforeOrderNo;
    }

    public String getHouseCustomerId() {
        return houseCustomerId;
    }

    public void setHouseCustomerId(String houseCustomerId) {
        this.houseCustomerId = houseCustomerId;
    }

    public int getIsToPay() {
        return isToPay;
    }

    public void setIsToPay(int isToPay) {
        this.isToPay = isToPay;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getPickingAdd() {
        return pickingAdd;
    }

    public void setPickingAdd(String pickingAdd) {
        this.pickingAdd = pickingAdd;
    }

    public String getReceiptAddress() {
        return receiptAddress;
    }

    public void setReceiptAddress(String receiptAddress) {
        this.receiptAddress = receiptAddress;
    }

    /**
     * A missing key gives 0, which matches neither the pick-up code nor the delivery code.
     */
    public int getReceiptCode() {
        return receiptCode;
    }

    public void setReceiptCode(int receiptCode) {
        this.receiptCode = receiptCode;
    }

    /**
     * Kept as a String, so comparisons against pay type codes are done as text.
     */
    public String getPayTypeCode() {
        return payTypeCode;
    }

    public void setPayTypeCode(String payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    public BigDecimal getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(BigDecimal discountAmount) {
        this.discountAmount = discountAmount;
    }

    public BigDecimal getFinalAmount() {
        return finalAmount;
    }

    public void setFinalAmount(BigDecimal finalAmount) {
        this.finalAmount = finalAmount;
    }

    public ArrayList<PayTypeList> getPayTypes() {
        return payTypes;
    }

    public void setPayTypes(ArrayList<PayTypeList> payTypes) {
        this.payTypes = payTypes;
    }

    /**
     * Like the coupon and pay type lists, shopList starts empty and is returned as the live list.
     */
    public ArrayList<ShopCartOutSideBean> getShopList() {
        return shopList;
    }

    public void setShopList(ArrayList<ShopCartOutSideBean> shopList) {
        this.shopList = shopList;
    }

    public String getCouponCustomerId() {
        return couponCustomerId;
    }

    public void setCouponCustomerId(String couponCustomerId) {
        this.couponCustomerId = couponCustomerId;
    }
}
