/*
 * Fetches the Reyun app id and ad app key from the server with command 1301 and returns them in a
 * ReyunConfigResult, which ReyunHelper uses to start the Reyun SDKs. fetch sends a one-entry
 * parameter list, lets the callback fill a new result and returns null on any exception. parseBody
 * takes the first array entry with cmd 1301, turns a literal "null" text into an empty string and
 * marks the result successful.
 */
package com.lorvetor.sdk.support;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONObject;

import com.lorvetor.sdk.base.BaseRequest;
import com.lorvetor.sdk.base.BaseResponse;
import com.lorvetor.sdk.base.ResponseCallback;
import com.lorvetor.sdk.runtime.DefaultConfig;
import com.lorvetor.sdk.net.RequestManager;
import com.lorvetor.sdk.net.ResponseListener;

/**
 * @description: 热云配置接口, 拉取应用标识与广告应用标识
 * @className: ReyunConfigApi
 */
public class ReyunConfigApi {

    public ReyunConfigResult fetch() {
        ArrayList<Hashtable<String, Object>> params = new ArrayList<Hashtable<String, Object>>();
        Hashtable<String, Object> hashtable = new Hashtable<String, Object>();
        hashtable.put("cmd", 1301);
        params.add(hashtable);
        BaseRequest request = new ReyunConfigRequest();
        ResponseListener callback = new ReyunConfigCallback();
        request.setParams(params);

        try {
            // Unlike the other APIs in this package, this call uses the three-argument send with
            // true.
            RequestManager.send(request, callback, true);
            ReyunConfigResult result = new ReyunConfigResult();
            callback.handleResponse(result);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    class ReyunConfigRequest extends BaseRequest {

        @Override
        public String getBaseUrl() {
            if (TextUtils.isEmpty(baseUrl)) {
                baseUrl = DefaultConfig.baseUrl;
            }
            return baseUrl;
        }
    }

    class ReyunConfigCallback extends ResponseCallback<ReyunConfigResult> {
        @Override
        protected void parseBody(ReyunConfigResult result, String responseBody) {
            try {
                JSONArray jsonArray = new JSONArray(responseBody);
                int size = jsonArray.length();
                for (int i = 0; i < size; i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    int cmd = jsonObject.getInt("cmd");
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (cmd != 1301) {
                        continue;
                    }
                    if (code != BaseResponse.CODE_SUCCESS) {
                        result.setSuccess(false);
                        result.setMsg(message);
                        return;
                    }
                    // getJSONObject throws when data is missing, which lands in the catch and ends
                    // with success false.
                    JSONObject data = jsonObject.getJSONObject("data");
                    String reyunAppId = data.optString("reyunappid");
                    String reyunAdAppKey = data.optString("reyunadappkey");
                    // A value stored as the text null, in any letter case, becomes empty here.
                    // ReyunHelper's TextUtils.isEmpty checks then treat it as absent, so it is
                    // neither cached nor used to start an SDK.
                    reyunAppId = "null".equalsIgnoreCase(reyunAppId) ? "" : reyunAppId;
                    reyunAdAppKey = "null".equalsIgnoreCase(reyunAdAppKey) ? "" : reyunAdAppKey;
                    result.setAppId(reyunAppId);
                    result.setAdAppKey(reyunAdAppKey);
                    break;
                }
                // Also reached when the array is empty or holds no cmd 1301 entry, so success can
                // be true while appId and adAppKey stay null.
                result.setSuccess(true);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only reached when parsing threw, since both other paths return first.
            result.setSuccess(false);
        }
    }

    public static class ReyunConfigResult extends BaseResponse {
        private String appId;
        private String adAppKey;

        public String getAdAppKey() {
            return adAppKey;
        }

        public String getAppId() {
            return appId;
        }

        public void setAdAppKey(String adAppKey) {
            this.adAppKey = adAppKey;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }
    }
}
