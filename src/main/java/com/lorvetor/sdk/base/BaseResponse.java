/*
 * Carries the outcome of one network call: a success flag, a message and the raw response text,
 * filled in by ResponseCallback or a subclass parser.
 */
package com.lorvetor.sdk.base;

import android.text.TextUtils;

/**
 * 网络请求响应基类
 */
public abstract class BaseResponse {

    public static final String KEY_CODE = "code", KEY_MSG = "message", KEY_CMD = "cmd", KEY_DATA = "data";

    private boolean isSuccess;
    private String msg;

    private String srcResp; // 原始的响应数据

    public static final int CODE_SUCCESS = 1; //成功
    public static final String REQUEST_FAILED_MSG = "网络请求失败";

    public String getRespMsg() {
        // Falls back to result_ok or result_failed when no message was set, so the returned text
        // is never empty.
        return TextUtils.isEmpty(msg) ? (isSuccess() ? "result_ok" : "result_failed") : msg;
    }

    public String getSrcResp() {
        return srcResp;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSrcResp(String srcResp) {
        this.srcResp = srcResp;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
