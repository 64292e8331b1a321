/*
 * Application entry that, only in the app's main process, wires up the SDK. It loads a proxy
 * Application and the SDK and extra plugins, records them in AppInfo, and replays attach/create on
 * the proxy. It then starts lifecycle tracking and privacy handling and signals that init is
 * finished. Later configuration changes are forwarded to the proxy.
 */
package com.lorvetor.sdk.api;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.lorvetor.sdk.runtime.AppInfo;
import com.lorvetor.sdk.bridge.AbsSDKPlugin;
import com.lorvetor.sdk.bridge.ISDKApplication;
import com.lorvetor.sdk.lifecycle.AppLifecycleManager;
import com.lorvetor.sdk.plugin.PluginLoader;
import com.lorvetor.sdk.util.BundleUtil;
import com.lorvetor.sdk.util.Logger;
import com.lorvetor.sdk.util.PrivacyUtil;
import com.lorvetor.sdk.util.ResourceIds;

/**
 * SDK的Application入口，可在游戏的Application中配置，或让游戏的Application继承此类.
 * 如： <blockquote>
 * 
 * <pre>
 * public class XwGameApplication extends XwApplication {
 * 
 * }
 * </pre>
 * 
 * </blockquote>
 */
public class XwApplication extends Application {
	/**
	 * Stays null until initXwApplication runs, and always in non-app processes, so every use
	 * checks for null.
	 */
	private ISDKApplication mProxyApplication;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Secondary processes of the app skip all SDK work, including the forwarding below.
		if (!BundleUtil.isAppProcess(this)) {
			Log.d("xwsdk", "XwApplication.onConfigurationChanged->notAppProcess.");
			return;
		}
		Log.d("xwsdk", "XwApplication.onConfigurationChanged");
		if (mProxyApplication != null) {
			mProxyApplication.onProxyConfigurationChanged(newConfig);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if (!BundleUtil.isAppProcess(this)) {
			Log.d("xwsdk", "XwApplication.onCreate->notAppProcess.");
			return;
		}
		Log.d("xwsdk", "XwApplication.onCreate");
		initXwApplication(this);
	}

	/**
	 * 初始化SDK的Application代理与插件.
	 */
	void initXwApplication(Application app) {
		Log.d("xwsdk", "XwApplication.initXwApplication.");
		if (app == null) {
			throw new IllegalArgumentException("app is null.");
		}
		Context context = app.getApplicationContext();
		Log.d("xwsdk", "--当前的usdkVer=" + AppInfo.getUsdkVersion() + ", cp对接时的usdkVer=" + AppInfo.getCpUsdkVersion(context));
		ResourceIds.init(context);
		mProxyApplication = PluginLoader.loadProxyApplication(context);
		AbsSDKPlugin sdkPlugin = PluginLoader.loadSDKPlugin(context);
		AppInfo.setApplicationInit(true);
		AppInfo.init(context);
		AppInfo.setSDKPlugin(sdkPlugin);
		AppInfo.setExtraPlugin(PluginLoader.loadExtraPlugin(context));
		// The proxy gets attachBaseContext before onCreate, the same order Android uses for an
		// Application. Both calls run after AppInfo already holds the plugins.
		if (null != mProxyApplication) {
			mProxyApplication.onProxyAttachBaseContext(app);
			mProxyApplication.onProxyCreate();
		}
		if (sdkPlugin != null) {
			sdkPlugin.onApplicationCreate(app);
		}
		// The isSdkInited result is only logged; the remaining init steps run either way.
		if (AppInfo.isSdkInited()) {
			Logger.log("XwSDK.initXwApplication->sdk初始化成功.");
		} else {
			Logger.log("XwSDK.initXwApplication->sdk初始化失败.");
		}
		AppLifecycleManager.getInstance().init(app);
		PrivacyUtil.init(context);
		// Runs last, after the lifecycle manager and privacy handling are set up.
		BundleUtil.onApplicationInitFinished();
	}
}
