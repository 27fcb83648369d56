/*
 * Holds one home screen entry: a code, a display name, an image resource id and two URL strings.
 * Value equality is defined over all five fields. It can be built empty and filled by setters, or
 * built in one step with the five-argument constructor.
 */
package com.mimerel.propertyred.response;

import java.util.Objects;

/**
 * Home 页面展示的 TOP 数据
 */
public class HomeTopBean {

    private int purviewCode; // 首页功能的序号
    private String purviewName;
    private int imageViewResourceId;
    private String purviewUrl;
    private String url;

    public HomeTopBean() {
    }

    /**
     * The arguments are assigned in the order the fields are declared; purviewUrl comes before
     * url, so passing them swapped compiles but stores each in the other field.
     */
    public HomeTopBean(int purviewCode, String purviewName, int imageViewResourceId, String purviewUrl, String url) {
        this.purviewCode = purviewCode;
        this.purviewName = purviewName;
        this.imageViewResourceId = imageViewResourceId;
        this.purviewUrl = purviewUrl;
        this.url = url;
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

    public int getPurviewCode() {
        return purviewCode;
    }

    public void setPurviewCode(int purviewCode) {
        this.purviewCode = purviewCode;
    }

    public int getImageViewResourceId() {
        return imageViewResourceId;
    }

    public void setImageViewResourceId(int imageViewResourceId) {
        this.imageViewResourceId = imageViewResourceId;
    }

    /**
     * getName and setName read and write purviewName, the same field as getPurviewName and
     * setPurviewName, so the two pairs are interchangeable.
     */
    public String getName() {
        return purviewName;
    }

    public void setName(String purviewName) {
        this.purviewName = purviewName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HomeTopBean)) return false;
        HomeTopBean that = (HomeTopBean) o;
        return purviewCode == that.purviewCode &&
                imageViewResourceId == that.imageViewResourceId &&
                Objects.equals(purviewName, that.purviewName) &&
                Objects.equals(url, that.url) &&
                Objects.equals(purviewUrl, that.purviewUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(purviewCode, imageViewResourceId, purviewName, url,purviewUrl);
    }

    @Override
    public String toString() {
        return "HomeTopBean{" +
                "purviewCode=" + purviewCode +
                ", imageViewResourceId=" + imageViewResourceId +
                ", purviewName='" + purviewName + '\'' +
                ", url='" + url + '\'' +
                ", purviewUrl='" + purviewUrl + '\'' +
                '}';
    }
}
