/*
 * Computes the MD5 digest of a UTF-8 string as lowercase hex.
 */
package com.lorvetor.sdk.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class Md5Util {

    /**
     * 小写十六进制的md5值
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps negative bytes in 0..255, so each byte gives two digits
                // and the result always has 32.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Null text also ends here, as an IllegalStateException wrapping the
            // NullPointerException.
            throw new IllegalStateException(e);
        }
    }
}
