/*
 * Reads a JSON asset into one object whose fields are set only by load and exposed through
 * getters. load returns null when the asset text is empty or the JSON cannot be parsed, so callers
 * must handle null. Keys are read with the opt methods, so a missing key becomes "", false or 0
 * instead of failing the whole load. AbsSDKPlugin reads sdkParams, orientation and
 * ignoreRequestPermission through AppInfo and falls back to its own defaults when no config is
 * set.
 */
package com.lorvetor.sdk.bridge;

import android.content.Context;
import android.text.TextUtils;

import com.lorvetor.sdk.util.AssetReader;

import org.json.JSONObject;

/**
 * 游戏与渠道的配置，读取自assets下的配置文件。
 */
public class SDKConfig {

    /** 配置文件名 */
    private static String configFile = "xw_union_config.json";

    private String appId;
    private String appKey;
    private String channelId;
    private String sdkId;
    private String platformName;
    private String eventName;
    private String baseUrl;
    private String pingHost;
    private boolean debug;
    private boolean initAfterPrivacy;
    private int orientation;
    private int ignoreRequestPermission;
    private String sdkParams;
    private String proxyApplication;
    private String sdkPlugin;
    private String splashPlugin;
    private String extraPlugin;
    private String cpUsdkVersion;
    private String gameUrl;

    /**
     * 读取配置，文件不存在或格式错误时返回null。
     */
    public static SDKConfig load(Context context) {
        // An empty or null result returns null here before any parsing is tried.
        String text = AssetReader.readAsset(context, configFile);
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            SDKConfig config = new SDKConfig();
            // Keys are lowercase; for example, the value under "appid" fills appId, and an absent
            // key leaves it "".
            config.appId = json.optString("appid");
            config.appKey = json.optString("appkey");
            config.channelId = json.optString("channelid");
            config.sdkId = json.optString("sdkid");
            config.platformName = json.optString("platformname");
            config.eventName = json.optString("eventname");
            config.baseUrl = json.optString("baseurl");
            config.pingHost = json.optString("pinghost");
            // A missing boolean key, such as debug or initafterprivacy, reads as false.
            config.debug = json.optBoolean("debug");
            config.initAfterPrivacy = json.optBoolean("initafterprivacy");
            // A missing number reads as 0, which matches the fallback AbsSDKPlugin uses when there
            // is no config.
            config.orientation = json.optInt("orientation");
            config.ignoreRequestPermission = json.optInt("ignorerequestpermission");
            config.sdkParams = json.optString("sdkparams");
            config.proxyApplication = json.optString("proxyapplication");
            config.sdkPlugin = json.optString("sdkplugin");
            config.splashPlugin = json.optString("splashplugin");
            config.extraPlugin = json.optString("extraplugin");
            config.cpUsdkVersion = json.optString("cpusdkversion");
            config.gameUrl = json.optString("gameurl");
            return config;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getSdkId() {
        return sdkId;
    }

    public String getPlatformName() {
        return platformName;
    }

    public String getEventName() {
        return eventName;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getPingHost() {
        return pingHost;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isInitAfterPrivacy() {
        return initAfterPrivacy;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getIgnoreRequestPermission() {
        return ignoreRequestPermission;
    }

    public String getSdkParams() {
        return sdkParams;
    }

    public String getProxyApplication() {
        return proxyApplication;
    }

    public String getSdkPlugin() {
        return sdkPlugin;
    }

    public String getSplashPlugin() {
        return splashPlugin;
    }

    public String getExtraPlugin() {
        return extraPlugin;
    }

    public String getCpUsdkVersion() {
        return cpUsdkVersion;
    }

    public String getGameUrl() {
        return gameUrl;
    }
}
