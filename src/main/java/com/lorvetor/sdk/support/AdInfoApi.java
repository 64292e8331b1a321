/*
 * Fetches ad slots with a blocking ApiRequest and maps the JSON array in the response data onto
 * AccountInfo objects.
 */
package com.lorvetor.sdk.support;

import com.lorvetor.sdk.account.AccountInfo;
import com.lorvetor.sdk.base.BaseResponse;
import com.lorvetor.sdk.support.ApiRequest.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告位接口：每个广告位以AccountInfo返回，userId为广告位序号，userName为名称，token为广告id。
 */
public class AdInfoApi {

    public static final int CMD_AD_INFO = 105;

    public AdInfoResponse fetch() {
        // No parameters are given, so ApiRequest sends only the cmd field.
        ApiResponse apiResponse = new ApiRequest().send(CMD_AD_INFO, null);
        AdInfoResponse response = new AdInfoResponse();
        response.setSuccess(apiResponse.isSuccess());
        response.setMsg(apiResponse.getRespMsg());
        // Success and message are copied first; adInfos stays null whenever the request or the
        // parsing fails.
        if (apiResponse.isSuccess()) {
            try {
                // The data must be a JSON array. For example,
                // [{"index":1,"name":"top","adid":"a9"}] yields one AccountInfo with userId "1",
                // userName "top" and token "a9". A missing key becomes "".
                JSONArray slots = new JSONArray(apiResponse.getData());
                List<AccountInfo> adInfos = new ArrayList<AccountInfo>();
                for (int i = 0; i < slots.length(); i++) {
                    JSONObject slot = slots.getJSONObject(i);
                    AccountInfo info = new AccountInfo();
                    info.setUserId(slot.optString("index"));
                    info.setUserName(slot.optString("name"));
                    info.setToken(slot.optString("adid"));
                    adInfos.add(info);
                }
                response.adInfos = adInfos;
            } catch (Exception e) {
                // One malformed entry discards the whole list and marks the response failed, while
                // the server's message is kept.
                response.setSuccess(false);
            }
        }
        return response;
    }

    public static class AdInfoResponse extends BaseResponse {
        private List<AccountInfo> adInfos;

        public List<AccountInfo> getAdInfos() {
            return adInfos;
        }
    }
}
