/*
 * Holds the SDK's process-wide state in static fields: the loaded config, version name, channel
 * plugin, current activity, logged-in user and the game's listeners. init fills the config and
 * version, and copies the server address and ping host into DefaultConfig. Until then the config
 * getters return empty strings or false, and the user getters return null. Listeners set before
 * setSDKPlugin are forwarded to the plugin when it arrives.
 */
package com.lorvetor.sdk.runtime;

import android.app.Activity;
import android.content.Context;

import com.lorvetor.sdk.api.OnAccountDeleteListener;
import com.lorvetor.sdk.api.OnAccountSwitchListener;
import com.lorvetor.sdk.api.OnLoginListener;
import com.lorvetor.sdk.api.OnLogoutListener;
import com.lorvetor.sdk.api.OnPayListener;
import com.lorvetor.sdk.api.OnPrivacyListener;
import com.lorvetor.sdk.bridge.AbsSDKPlugin;
import com.lorvetor.sdk.bridge.SDKConfig;
import com.lorvetor.sdk.bridge.UserInfo;
import com.lorvetor.sdk.util.AssetReader;
import com.lorvetor.sdk.util.ResourceIds;

/**
 * sdk运行时的全局状态：配置、插件、当前Activity、登录用户与各类监听。
 */
public class AppInfo {

    private static Context sContext;
    private static SDKConfig sSdkConfig;
    private static String sSdkVersionName = "";
    private static boolean sApplicationInit;
    private static boolean sSdkInited;

    private static AbsSDKPlugin sChannelSdk;
    private static Object sExtraPlugin;
    private static Activity sActivity;
    private static Activity sGameMainActivity;
    private static UserInfo sUserInfo;

    private static OnLoginListener sLoginListener;
    private static OnPayListener sPayListener;
    private static OnPrivacyListener sPrivacyListener;
    private static OnLogoutListener sLogoutListener;
    private static OnAccountSwitchListener sAccountSwitchListener;
    private static OnAccountDeleteListener sAccountDeleteListener;

    /**
     * 读取配置与sdk版本，配置读取成功即标记sdk初始化成功。
     */
    public static void init(Context context) {
        // Prefers the application context so the stored context doesn't keep an Activity alive; it
        // falls back to the given context when that is null.
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A null result, as when the config can't be read, leaves sSdkInited false and
        // DefaultConfig unchanged.
        sSdkConfig = SDKConfig.load(context);
        sSdkVersionName = AssetReader.readRawResource(sContext, ResourceIds.Raw.xiwanVersion);
        if (sSdkConfig != null) {
            DefaultConfig.baseUrl = sSdkConfig.getBaseUrl();
            DefaultConfig.pingHost = sSdkConfig.getPingHost();
        }
        // The flag is recomputed on each call, so a later init with an unreadable config clears it
        // again.
        sSdkInited = sSdkConfig != null;
    }

    public static Context getContext() {
        return sContext;
    }

    public static SDKConfig getSdkConfig() {
        return sSdkConfig;
    }

    public static boolean isSdkInited() {
        return sSdkInited;
    }

    public static void setApplicationInit(boolean init) {
        sApplicationInit = init;
    }

    public static boolean isApplicationCreated() {
        return sApplicationInit;
    }

    /**
     * The plugin is stored first, so getChannelSdk already returns it while it receives its
     * listeners.
     */
    public static void setSDKPlugin(AbsSDKPlugin plugin) {
        sChannelSdk = plugin;
        // Listeners the game set before the channel was loaded are handed on to it now.
        if (plugin != null) {
            plugin.onSetAccountSwitchListener(sAccountSwitchListener);
            plugin.onSetAccountDeleteListener(sAccountDeleteListener);
            plugin.onSetSdkLogoutListener(sLogoutListener);
        }
    }

    public static AbsSDKPlugin getChannelSdk() {
        return sChannelSdk;
    }

    public static void setExtraPlugin(Object plugin) {
        sExtraPlugin = plugin;
    }

    public static void setActivity(Activity activity) {
        sActivity = activity;
    }

