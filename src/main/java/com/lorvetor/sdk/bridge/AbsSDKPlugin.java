/*
 * Base class that channel plugins extend: login and pay are abstract, and most lifecycle and game
 * hooks are empty or only log. The default exit path marks the role as exiting, saves it, calls
 * the exit listener and finishes every tracked activity. The class stores the delete-account and
 * logout listeners but only returns them through getters. Its helpers delegate to AppInfo,
 * ThreadHelper and AppLifecycleManager. For login, tokenVerify sends command 103 with a key from
 * createUniqueKey and wraps the reply as a TokenVerifyResponse; createUsdkUserInfo turns its data
 * into a UserInfo, which is then passed to setCurrentUser and notifyLoginSuccess, as
 * InnerLoginDialog does.
 */
package com.lorvetor.sdk.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorvetor.sdk.api.OnAccountDeleteListener;
import com.lorvetor.sdk.api.OnAccountSwitchListener;
import com.lorvetor.sdk.api.OnExitListener;
import com.lorvetor.sdk.api.OnLogoutListener;
import com.lorvetor.sdk.api.PayInfo;
import com.lorvetor.sdk.api.RoleInfo;
import com.lorvetor.sdk.base.BaseResponse;
import com.lorvetor.sdk.lifecycle.AppLifecycleManager;
import com.lorvetor.sdk.runtime.AppInfo;
import com.lorvetor.sdk.runtime.ThreadHelper;
import com.lorvetor.sdk.support.ApiRequest;
import com.lorvetor.sdk.support.ApiRequest.ApiResponse;
import com.lorvetor.sdk.util.BundleUtil;
import com.lorvetor.sdk.util.Logger;
import com.lorvetor.sdk.util.ToastUtil;

import java.util.Hashtable;

import org.json.JSONObject;

/**
 * 渠道sdk插件基类，XwSDK的各个接口最终由渠道插件实现。
 */
public abstract class AbsSDKPlugin {

    /** 渠道登录校验 */
    public static final int CMD_TOKEN_VERIFY = 103;

    protected Context mContext;

    /**
     * The base class only stores this listener and returns it from getOnSdkLogoutListener; it
     * never invokes it itself.
     */
    private OnLogoutListener mOnSdkLogoutListener;
    private OnAccountDeleteListener mOnAccountDeleteListener;

    public AbsSDKPlugin(Context context) {
        mContext = context;
    }

    /* Application */

    public void onApplicationCreate(Application app) {
    }

    /**
     * The default only logs; subclasses override it to start their own SDK.
     */
    public void onUSDKInit() {
        debug("onUSDKInit");
    }

    public void onAgreePrivacy() {
    }

    public void onAgreePrivacy(boolean isFirstAgree) {
    }

    /* Activity生命周期 */

