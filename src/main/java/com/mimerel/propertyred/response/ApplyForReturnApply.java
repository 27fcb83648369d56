/*
 * Holds the reviewer's decision on a return application: the state, reviewer name, application id
 * and number, and the review message, each with a plain getter and setter.
 */
package com.mimerel.propertyred.response;

/**
 * 审批人信息
 */
public class ApplyForReturnApply {
    /**
     * Being an int, it reads 0 when the response omits it, which on this field's scale is the
     * pending-review state.
     */
    private int applyState; //审批状态:0-待审核 1-审核通过2-审核不通过
    private String applyUserName; //审批人
    /**
     * The id and the number are separate Strings kept exactly as received.
     */
    private String returnApplyId; //申请ID
    private String returnApplyNo; //审批单号
    private String returnApplyDesc; //审核通过或审核不通过的信息

    public int getApplyState() {
        return applyState;
    }

    public void setApplyState(int applyState) {
        this.applyState = applyState;
    }

    public String getApplyUserName() {
        return applyUserName;
    }

    public void setApplyUserName(String applyUserName) {
        this.applyUserName = applyUserName;
    }

    public String getReturnApplyId() {
        return returnApplyId;
    }

    public void setReturnApplyId(String returnApplyId) {
        this.returnApplyId = returnApplyId;
    }

    public String getReturnApplyNo() {
        return returnApplyNo;
    }

    public void setReturnApplyNo(String returnApplyNo) {
        this.returnApplyNo = returnApplyNo;
    }

    public String getReturnApplyDesc() {
        return returnApplyDesc;
    }

    public void setReturnApplyDesc(String returnApplyDesc) {
        this.returnApplyDesc = returnApplyDesc;
    }
}
