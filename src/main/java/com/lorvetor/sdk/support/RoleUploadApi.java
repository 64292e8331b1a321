/*
 * Reports a game role, with its user, level, server and power details, to the server under command
 * 10902 and returns whether the server accepted it. upload packs the fields into one parameter
 * table, sends it through RequestManager and has the callback fill a new result. parseBody finds
 * the reply entry with cmd 10902 and sets success, or failure with the server message.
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
import com.lorvetor.sdk.net.ResponseListener;

/** 角色上传接口。 */
public class RoleUploadApi {

    /**
     * Returns null, without logging, if send or handleResponse throws.
     */
    public RoleUploadResult upload(
            String userId, String username, String role, String roleName,
            String roleLevel, String serverId, String serverName,
            String roleLevelExt, String rolePower, int type) {
        ArrayList<Hashtable<String, Object>> params = new ArrayList<>();
        Hashtable<String, Object> param = new Hashtable<>();
        param.put("cmd", 10902);
        // Hashtable throws NullPointerException on a null value, so each string is mapped to an
        // empty one; for example, a null serverId is sent as an empty string.
        param.put("userid", userId == null ? "" : userId);
        param.put("username", username == null ? "" : username);
        param.put("role", role == null ? "" : role);
        param.put("rolename", roleName == null ? "" : roleName);
        param.put("rolelevel", roleLevel == null ? "" : roleLevel);
        param.put("serverid", serverId == null ? "" : serverId);
        param.put("servername", serverName == null ? "" : serverName);
        param.put("rolelevelext", roleLevelExt == null ? "" : roleLevelExt);
        param.put("rolepower", rolePower == null ? "" : rolePower);
        param.put("type", type);
        params.add(param);

        BaseRequest request = new RoleUploadRequest();
        ResponseListener callback = new RoleUploadCallback();
        request.setParams(params);

        try {
            RequestManager.send(request, callback);
            RoleUploadResult result = new RoleUploadResult();
            callback.handleResponse(result);
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Adds nothing to BaseRequest, so unlike the other APIs here its base URL is whatever
     * BaseRequest supplies.
     */
    class RoleUploadRequest extends BaseRequest {
    }

    class RoleUploadCallback extends ResponseCallback<RoleUploadResult> {
        @Override
        protected void parseBody(RoleUploadResult result, String responseBody) {
            try {
                // Any parse error, including a missing cmd, code or message in an entry before the
                // match, is swallowed silently and leaves the result as constructed.
                JSONArray jsonArray = new JSONArray(responseBody);
                int size = jsonArray.length();
                for (int i = 0; i < size; i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    int cmd = jsonObject.getInt("cmd");
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (cmd != 10902) {
                        continue;
                    }
                    if (code != BaseResponse.CODE_SUCCESS) {
                        result.setSuccess(false);
                        result.setMsg(message);
                        return;
                    } else {
                        result.setSuccess(true);
                        return;
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    public static class RoleUploadResult extends BaseResponse {
    }
}
