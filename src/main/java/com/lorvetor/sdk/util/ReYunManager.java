/*
 * Starts the two ReYun trackers, ReYunGame and Tracking, and forwards account and payment events
 * to whichever has started. init first starts each tracker from a key cached by PrivacyManager. A
 * background thread then fetches keys from the server, caches them for the next launch, and starts
 * a tracker only if it had no cached key. The reyunInitialized and reyunAdInitialized flags gate
 * every later call, so events sent before a tracker starts are dropped.
 */
package com.lorvetor.sdk.util;

import android.content.Context;
import android.text.TextUtils;

import com.reyun.sdk.ReYunGame;
import com.reyun.tracking.sdk.Tracking;
import com.lorvetor.sdk.api.XwSDK;
import com.lorvetor.sdk.runtime.AppInfo;
import com.lorvetor.sdk.lifecycle.AppLifecycleManager;
import com.lorvetor.sdk.data.PrivacyManager;
import com.lorvetor.sdk.support.ReyunConfigApi;

public class ReYunManager {

	/**
	 * Set once ReYunGame has been started with an app id; nothing here clears it.
	 */
	public static volatile boolean reyunInitialized;
	public static volatile boolean reyunAdInitialized;
	/**
	 * True while init waits for the cloud keys.
	 */
	public static volatile boolean initializing;

	public static void init(final Context context) {
		// An empty channel id falls back to "00000" for ReYunGame, while Tracking always uses
		// "_default_".
		String channelId = AppInfo.getChannelId();
		if (TextUtils.isEmpty(channelId)) {
			channelId = "00000";
		}
		final String cacheAppId = PrivacyManager.getInstance().getReyunAppId();
		final String cacheAdAppKey = PrivacyManager.getInstance().getReyunAdAppKey();
		final String cloudChannelId = channelId;
		if (!TextUtils.isEmpty(cacheAppId)) {
			Logger.log("--reyun init. cacheAppId=" + cacheAppId + " channelId=" + channelId);
			ReYunGame.initWithKeyAndChannelId(context, cacheAppId, channelId);
			reyunInitialized = true;
		}
		if (!TextUtils.isEmpty(cacheAdAppKey)) {
			Logger.log("--reyunad init. cacheAdAppKey=" + cacheAdAppKey + " channelId=_default_");
			Tracking.initWithKeyAndChannelId(context, cacheAdAppKey, "_default_");
			reyunAdInitialized = true;
		}
		// The flags are volatile: they are written on this thread and the fetch thread, and read
		// from any thread.
		initializing = true;
		new Thread(new Runnable() {

			@Override
			public void run() {
				ReyunConfigApi api = new ReyunConfigApi();
				// The fetch runs on its own thread, so init returns before any cloud key arrives.
				ReyunConfigApi.ReyunConfigResult result = api.fetch();
				if (result != null && result.isSuccess()) {
					String cloudAppId = result.getAppId();
					String cloudAdAppKey = result.getAdAppKey();
					if (!TextUtils.isEmpty(cloudAppId)) {
						PrivacyManager.getInstance().setReyunAppId(cloudAppId);
						// With a cached id the tracker is already running on that id, so a new
						// cloud id is only stored and takes effect on the next init.
						if (TextUtils.isEmpty(cacheAppId)) {
							Logger.log("--reyun init. cloudAppId=" + cloudAppId + " channelId=" + cloudChannelId);
							ReYunGame.initWithKeyAndChannelId(context, cloudAppId, cloudChannelId);
							reyunInitialized = true;
						}
					}
					// Tracking follows the same rule: a cloud ad key replaces the cached one for
					// the next launch and starts Tracking now only if nothing was cached.
					if (!TextUtils.isEmpty(cloudAdAppKey)) {
						PrivacyManager.getInstance().setReyunAdAppKey(cloudAdAppKey);
						if (TextUtils.isEmpty(cacheAdAppKey)) {
							Logger.log("--reyunad init. cloudAdAppKey=" + cloudAdAppKey + " channelId=_default_");
							Tracking.initWithKeyAndChannelId(context, cloudAdAppKey, "_default_");
							reyunAdInitialized = true;
						}
					}
				}
				// Cleared whether the fetch succeeded, failed or returned null.
				initializing = false;
			}
		}).start();
	}

	/**
	 * 获取热云设备id
	 */
	public static String getDeviceId() {
		// Returns "" without privacy consent, when device info collection is disallowed, or when
		// neither tracker has started. ReYunGame's id is preferred over Tracking's.
		String deviceId = "";
		if (XwSDK.isAgreePrivacy() && AppLifecycleManager.getInstance().canCollectDeviceInfo()) {
			if (reyunInitialized) {
				deviceId = ReYunGame.getDeviceId();
			} else if (reyunAdInitialized) {
				deviceId = Tracking.getDeviceId();
			}
		}
		return deviceId;
	}

	/**
	 * 上报账号注册
	 */
	public static void setRegister(String accountId, String accountType, ReYunGame.Gender gender,
			String age, String serverId, String role) {
		if (reyunInitialized) {
			Logger.log("--reyun setRegisterWithAccountID.");
			ReYunGame.setRegisterWithAccountID(accountId, accountType, gender, age, serverId,
					role);
		}
		// Tracking receives only the account id; the other registration fields go to ReYunGame
		// alone.
		if (reyunAdInitialized) {
			Logger.log("--reyunad setRegisterWithAccountID.");
			Tracking.setRegisterWithAccountID(accountId);
		}
	}

	/**
	 * 上报账号登录
	 */
	public static void setLogin(String accountId, int level, String serverId, String role,
			ReYunGame.Gender gender, String age) {
		if (reyunInitialized) {
			Logger.log("--reyun setLoginWithAccountID.");
			ReYunGame.setLoginWithAccountID(accountId, level, serverId, role, gender,
					age);
		}
		if (reyunAdInitialized) {
			Logger.log("--reyunad setLoginSuccessBusiness.");
			Tracking.setLoginSuccessBusiness(accountId);
		}
	}

	/**
	 * 上报发起充值
	 */
	public static void setPaymentStart(String transactionId, String payType, String currencyType,
			float totalAmount, float virtualCurrencyAmount, String productName, int count) {
		// Payment starts are reported only to ReYunGame; Tracking gets nothing here.
		if (reyunInitialized) {
			Logger.log("--reyun setPaymentStart.");
			ReYunGame.setPaymentStart(transactionId, payType, currencyType, totalAmount, virtualCurrencyAmount, productName,
					count);
		}
	}

	public static void onExit() {
	}

}
