/*
 * Carries a payment outcome back to the web page, to be turned into JSON for the page's callback.
 */
package com.mimerel.propertyred.response;

/**
 * The payment outcome handed to the page's paymentResult function.
 */
public class PaymentResultSendToH5 {

    private String payToken;
    /**
     * result is an int and stays 0 until it is set, so set it explicitly for every outcome.
     */
    private int result;//PayResultToH5 的 index
    private String message;

    public String getPayToken() {
        return payToken;
    }

    public void setPayToken(String payToken) {
        this.payToken = payToken;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
