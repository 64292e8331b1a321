/*
 * Percent-encodes text with URLEncoder, turning spaces into %20 rather than +, so "a b" becomes
 * "a%20b"; null or empty input gives "".
 */
package com.lorvetor.sdk.support;

import android.text.TextUtils;

import java.net.URLEncoder;

public class UrlUtil {

    public static String urlEncode(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return URLEncoder.encode(url).replace("+", "%20");
    }
}
