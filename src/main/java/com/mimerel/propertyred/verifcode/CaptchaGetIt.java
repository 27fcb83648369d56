package com.mimerel.propertyred.verifcode;

/**
 * A block-puzzle captcha: its token, the AES key for the answer, the background with its hole and the
 * piece (a strip as high as the background), both PNG in Base64.
 */
public class CaptchaGetIt {
    private String token;
    private String secretKey;
    private String originalImageBase64;
    private String jigsawImageBase64;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getOriginalImageBase64() {
        return originalImageBase64;
    }

    public void setOriginalImageBase64(String originalImageBase64) {
        this.originalImageBase64 = originalImageBase64;
    }

    public String getJigsawImageBase64() {
        return jigsawImageBase64;
    }

    public void setJigsawImageBase64(String jigsawImageBase64) {
        this.jigsawImageBase64 = jigsawImageBase64;
    }
}
