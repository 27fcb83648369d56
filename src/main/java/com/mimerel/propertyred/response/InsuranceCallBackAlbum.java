package com.mimerel.propertyred.response;

/**
 * A picked album image handed back to the page: its compressed file and that file in Base64.
 */
public class InsuranceCallBackAlbum {

    private String filePath;//图片路径
    private String base64Datas;//图片的base64

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getBase64Datas() {
        return base64Datas;
    }

    public void setBase64Datas(String base64Datas) {
        this.base64Datas = base64Datas;
    }
}
