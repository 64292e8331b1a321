/*
 * Static entry point for reward-video ads. It checks the main thread and the arguments, then login
 * and privacy consent, and forwards the request to the channel SDK only when that SDK is an
 * AdAbsSDKPlugin.
 */
package com.lorvetor.sdk.api;

import android.app.Activity;

import com.lorvetor.sdk.runtime.AppInfo;
import com.lorvetor.sdk.bridge.AdAbsSDKPlugin;
import com.lorvetor.sdk.data.PrivacyManager;
import com.lorvetor.sdk.util.Logger;
import com.lorvetor.sdk.util.BundleUtil;

/**
 * <p>
 * 广告类接口入口,须在登录成功后才可调用加载广告接口.
 */
public class XwAdSDK extends XwSDK {

	/**
	 * 登录成功后调用此方法加载激励广告.
	 * 
	 * @param activity 当前的activity.必须
	 * @param codeId 广告的代号.必须
	 * @param rewardVideoAdListener 广告的回调监听.必须
	 */
	public static void showRewardAd(Activity activity, int codeId, OnRewardVideoAdListener rewardVideoAdListener) {
		Logger.logApiEntry();
		BundleUtil.checkMainThread("showRewardAd函数需要在主线程中执行.");
		if (activity == null) {
			throw new IllegalArgumentException("activity参数不能为null.");
		}
		// Only negative codes are rejected; 0 is accepted.
		if (codeId < 0) {
			throw new IllegalArgumentException("position参数错误.");
		}
		// Login and privacy failures do not throw: they report through the listener with code -1,
		// or return silently when the listener is null.
		if (!AppInfo.isLoggedIn()) {
			if (rewardVideoAdListener != null) {
				rewardVideoAdListener.onAdLoadFailed(-1, "当前未登录", null);
			}
			return;
		}
		if (!PrivacyManager.getInstance().isAgreePrivacy()) {
			if (rewardVideoAdListener != null) {
				rewardVideoAdListener.onAdLoadFailed(-1, "当前未同意隐私协议", null);
			}
			return;
		}
		Logger.log("XwAdSDK.showRewardAd->activity=" + activity);
		// If the channel SDK is not an AdAbsSDKPlugin, the call returns without invoking the
		// listener.
		if (AppInfo.getChannelSdk() instanceof AdAbsSDKPlugin) {
			((AdAbsSDKPlugin) AppInfo.getChannelSdk()).onShowRewardAd(activity, codeId, rewardVideoAdListener);
		}
	}
}
