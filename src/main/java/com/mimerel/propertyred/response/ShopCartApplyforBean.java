/*
 * Extends ShopCartBean so one return line carries both the product fields and the return state.
 * fastjson fills the inherited fields and this class's own fields alike, through the setters.
 */
package com.mimerel.propertyred.response;

/**
 * An order line (product fields of ShopCartBean) in a return application: isCancel 1 when it may be returned, isCheckedApply 1 when ticked.
 */
public class ShopCartApplyforBean extends ShopCartBean {

    /**
     * Declared as Object, so it keeps whatever JSON type arrives, number or string. Check the type
     * before casting.
     */
    private Object detailId;
    /**
     * isCancel and the other int flags read as 0 when the reply omits them.
     */
    private int isCancel;
    private String cancelReason;
    private int isCheckedApply;
    private int isVipOrderReceive;

    public Object getDetailId() { return detailId; }
    public void setDetailId(Object detailId) { this.detailId = detailId; }
    public int getIsCancel() { return isCancel; }
    public void setIsCancel(int isCancel) { this.isCancel = isCancel; }
    public String getCancelReason() { return cancelReason; }
    public void setCancelReason(String cancelReason) { this.cancelReason = cancelReason; }
    public int getIsCheckedApply() { return isCheckedApply; }
    public void setIsCheckedApply(int isCheckedApply) { this.isCheckedApply = isCheckedApply; }
    public int getIsVipOrderReceive() { return isVipOrderReceive; }
    public void setIsVipOrderReceive(int isVipOrderReceive) { this.isVipOrderReceive = isVipOrderReceive; }
}
