/*
 * Holds the data returned once an order is submitted: a pay token, the pay type code, and a
 * payment payload for each method. AccountPaySubmitTools fills it.
 */
package com.mimerel.propertyred.response;

/**
 * 订单提交成功回调数据
 */

public class AccountPaySubmitBean {
    private String payToken; //支付凭证
    /**
     * Stored as a String, so it is checked against "1" or "2" as text, not as numbers.
     */
    private String payTypeCode; //支付方式:1-微信 2-聚合支付
    private AlipayPayBean alipayPay; //支付方式为2-聚合支付的-聚合支付信息
    private WechatPayBean wechatPay; //支付方式为1-微信的-微信支付信息

    public String getPayToken() {
        return payToken;
    }

    public void setPayToken(String payToken) {
        this.payToken = payToken;
    }

    public String getPayTypeCode() {
        return payTypeCode;
    }

    public void setPayTypeCode(String payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    public AlipayPayBean getAlipayPay() {
        return alipayPay;
    }

    public void setAlipayPay(AlipayPayBean alipayPay) {
        this.alipayPay = alipayPay;
    }

    public WechatPayBean getWechatPay() {
        return wechatPay;
    }

    public void setWechatPay(WechatPayBean wechatPay) {
        this.wechatPay = wechatPay;
    }
}
