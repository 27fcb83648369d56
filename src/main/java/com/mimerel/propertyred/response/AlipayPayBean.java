package com.mimerel.propertyred.response;

/**
 * Alipay part of a submitted order: the signed order string PayTask.payV2 takes.
 */
public class AlipayPayBean {

    private String payInfo;

    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }
}
