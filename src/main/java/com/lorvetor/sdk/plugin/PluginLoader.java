/*
 * Builds the channel plugins named in the SDK config file by reflection. Each loader reads the
 * config afresh. It returns null when the config is missing or the class name is empty, and it
 * logs and returns null when construction fails. In debug mode the SDK and splash loaders ignore
 * the configured class and return the built-in debug plugins.
 */
package com.lorvetor.sdk.plugin;

import android.content.Context;
import android.text.TextUtils;

import com.lorvetor.sdk.bridge.AbsSDKPlugin;
import com.lorvetor.sdk.bridge.AbsSplashPlugin;
import com.lorvetor.sdk.bridge.DebugPlugin;
import com.lorvetor.sdk.bridge.DebugSplashPlugin;
import com.lorvetor.sdk.bridge.ISDKApplication;
import com.lorvetor.sdk.bridge.SDKConfig;
import com.lorvetor.sdk.util.Logger;

/**
 * 按配置文件中的类名加载渠道插件。加载早于AppInfo.init，因此自行读取配置。
 */
public class PluginLoader {

    public static ISDKApplication loadProxyApplication(Context context) {
        SDKConfig config = SDKConfig.load(context);
        if (config == null || TextUtils.isEmpty(config.getProxyApplication())) {
            return null;
        }
        try {
            // Needs a public no-argument constructor; the config's SDK params are passed to the
            // instance right after it is created.
            ISDKApplication app = (ISDKApplication) Class.forName(config.getProxyApplication()).newInstance();
            app.onApplicationPluginCreate(config.getSdkParams());
            return app;
        } catch (Exception e) {
            Logger.log("--loadProxyApplication failed: " + e);
            return null;
        }
    }

    public static AbsSDKPlugin loadSDKPlugin(Context context) {
        SDKConfig config = SDKConfig.load(context);
        if (config == null) {
            return null;
        }
        if (config.isDebug()) {
            return new DebugPlugin(context);
        }
        // An empty SDK plugin name yields null even outside debug mode.
        return newPlugin(config.getSdkPlugin(), context);
    }

    public static AbsSplashPlugin loadSplashPlugin(Context context) {
        SDKConfig config = SDKConfig.load(context);
        if (config == null) {
            return null;
        }
        if (config.isDebug()) {
            return new DebugSplashPlugin(context);
        }
        return newPlugin(config.getSplashPlugin(), context);
    }

    public static Object loadExtraPlugin(Context context) {
        SDKConfig config = SDKConfig.load(context);
        if (config == null || TextUtils.isEmpty(config.getExtraPlugin())) {
            return null;
        }
        try {
            return Class.forName(config.getExtraPlugin()).newInstance();
        } catch (Exception e) {
            Logger.log("--loadExtraPlugin failed: " + e);
            return null;
        }
    }

    /**
     * 以Context构造函数创建插件，类名为空或创建失败时返回null。
     */
    @SuppressWarnings("unchecked")
    private static <T> T newPlugin(String className, Context context) {
        if (TextUtils.isEmpty(className)) {
            return null;
        }
        try {
            // The class needs a public constructor that takes a single Context. A class of the
            // wrong type isn't caught here; it fails with ClassCastException where the caller
            // assigns the result.
            return (T) Class.forName(className).getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            Logger.log("--load plugin " + className + " failed: " + e);
            return null;
        }
    }
}
