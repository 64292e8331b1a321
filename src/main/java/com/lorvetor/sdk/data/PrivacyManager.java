/*
 * Singleton over one SharedPreferences file; it opens the file on every call through
 * AppInfo.getContext(), so that context must be set before any method is used. It stores the
 * privacy choice, a permission-denied flag, the username, the password run through EncryptUtil,
 * and two identifier strings. Writes use apply, so values are visible in memory at once and
 * written to disk later. report sends the chosen pay type to the server on a new thread and
 * ignores the reply.
 */
package com.lorvetor.sdk.data;

import android.content.SharedPreferences;

import com.lorvetor.sdk.runtime.AppInfo;
import com.lorvetor.sdk.support.ApiRequest;
import com.lorvetor.sdk.util.EncryptUtil;

import java.util.Hashtable;

/**
 * 保存隐私协议选择、账号与热云标识等本地数据。
 */
public class PrivacyManager {

    /** 支付方式上报 */
    public static final int CMD_PAY_TYPE_REPORT = 107;

    private static final String PREFS_NAME = "xw_sdk_data";
    private static final String KEY_AGREE_PRIVACY = "agree_privacy";
    private static final String KEY_PERMISSION_DENIED = "permission_denied";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_REYUN_APP_ID = "reyun_app_id";
    private static final String KEY_REYUN_AD_APP_KEY = "reyun_ad_app_key";

    private static final PrivacyManager instance = new PrivacyManager();

    public static PrivacyManager getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE.
        return AppInfo.getContext().getSharedPreferences(PREFS_NAME, 0);
    }

    public boolean isAgreePrivacy() {
        // Defaults to false, so privacy counts as not agreed until it is set;
        // AppLifecycleManager.canCollectDeviceInfo depends on this.
        return prefs().getBoolean(KEY_AGREE_PRIVACY, false);
    }

    public void setAgreePrivacy(boolean agree) {
        prefs().edit().putBoolean(KEY_AGREE_PRIVACY, agree).apply();
    }

    public void setPermissionDenied(boolean denied) {
        prefs().edit().putBoolean(KEY_PERMISSION_DENIED, denied).apply();
    }

    public void saveUsername(String username) {
        prefs().edit().putString(KEY_USERNAME, username).apply();
    }

    public void savePassword(String password) {
        // The stored value is the output of EncryptUtil.encrypt, not the text entered.
        prefs().edit().putString(KEY_PASSWORD, EncryptUtil.encrypt(password)).apply();
    }

    public String getReyunAppId() {
        // Returns "" when nothing has been saved, as getReyunAdAppKey does.
        return prefs().getString(KEY_REYUN_APP_ID, "");
    }

    public void setReyunAppId(String appId) {
        prefs().edit().putString(KEY_REYUN_APP_ID, appId).apply();
    }

    public String getReyunAdAppKey() {
        return prefs().getString(KEY_REYUN_AD_APP_KEY, "");
    }

    public void setReyunAdAppKey(String adAppKey) {
        prefs().edit().putString(KEY_REYUN_AD_APP_KEY, adAppKey).apply();
    }

    /**
     * 在子线程中上报用户选择的支付方式：1 支付宝，2 微信。
     */
    public void report(final int payType) {
        // Each call starts its own thread; the response from send is discarded, so a failed report
        // is not visible to the caller.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Hashtable<String, Object> params = new Hashtable<String, Object>();
                params.put("paytype", payType);
                new ApiRequest().send(CMD_PAY_TYPE_REPORT, params);
            }
        }).start();
    }
}
