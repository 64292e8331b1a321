/*
 * Starts the Reyun game statistics SDK (ReYunGame) and the Reyun ad tracking SDK (Tracking), then
 * forwards register, login and payment events to whichever of them is running. init starts each
 * SDK at once from an id cached by PrivacyManager. It then fetches ids through ReyunConfigApi on a
 * new thread, caches every non-empty one, and starts an SDK from the fetched id only if no cached
 * id started it. The two volatile flags record what has started and gate every forwarding call, so
 * events sent before startup are dropped.
 */
package com.lorvetor.sdk.support;

import android.content.Context;
import android.text.TextUtils;

import com.reyun.sdk.ReYunGame;
import com.reyun.tracking.sdk.Tracking;
import com.lorvetor.sdk.data.PrivacyManager;
import com.lorvetor.sdk.runtime.AppInfo;
import com.lorvetor.sdk.util.Logger;

/**
 * @description: 热云统计封装类, 先用缓存的标识初始化, 再拉取云端标识补充初始化.
 * @className: ReyunHelper
 */
public class ReyunHelper {

    /**
     * Set on the init thread or the background fetch thread and read from any thread, so they are
     * volatile.
     */
    public static volatile boolean reyunInitialized = false;
    /**
     * Set once Tracking has been started; gates the ad-tracking calls and the getDeviceId
     * fallback.
     */
    public static volatile boolean reyunAdInitialized = false;

    /**
     * 初始化热云统计.
     */
    public static void init(Context context) {
        String channel = AppInfo.getChannelId();
        if (TextUtils.isEmpty(channel)) {
            // This fallback channel is used only for ReYunGame; Tracking always gets the fixed
            // channel _default_.
            channel = "00000";
        }
        String cacheAppId = PrivacyManager.getInstance().getReyunAppId();
        String cacheAdAppKey = PrivacyManager.getInstance().getReyunAdAppKey();
        if (!TextUtils.isEmpty(cacheAppId)) {
            Logger.log("--reyun init. cacheAppId=" + cacheAppId + " channelId=" + channel);
            ReYunGame.initWithKeyAndChannelId(context, cacheAppId, channel);
            reyunInitialized = true;
        }
        if (!TextUtils.isEmpty(cacheAdAppKey)) {
            Logger.log("--reyunad init. cacheAdAppKey=" + cacheAdAppKey + " channelId=_default_");
            Tracking.initWithKeyAndChannelId(context, cacheAdAppKey, "_default_");
            reyunAdInitialized = true;
        }

        // channel may be reassigned above, so it is copied into a final local that the anonymous
        // Runnable can capture.
        final String finalChannel = channel;
        new Thread(new Runnable() {
            @Override
            public void run() {
                ReyunConfigApi.ReyunConfigResult result = new ReyunConfigApi().fetch();
                if (result == null || !result.isSuccess()) {
                    return;
                }
                String reyunAppId = result.getAppId();
                String reyunAdAppKey = result.getAdAppKey();
                // A fetched id is always cached, but if a cached id already started the SDK, the
                // new one takes effect only on the next init.
                if (!TextUtils.isEmpty(reyunAppId)) {
                    PrivacyManager.getInstance().setReyunAppId(reyunAppId);
                    if (TextUtils.isEmpty(cacheAppId)) {
                        Logger.log("--reyun init. cloudAppId=" + reyunAppId + " channelId=" + finalChannel);
                        ReYunGame.initWithKeyAndChannelId(context, reyunAppId, finalChannel);
                        reyunInitialized = true;
                    }
                }
                if (!TextUtils.isEmpty(reyunAdAppKey)) {
                    PrivacyManager.getInstance().setReyunAdAppKey(reyunAdAppKey);
                    if (TextUtils.isEmpty(cacheAdAppKey)) {
                        Logger.log("--reyunad init. cloudAdAppKey=" + reyunAdAppKey + " channelId=_default_");
                        Tracking.initWithKeyAndChannelId(context, reyunAdAppKey, "_default_");
                        reyunAdInitialized = true;
                    }
                }
            }
        }).start();
    }

    /**
     * Prefers the ReYunGame id when both SDKs are running. Returns an empty string when neither
     * has started, including while the background fetch is still pending.
     */
    public static String getDeviceId() {
        if (reyunInitialized) {
            return ReYunGame.getDeviceId();
        }
        if (reyunAdInitialized) {
            return Tracking.getDeviceId();
        }
        return "";
    }

    public static void setRegister(String accountId, String accountType, ReYunGame.Gender gender, String age, String serverId, String role) {
        if (reyunInitialized) {
            Logger.log("--reyun setRegisterWithAccountID.");
            ReYunGame.setRegisterWithAccountID(accountId, accountType, gender, age, serverId, role);
        }
        if (reyunAdInitialized) {
            Logger.log("--reyunad setRegisterWithAccountID.");
            // Tracking receives only the account id; the other registration details go to
            // ReYunGame alone.
            Tracking.setRegisterWithAccountID(accountId);
        }
    }

    public static void setLogin(String accountId, int level, String serverId, String role, ReYunGame.Gender gender, String age) {
        if (reyunInitialized) {
            Logger.log("--reyun setLoginWithAccountID.");
            ReYunGame.setLoginWithAccountID(accountId, level, serverId, role, gender, age);
        }
        if (reyunAdInitialized) {
            Logger.log("--reyunad setLoginSuccessBusiness.");
            Tracking.setLoginSuccessBusiness(accountId);
        }
    }

    /**
     * Payments are forwarded only to ReYunGame; nothing reaches Tracking.
     */
    public static void setPaymentStart(String transactionId, String payType, String currencyType, float totalAmount, float virtualCurrencyAmount, String productName, int count) {
        if (reyunInitialized) {
            Logger.log("--reyun setPaymentStart.");
            ReYunGame.setPaymentStart(transactionId, payType, currencyType, totalAmount, virtualCurrencyAmount, productName, count);
        }
    }

    public static void reset() {
    }
}
