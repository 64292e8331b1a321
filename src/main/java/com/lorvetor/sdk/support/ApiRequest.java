/*
 * Sends one command and reads its reply. send adds "cmd" to the parameters and wraps them as a
 * one-element list on a BaseRequest. It sends that through RequestManager, then has the callback
 * fill a fresh ApiResponse for the command. The reply body is a JSON array of per-command results.
 */
package com.lorvetor.sdk.support;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONObject;

import com.lorvetor.sdk.base.BaseRequest;
import com.lorvetor.sdk.base.BaseResponse;
import com.lorvetor.sdk.base.ResponseCallback;
import com.lorvetor.sdk.net.RequestManager;

/**
 * 通用的单命令请求，应答中对应命令的data以JSON文本返回。
 */
public class ApiRequest {

    /**
     * 同步发送，需在子线程中调用。从不返回null：发送失败时返回该命令的失败应答。
     */
    public ApiResponse send(int cmd, Hashtable<String, Object> params) {
        // A caller's table is used as is, so "cmd" is added to the caller's own object; null gets
        // a new table.
        Hashtable<String, Object> param = params != null ? params : new Hashtable<String, Object>();
        param.put("cmd", cmd);
        ArrayList<Hashtable<String, Object>> list = new ArrayList<Hashtable<String, Object>>();
        list.add(param);

        BaseRequest request = new ApiRequestSpec();
        request.setParams(list);
        ApiCallback callback = new ApiCallback();
        ApiResponse response = new ApiResponse(cmd);
        // Exceptions from sending or handling don't propagate; the response is marked failed with
        // REQUEST_FAILED_MSG.
        try {
            RequestManager.send(request, callback);
            callback.handleResponse(response);
        } catch (Exception e) {
            response.setSuccess(false);
            response.setMsg(BaseResponse.REQUEST_FAILED_MSG);
        }
        return response;
    }

    class ApiRequestSpec extends BaseRequest {
    }

    class ApiCallback extends ResponseCallback<ApiResponse> {
        @Override
        protected void parseBody(ApiResponse result, String responseBody) {
            try {
                JSONArray jsonArray = new JSONArray(responseBody);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Only the first element carrying the request's cmd is used. With no match, or
                    // on a parse error, the response keeps its defaults, including empty data.
                    if (jsonObject.optInt("cmd") != result.getCmd()) {
                        continue;
                    }
                    result.setSuccess(jsonObject.optInt("code") == BaseResponse.CODE_SUCCESS);
                    result.setMsg(jsonObject.optString("message"));
                    Object data = jsonObject.opt("data");
                    // Missing or JSON null data becomes "". An object or array becomes its JSON
                    // text, for example {"orderid":"a1"}.
                    result.data = data == null || data == JSONObject.NULL ? "" : data.toString();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static class ApiResponse extends BaseResponse {
        private final int cmd;
        private String data = "";

        public ApiResponse(int cmd) {
            this.cmd = cmd;
        }

        public int getCmd() {
            return cmd;
        }

        public String getData() {
            return data;
        }
    }
}
