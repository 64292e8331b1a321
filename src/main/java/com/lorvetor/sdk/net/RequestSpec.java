/*
 * Read-only contract for one HTTP request: the base URL and a query string, an OkHttp RequestBody,
 * headers, two timeouts and a request type code.
 */
package com.lorvetor.sdk.net;

import java.util.Hashtable;

import okhttp3.RequestBody;

/**
 * 一个网络请求的描述：地址、请求体、超时与请求头。
 */
public interface RequestSpec {

    String buildQuery();

    RequestBody getBody();

    int getConnectTimeout();

    Hashtable<String, String> getHeaders();

    String getBaseUrl();

    int getReadTimeout();

    int getRequestType();
}
