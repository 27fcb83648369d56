/*
 * Names two upload sources, each pairing a numeric code (camera 0, album 1) with a Chinese display
 * name.
 */
package com.mimerel.propertyred.enu;

/**
 * 上传图片的类型枚举
 */
public enum OpenMainType {
    TYPE_CAMERA(0, "相机"), TYPE_ALBUM(1, "相册");
    //上传类型（0:拍照上传；1:相册上传）
    private int typeUpLoad;
    //上传类型的中文名称
    private String typeName;

    /**
     * Runs once per constant at class load, storing the code and name from the constant list.
     */
    OpenMainType(int typeUpLoad, String typeName) {
        this.typeUpLoad = typeUpLoad;
        this.typeName = typeName;
    }

    public int getTypeUpLoad() {
        return typeUpLoad;
    }

    public void setTypeUpLoad(int typeUpLoad) {
        this.typeUpLoad = typeUpLoad;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
