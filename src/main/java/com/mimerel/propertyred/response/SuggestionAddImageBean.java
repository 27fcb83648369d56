package com.mimerel.propertyred.response;

/**
 * One uploaded image (uploadImg): its address on the server.
 */
public class SuggestionAddImageBean {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
