package com.mimerel.propertyred.response;

/**
 * Every reply of the backend: {"code":..,"message":..,"data":..}. Code 20000 means success; the
 * subclasses name the type of data so that fastjson can parse it.
 */
public class BaseServiceBean<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
