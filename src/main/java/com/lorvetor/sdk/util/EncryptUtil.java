/*
 * Encrypts a string with AES keyed from the configured app key and returns URL-safe Base64 text on
 * a single line.
 */
package com.lorvetor.sdk.util;

import android.text.TextUtils;
import android.util.Base64;

import com.lorvetor.sdk.runtime.AppInfo;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 以app key派生的AES密钥加密敏感数据，输出可直接放入表单的URL安全Base64。
 */
public class EncryptUtil {

    public static String encrypt(String text) {
        // Null or empty text returns "" without encrypting.
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            // The 16-byte MD5 digest of the app key's UTF-8 bytes serves as an AES-128 key, so the
            // same key and text always give the same output.
            byte[] key = MessageDigest.getInstance("MD5").digest(AppInfo.getAppKey().getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (Exception e) {
            // Crypto failures surface as an unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
