package com.mimerel.propertyred.response;

/**
 * 小区共用中的通讯录模块
 */
public class ConnectionBean {
}
