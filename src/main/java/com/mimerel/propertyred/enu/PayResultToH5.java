/*
 * Pairs each payment result with a number and a text: 1 with 支付成功 for success, 0 with 支付失败 for
 * failure.
 */
package com.mimerel.propertyred.enu;

/**
 * 支付结果传给H5: the result index and message of PaymentResultSendToH5.
 */
public enum PayResultToH5 {
    RESULT_SUCCESS(1, "支付成功"), RESULT_FAIL(0, "支付失败");

    private final int index;
    private final String value;

    PayResultToH5(int index, String value) {
        this.index = index;
        this.value = value;
    }

    public int getIndex() {
        return index;
    }

    public String getValue() {
        return value;
    }
}
