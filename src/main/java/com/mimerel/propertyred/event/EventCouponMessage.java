/*
 * Pairs an int action flag with a CouponBean, both passed to the only constructor.
 */
package com.mimerel.propertyred.event;

import com.mimerel.propertyred.response.CouponBean;

/**
 * @describe 优惠券信息
 */

public class EventCouponMessage {
    private int actionFlag;

    private CouponBean mMsgContent;

    /**
     * Stores the given CouponBean reference directly, so the receiver sees the same object the
     * sender built.
     */
    public EventCouponMessage(int actionFlag, CouponBean mMsgContent) {
        this.actionFlag = actionFlag;
        this.mMsgContent = mMsgContent;
    }

    public int getActionFlag() {
        return actionFlag;
    }

    public void setActionFlag(int actionFlag) {
        this.actionFlag = actionFlag;
    }

    public CouponBean getMsgContent() {
        return mMsgContent;
    }

    public void setMsgContent(CouponBean mMsgContent) {
        this.mMsgContent = mMsgContent;
    }
}
