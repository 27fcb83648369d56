package com.mimerel.propertyred.response;

/**
 * A service tile (purview) of the home page and the category page.
 */
public class HomeDataClick {

    private int purviewCode;
    private String purviewName;
    private String purviewUrl;
    private String url;

    public int getPurviewCode() {
        return purviewCode;
    }

    public void setPurviewCode(int purviewCode) {
        this.purviewCode = purviewCode;
    }

    public String getPurviewName() {
        return purviewName;
    }

    public void setPurviewName(String purviewName) {
        this.purviewName = purviewName;
    }

    public String getPurviewUrl() {
        return purviewUrl;
    }

    public void setPurviewUrl(String purviewUrl) {
        this.purviewUrl = purviewUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
