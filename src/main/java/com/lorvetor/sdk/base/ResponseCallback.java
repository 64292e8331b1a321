/*
 * Turns bytes from setResponseBytes into BaseResponse fields. The text is logged and stored as the
 * source, then read as an error object or handed to parseBody. setResponseBytes must come first;
 * null or empty bytes leave the response untouched.
 */
package com.lorvetor.sdk.base;

import android.text.TextUtils;

import com.lorvetor.sdk.net.ResponseListener;
import com.lorvetor.sdk.util.Logger;

import org.json.JSONObject;

/**
 * 响应回调函数
 */
public abstract class ResponseCallback<T extends BaseResponse> implements ResponseListener<T> {

    private byte[] responseBytes;

    @Override
    public void handleResponse(T baseResponse) {

        if (responseBytes != null && responseBytes.length > 0) {
            try {
                String response = new String(responseBytes);
                Logger.log("response", response);
                baseResponse.setSrcResp(response);
                if (!TextUtils.isEmpty(response)) {
                    // Any body starting with a brace is a failure: {"message":"x"} gives success
                    // false and message x, and with no message it gives basal error.
                    if (response.startsWith("{")) { //如果是系统级别的异常
                        JSONObject jsonObject = new JSONObject(response);
                        baseResponse.setSuccess(false);
                        baseResponse.setMsg(jsonObject.optString(BaseResponse.KEY_MSG, "basal error"));
                        return;
                    }
                    parseBody(baseResponse, response);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // No message is set, so getRespMsg then reports result_failed.
                baseResponse.setSuccess(false);
            }
        }
    }

    @Override
    public void setResponseBytes(byte[] bytes) {
        this.responseBytes = bytes;
    }

    protected abstract void parseBody(T baseResponse, String response);
}
