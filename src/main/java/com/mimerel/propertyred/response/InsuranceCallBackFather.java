package com.mimerel.propertyred.response;

/**
 * What the page's callback function receives: code 0 "success" with the object, or a failure code
 * (401 "failure").
 */
public class InsuranceCallBackFather<T> {

    private int code;
    private String msg;
    private T object;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }
}
