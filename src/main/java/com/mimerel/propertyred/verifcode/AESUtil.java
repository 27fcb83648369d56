/*
 * AES-encrypts a string with the password's bytes used directly as the key, and returns
 * single-line Base64. An empty input or password returns the input unchanged. Any failure, such as
 * a key that is not 16, 24 or 32 bytes, gives "".
 */
package com.mimerel.propertyred.verifcode;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {

    private static final String ALGORITHM = "AES";
    private static final String ALGORITHMSTR = "AES/ECB/PKCS7Padding";

    /**
     * 加密方法
     * 会调用encrypt
     * @param sSrc      明文
     * @param password  密钥
     * @return Base64编码后的密文，出错时返回空串
     */
    public static String encode(String sSrc, String password) {
        if (TextUtils.isEmpty(sSrc)) {
            return sSrc;
        }

        if (password == null || password.isEmpty()) {
            return sSrc;
        }
        try {
            byte[] keyData = encrypt(password, sSrc);
            String keyBase64 = Base64.encodeToString(keyData, Base64.DEFAULT);

            // Base64.DEFAULT inserts line breaks, which are removed so the ciphertext is one line.
            if(keyBase64.contains("\n")){
                keyBase64 = keyBase64.replace("\n", "");
            }
            return keyBase64;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 实现加密的方法
     * @param key       密钥
     * @param src       明文
     * @return 密文字节
     * @throws Exception
     */
    private static byte[] encrypt(String key, String src) throws Exception {
        // 获得加密秘钥
        SecretKeySpec aesKey = new SecretKeySpec(key.getBytes(), ALGORITHM);
        // 获得加密算法
        Cipher mCipher = Cipher.getInstance(ALGORITHMSTR);
        // 初始化加密
        mCipher.init(Cipher.ENCRYPT_MODE, aesKey);
        // 加密
        return mCipher.doFinal(src.getBytes("UTF-8"));
    }

}