    public void onCreate(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onStart(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onBackPressed(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    /* 登录、支付、退出 */

    public abstract void login(Activity activity);

    public void loginSingle(Activity activity, String uniqueId) {
        debug("loginSingle->" + uniqueId);
    }

    public void logout(Activity activity) {
        debug("logout");
    }

    public abstract void pay(Activity activity, PayInfo payInfo);

    /**
     * 退出前按退出游戏类型上报角色，再执行渠道的退出。
     */
    public void exitInternal(Activity activity, RoleInfo roleInfo, OnExitListener listener) {
        // A null roleInfo skips the save, but exit still runs below.
        if (roleInfo != null) {
            // The type is set before saving so that the stored record is marked as the exit-game
            // kind.
            roleInfo.setType(RoleInfo.TYPE_EXIT_GAME);
            BundleUtil.saveRoleInfo(roleInfo);
        }
        // Subclasses override exit rather than this method, so the role handling above still
        // happens before their own exit logic.
        exit(activity, roleInfo, listener);
    }

    public void exit(Activity activity, RoleInfo roleInfo, OnExitListener listener) {
        // The listener is notified first, then every activity tracked by AppLifecycleManager is
        // finished; the process itself is not killed here.
        if (listener != null) {
            listener.onSdkExit();
        }
        finishAllActivitys();
    }

    /* 游戏数据 */

    public void onGameEvent(int gameEvent, Bundle extra) {
        debug("onGameEvent->" + gameEvent);
    }

    public void onRoleCreate(RoleInfo roleInfo) {
    }

    public void onEnterGame(RoleInfo roleInfo) {
    }

    public void onRoleInfoChange(RoleInfo roleInfo) {
    }

    /* 切换、删除账号与被动登出 */

    public boolean isSwitchAccountSupport(Activity activity) {
        // The default is false; a plugin that returns true should also override switchAccount,
        // which is empty here.
        return false;
    }

    public void switchAccount(Activity activity) {
    }

    public void onSetAccountSwitchListener(OnAccountSwitchListener listener) {
    }

    public boolean isDeleteAccountSupport(Activity activity) {
        // Like isSwitchAccountSupport, this defaults to false; the default deleteAccount only
        // logs.
        return false;
    }

    public void deleteAccount(Activity activity) {
        debug("deleteAccount");
    }

    public void onSetAccountDeleteListener(OnAccountDeleteListener listener) {
        mOnAccountDeleteListener = listener;
    }

    public OnAccountDeleteListener getOnAccountDeleteListener() {
        return mOnAccountDeleteListener;
    }

    public void onSetSdkLogoutListener(OnLogoutListener listener) {
        mOnSdkLogoutListener = listener;
    }

    public OnLogoutListener getOnSdkLogoutListener() {
        return mOnSdkLogoutListener;
    }

    /* 用户与结果通知 */

    public void setCurrentUser(UserInfo userInfo) {
        AppInfo.setUserInfo(userInfo);
    }

    public boolean isLogin() {
        return AppInfo.isLoggedIn();
    }

    public void notifyLoginSuccess(UserInfo userInfo) {
        ThreadHelper.notifyLoginSuccess(userInfo);
    }

    public void notifyLoginFailed(String msg) {
        ThreadHelper.notifyLoginFailed(msg);
    }

    public void notifyPaySuccess() {
        ThreadHelper.notifyPaySuccess();
    }

    public void notifyPayFailed(String msg) {
        ThreadHelper.notifyPayFailed(msg);
    }

    /* 工具 */

    public Activity getCurrentActivity() {
        return AppInfo.getActivity();
    }

    public void runOnUiThread(Runnable runnable) {
        ThreadHelper.post(runnable);
    }

    public void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        ThreadHelper.runOnMainDelayed(runnable, delayMillis);
    }

    public void finishAllActivitys() {
        AppLifecycleManager.getInstance().finishAllActivities();
    }

    public void killProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public void showMsg(String msg) {
        ToastUtil.showShortToast(msg);
    }

    public static void debug(String msg) {
        Logger.log("xwsdk", msg);
    }

    public String getSDKParams() {
        // When AppInfo has no config, this falls back to an empty string instead of null.
        return AppInfo.getSdkConfig() != null ? AppInfo.getSdkConfig().getSdkParams() : "";
    }

    public int getOrientation() {
        // Falls back to 0 when no config is set.
        return AppInfo.getSdkConfig() != null ? AppInfo.getSdkConfig().getOrientation() : 0;
    }

    public int getIgnoreRequestPermission() {
        return AppInfo.getSdkConfig() != null ? AppInfo.getSdkConfig().getIgnoreRequestPermission() : 0;
    }

    /**
     * 向服务器发送一个命令，返回服务器的原始应答文本，请求失败时为null。需在子线程中调用。
     */
    public String httpRequest(Hashtable<String, Object> params) {
        // params must hold "cmd" as an Integer; a missing key throws a NullPointerException while
        // unboxing, and another type throws a ClassCastException. The whole table, including cmd,
        // is passed to send.
        return new ApiRequest().send((Integer) params.get("cmd"), params).getSrcResp();
    }

    /**
     * 渠道登录后向服务器校验，请求失败时返回null。需在子线程中调用。
     */
    protected TokenVerifyResponse tokenVerify(Activity activity, String uniqueKey, Hashtable<String, Object> params) {
        // This writes into the caller's table, so the key stays in params after the call.
        params.put("uniquekey", uniqueKey);
        ApiResponse apiResponse = new ApiRequest().send(CMD_TOKEN_VERIFY, params);
        // A null raw reply means the request itself failed, which is reported as null rather than
        // as a failed response.
        if (apiResponse.getSrcResp() == null) {
            return null;
        }
        TokenVerifyResponse response = new TokenVerifyResponse();
        response.setSuccess(apiResponse.isSuccess());
        response.setMsg(apiResponse.getRespMsg());
        // Data is parsed only on success with non-empty text; a success with empty data leaves
        // data null.
        if (apiResponse.isSuccess() && !TextUtils.isEmpty(apiResponse.getData())) {
            try {
                response.data = new JSONObject(apiResponse.getData());
            } catch (Exception e) {
                // Unparseable data turns a server success into a failure, so callers never get
                // success with data that could not be read.
                response.setSuccess(false);
                response.setMsg("登录数据错误");
            }
        }
        return response;
    }

    protected String createUniqueKey(String username) {
        // For example, channel id "12" and username "bob" give "12_bob".
        return AppInfo.getChannelId() + "_" + username;
    }

    protected UserInfo createUsdkUserInfo(TokenVerifyResponse response) {
        // With no data, an empty object is used, so every string field becomes "", coin is 0 and
        // isNewUser is false.
        return createUserInfo(response.data != null ? response.data : new JSONObject());
    }

    /**
     * 由服务器返回的用户数据创建用户。
     */
    public static UserInfo createUserInfo(JSONObject data) {
        UserInfo userInfo = new UserInfo();
        // optString and optInt give "" and 0 for missing keys, so a partial reply still builds a
        // UserInfo.
        userInfo.setUserId(data.optString("userid"));
        userInfo.setUserName(data.optString("username"));
        userInfo.setNickName(data.optString("nickname"));
        userInfo.setUnixTime(data.optString("unixtime"));
        userInfo.setTokenInner(data.optString("token"));
        userInfo.setToken(data.optString("apptoken"));
        userInfo.setCoinNum(data.optInt("coin"));
        // Only an exact 1 marks a new user; a missing key or any other value means false.
        userInfo.setNewUser(data.optInt("isappreg", 0) == 1);
        return userInfo;
    }

    /**
     * 登录校验的结果，data为服务器返回的用户数据。
     */
    public static class TokenVerifyResponse extends BaseResponse {
        /**
         * Set only by tokenVerify, and null when verification failed or the data was empty.
         */
        private JSONObject data;
    }
}
