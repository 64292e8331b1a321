/*
 * Builds the form-style query for a request. It contains a fixed set of device, app, SDK and
 * signed-in user fields, an optional URL-encoded JSON array of business parameters, and an MD5
 * sign over app key, app id, channel id and that JSON. buildQuery gathers the common fields, lets
 * business keys displace them, adds params and sign, then joins everything as key=value pairs. The
 * RequestSpec defaults are request type 1, timeouts of 60, no headers or body, and
 * DefaultConfig.baseUrl when no base URL was set.
 */
package com.lorvetor.sdk.base;

import android.content.Context;
import android.text.TextUtils;

import com.lorvetor.sdk.runtime.AppInfo;
import com.lorvetor.sdk.runtime.DefaultConfig;
import com.lorvetor.sdk.net.RequestSpec;
import com.lorvetor.sdk.util.BundleUtil;
import com.lorvetor.sdk.util.Md5Util;
import com.lorvetor.sdk.util.NetworkUtil;
import com.lorvetor.sdk.util.EncryptUtil;
import com.lorvetor.sdk.util.ReYunManager;
import com.lorvetor.sdk.util.UrlUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 请求的基类
 */
public abstract class BaseRequest implements RequestSpec {

    protected String baseUrl; // url 的接口地址

    private ArrayList<Hashtable<String, Object>> params; // 业务数据

    /**
     * 构建公共参数
     */
    private LinkedHashMap<String, Object> buildCommonParams() {
        Context context = AppInfo.getContext();

        // Insertion order here fixes field order in the query. User id, user name and token are
        // added only when non-empty, and the token is sent through EncryptUtil.encrypt, not as
        // stored.
        LinkedHashMap<String, Object> commonPostValues = new LinkedHashMap<String, Object>();
        commonPostValues.put("imei", UrlUtil.encode(BundleUtil.getImei(context)));
        commonPostValues.put("model", UrlUtil.encode(BundleUtil.getModel()));
        commonPostValues.put("nettype", NetworkUtil.getNetworkType(context));
        commonPostValues.put("appid", AppInfo.getAppId());
        commonPostValues.put("platform", 1);
        commonPostValues.put("sdktype", 2);
        commonPostValues.put("sdkversioncode", AppInfo.getSdkVersionCode());
        commonPostValues.put("sdkversionname", AppInfo.getSdkVersionName());
        commonPostValues.put("appversioncode", BundleUtil.getAppVersionCode(context));
        commonPostValues.put("appversionname", UrlUtil.encode(BundleUtil.getAppVersionName(context)));
        commonPostValues.put("channelid", AppInfo.getChannelId());
        commonPostValues.put("sdkid", AppInfo.getSdkConfig().getSdkId());
        commonPostValues.put("reyunmid", ReYunManager.getDeviceId());
        commonPostValues.put("imei2", UrlUtil.encode(BundleUtil.getImei2(context)));
        commonPostValues.put("imei3", UrlUtil.encode(BundleUtil.getImei3(context)));
        commonPostValues.put("androidid", UrlUtil.encode(BundleUtil.getAndroidId(context)));

        if (!TextUtils.isEmpty(AppInfo.getUserId()))
            commonPostValues.put("userid", AppInfo.getUserId());
        if (!TextUtils.isEmpty(AppInfo.getUserName()))
            commonPostValues.put("username", UrlUtil.encode(AppInfo.getUserName()));
        if (!TextUtils.isEmpty(AppInfo.getToken()))
            commonPostValues.put("token", EncryptUtil.encrypt(AppInfo.getToken()));

        return commonPostValues;
    }

    /**
     * 构建POST的数据
     */
    @Override
    public String buildQuery() {

        LinkedHashMap<String, Object> commonPostValues = buildCommonParams();

        String paramsJson = "";
        // Taken whenever params has been set, even to an empty list, which sends the encoded form
        // of []; with params null the params field is omitted and the sign covers an empty string.
        if (params != null && params.size() >= 0) {
            int size = params.size();
            try {
                JSONArray paramsArray = new JSONArray();
                for (int ix = 0; ix < size; ix++) {
                    Hashtable<String, Object> map = params.get(ix);
                    JSONObject object = new JSONObject();
                    // Example: a map holding appid drops the top-level appid, so it appears only
                    // inside the JSON. A key from any one map removes that common field for the
                    // whole request.
                    for (String name : map.keySet()) { //看用户是否有自定义一些key，这将覆盖默认的参数
                        commonPostValues.remove(name);
                        object.put(name, map.get(name));
                    }
                    paramsArray.put(object);
                }
                paramsJson = paramsArray.toString();
            } catch (Exception e) {
                e.printStackTrace();
                paramsJson = "";
            }

            commonPostValues.put("params", UrlUtil.encode(paramsJson));
        }

        // Hashes the raw JSON text, not the URL-encoded form stored under params.
        commonPostValues.put("sign", Md5Util.md5(AppInfo.getAppKey() + AppInfo.getAppId() + AppInfo.getChannelId() + paramsJson));
        return buildQueryString(commonPostValues);
    }

    @Override
    public RequestBody getBody() {
        return null;
    }

    @Override
    public int getConnectTimeout() {
        return 60;
    }

    @Override
    public Hashtable<String, String> getHeaders() {
        return null;
    }

    @Override
    public String getBaseUrl() {
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = DefaultConfig.baseUrl;
        }
        return baseUrl;
    }

    @Override
    public int getReadTimeout() {
        return 60;
    }

    @Override
    public int getRequestType() {
        return 1;
    }

    /**
     * Values are appended by their toString form without encoding, so they must already be
     * encoded. The trailing & is removed, and an empty or null map gives an empty string.
     */
    private String buildQueryString(LinkedHashMap<String, Object> map) {

        String query = "";

        if (map != null && map.size() > 0) {
            StringBuilder queryBuilder = new StringBuilder();
            for (String key : map.keySet()) {
                queryBuilder.append(key + "=" + map.get(key) + "&");
            }
            queryBuilder.deleteCharAt(queryBuilder.length() - 1);
            query = queryBuilder.toString();
        }

        return query;
    }


    public void setParams(ArrayList<Hashtable<String, Object>> params) {
        this.params = params;
    }
}
