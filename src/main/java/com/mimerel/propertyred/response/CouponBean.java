/*
 * Holds one customer coupon as the coupon page reply lists it: id, name, amount, usage rule and
 * validity text, with an int flag that tells which tab it belongs to.
 */
package com.mimerel.propertyred.response;

import java.math.BigDecimal;

/**
 * A coupon of the customer; isUsageRecord 1 on the usage-record tab.
 */
public class CouponBean {

    private String couponCustomerId;
    private String couponName;
    /**
     * BigDecimal keeps the amount's decimal digits exact, which a double would not.
     */
    private BigDecimal couponAmount;
    private String useRule;
    /**
     * Kept as text; nothing here parses or checks the validity period.
     */
    private String validTime;
    /**
     * An int rather than a boolean, so it reads 0 when the reply omits it.
     */
    private int isUsageRecord;

    public String getCouponCustomerId() { return couponCustomerId; }
    public void setCouponCustomerId(String couponCustomerId) { this.couponCustomerId = couponCustomerId; }
    public String getCouponName() { return couponName; }
    public void setCouponName(String couponName) { this.couponName = couponName; }
    public BigDecimal getCouponAmount() { return couponAmount; }
    public void setCouponAmount(BigDecimal couponAmount) { this.couponAmount = couponAmount; }
    public String getUseRule() { return useRule; }
    public void setUseRule(String useRule) { this.useRule = useRule; }
    public String getValidTime() { return validTime; }
    public void setValidTime(String validTime) { this.validTime = validTime; }
    public int getIsUsageRecord() { return isUsageRecord; }
    public void setIsUsageRecord(int isUsageRecord) { this.isUsageRecord = isUsageRecord; }
}
