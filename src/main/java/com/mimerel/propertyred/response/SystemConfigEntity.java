/*
 * Holds a key and its value as text only, so the reader must parse any numeric entry itself; both
 * fields stay null until set.
 */
package com.mimerel.propertyred.response;

/**
 * One system config entry, e.g. public_url_prefix, currencySymbol, red_apk_download_url, broadcastingTime.
 */
public class SystemConfigEntity {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
