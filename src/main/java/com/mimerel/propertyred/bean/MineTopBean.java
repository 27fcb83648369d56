/*
 * Holds one entry's id, display name and image as plain fields with getters and setters; the image
 * is an int, not a URL, and both ints default to 0.
 */
package com.mimerel.propertyred.bean;

public class MineTopBean {
    public int getPurviewId() {
        return purviewId;
    }

    public void setPurviewId(int purviewId) {
        this.purviewId = purviewId;
    }

    private int purviewId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String name;

    public int getPurviewImage() {
        return purviewImage;
    }

    public void setPurviewImage(int purviewImage) {
        this.purviewImage = purviewImage;
    }

    private int purviewImage;

}
