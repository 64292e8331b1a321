/*
 * Generic callback contract that takes the raw response bytes and, separately, the typed response
 * object.
 */
package com.lorvetor.sdk.net;

/**
 * 接收响应数据并解析到响应对象中。
 */
public interface ResponseListener<T> {

    void handleResponse(T response);

    void setResponseBytes(byte[] bytes);
}
