/*
 * Percent-encodes text for URLs, writing spaces as %20 rather than +; empty or null input gives
 * "".
 */
package com.lorvetor.sdk.util;

import android.text.TextUtils;

import java.net.URLEncoder;

public class UrlUtil {

    /**
     * URL编码参数，空格编码为%20
     */
    public static String encode(String text) {
        if (TextUtils.isEmpty(text)) return "";
        return URLEncoder.encode(text).replace("+","%20");
    }

}
