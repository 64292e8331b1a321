/*
 * Requests QQ contact details from the server with command 122 and returns them as a QqInfoResult.
 * fetch packs the screen type and operation type into a one-entry parameter list and sends it
 * through RequestManager, using a request whose base URL falls back to DefaultConfig. It then has
 * the same callback fill a fresh result. The callback's parseBody scans the JSON array reply for
 * the entry with cmd 122 and copies either its error message or its data fields into the result.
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

public class QqInfoApi {

    /**
     * Returns null if send or handleResponse throws, so callers must check for null before reading
     * any field.
     */
    public QqInfoResult fetch(int screenType, int optType) {
        ArrayList<Hashtable<String, Object>> params = new ArrayList<Hashtable<String, Object>>();
        Hashtable<String, Object> param = new Hashtable<String, Object>();
        // The 122 here must match the cmd that parseBody looks for, or the reply entry is skipped.
        param.put("cmd", 122);
        param.put("screentype", screenType);
        param.put("opttype", optType);
        params.add(param);

        BaseRequest request = new QqInfoRequest();
        ResponseListener callback = new QqInfoCallback();
        request.setParams(params);

        try {
            RequestManager.send(request, callback);
            QqInfoResult result = new QqInfoResult();
            callback.handleResponse(result);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    class QqInfoRequest extends BaseRequest {
        @Override
        public String getBaseUrl() {
            // The lookup is lazy: baseUrl is replaced by the default only while it is empty, so a
            // value set earlier on this request is kept.
            if (TextUtils.isEmpty(baseUrl)) {
                baseUrl = DefaultConfig.baseUrl;
            }
            return baseUrl;
        }
    }

    class QqInfoCallback extends ResponseCallback<QqInfoResult> {
        @Override
        protected void parseBody(QqInfoResult result, String responseBody) {
            try {
                JSONArray jsonArray = new JSONArray(responseBody);
                int size = jsonArray.length();
                for (int i = 0; i < size; i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // These three reads happen before the cmd check and throw on a missing key.
                    // One malformed entry of any command therefore ends the whole parse and leaves
                    // the result untouched.
                    int cmd = jsonObject.getInt("cmd");
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (cmd != 122) {
                        continue;
                    }
                    if (code != BaseResponse.CODE_SUCCESS) {
                        result.setSuccess(false);
                        result.setMsg(message);
                        return;
                    } else {
                        // optJSONObject gives null when data is absent; the next line then throws,
                        // the catch swallows it, and success is never set.
                        JSONObject data = jsonObject.optJSONObject("data");
                        result.link = data.optString("link");
                        result.qqIntro = data.optString("qqintro");
                        result.qqNumber = data.optString("qq");
                        result.qqKey = data.optString("qqkey");
                        result.setSuccess(true);
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static class QqInfoResult extends BaseResponse {
        public String link;
        public String qqIntro;
        public String qqKey;
        public String qqNumber;
    }
}