    public static Activity getActivity() {
        return sActivity;
    }

    public static void setGameMainActivity(Activity activity) {
        sGameMainActivity = activity;
    }

    /* 用户 */

    public static void setUserInfo(UserInfo userInfo) {
        sUserInfo = userInfo;
    }

    /**
     * Login state is just a non-null UserInfo; BundleUtil.prepareLogin clears it.
     */
    public static boolean isLoggedIn() {
        return sUserInfo != null;
    }

    public static String getUserId() {
        return sUserInfo != null ? sUserInfo.getUserId() : null;
    }

    public static String getUserName() {
        return sUserInfo != null ? sUserInfo.getUserName() : null;
    }

    public static String getToken() {
        return sUserInfo != null ? sUserInfo.getToken() : null;
    }

    public static boolean isNewRegister() {
        return sUserInfo != null && sUserInfo.isNewUser();
    }

    /* 监听 */

    public static void setLoginListener(OnLoginListener listener) {
        sLoginListener = listener;
    }

    public static OnLoginListener getLoginListener() {
        return sLoginListener;
    }

    public static void setPayListener(OnPayListener listener) {
        sPayListener = listener;
    }

    public static OnPayListener getPayListener() {
        return sPayListener;
    }

    public static void setPrivacyListener(OnPrivacyListener listener) {
        sPrivacyListener = listener;
    }

    public static OnPrivacyListener getPrivacyListener() {
        return sPrivacyListener;
    }

    /**
     * This setter and the two below only store the listener. A listener reaches a channel plugin
     * only through setSDKPlugin, so it must be set before the plugin is installed.
     */
    public static void setLogoutListener(OnLogoutListener listener) {
        sLogoutListener = listener;
    }

    public static void setAccountSwitchListener(OnAccountSwitchListener listener) {
        sAccountSwitchListener = listener;
    }

    public static void setAccountDeleteListener(OnAccountDeleteListener listener) {
        sAccountDeleteListener = listener;
    }

    /* 配置 */

    public static String getAppId() {
        // The config getters fall back to empty strings when no config is loaded, unlike the user
        // getters, which return null when logged out.
        return sSdkConfig != null ? sSdkConfig.getAppId() : "";
    }

    public static String getAppKey() {
        return sSdkConfig != null ? sSdkConfig.getAppKey() : "";
    }

    public static String getChannelId() {
        return sSdkConfig != null ? sSdkConfig.getChannelId() : "";
    }

    public static String getEventName() {
        return sSdkConfig != null ? sSdkConfig.getEventName() : "";
    }

    public static String getPlatformName() {
        return sSdkConfig != null ? sSdkConfig.getPlatformName() : "";
    }

    /**
     * Returns false when no config is loaded, so debug behaviour needs a readable config.
     */
    public static boolean isDebugMode() {
        return sSdkConfig != null && sSdkConfig.isDebug();
    }

    public static boolean needInitAfterPrivacy() {
        return sSdkConfig != null && sSdkConfig.isInitAfterPrivacy();
    }

    /**
     * sdk版本号：版本名中的数字，如"1.0.0"为100。
     */
    public static int getSdkVersionCode() {
        // String.valueOf turns a null name into "null", which has no digits and gives 0. Otherwise
        // every non-digit is stripped: "v2.3.1-beta" becomes "231" and then 231. More digits than
        // an int can hold make parseInt throw.
        String digits = String.valueOf(getSdkVersionName()).replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /**
     * sdk版本名，init时取自res/raw/xiwan_version；init之前为空。
     */
    public static String getSdkVersionName() {
        return sSdkVersionName;
    }

    public static String getUsdkVersion() {
        return getSdkVersionName();
    }

    /**
     * 游戏对接时的sdk版本，取自配置文件。
     */
    public static String getCpUsdkVersion(Context context) {
        // Reads the config file again instead of using the cached one, so it works before init and
        // with any context.
        SDKConfig config = SDKConfig.load(context);
        return config != null ? config.getCpUsdkVersion() : "";
    }
}
