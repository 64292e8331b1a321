/*
 * Delivers login and payment outcomes to the listeners held by AppInfo, invoking them on the main
 * thread through one shared Handler. Each notify method is synchronized on the class, gathers its
 * data on the calling thread, and posts a Runnable that calls the listener and catches anything it
 * throws; it logs instead when no listener is registered. Success callbacks clear the listener
 * after a normal return, while failure and cancel callbacks leave it registered.
 */
package com.lorvetor.sdk.runtime;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.lorvetor.sdk.api.OnLoginListener;
import com.lorvetor.sdk.api.OnPayListener;
import com.lorvetor.sdk.bridge.UserInfo;
import com.lorvetor.sdk.data.PrivacyManager;
import com.lorvetor.sdk.util.BundleUtil;
import com.lorvetor.sdk.util.Logger;

import java.util.Set;

public final class ThreadHelper {

    /**
     * This handler is bound to the main looper when the class loads, so post works from any
     * thread, including threads that have no looper.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * A null userInfo still produces a call, with an empty bundle. The report at the end is sent
     * whether or not a listener exists.
     */
    public synchronized static void notifyLoginSuccess(UserInfo userInfo) {

        Logger.log("--notifyLoginSuccess.");
        if (userInfo != null) {

            Logger.log("xwsdk", userInfo.toString());
        }
        final OnLoginListener listener = AppInfo.getLoginListener();

        if(listener != null) {

            final Bundle data = new Bundle();
            if (userInfo != null) {
                data.putString("key_sid", userInfo.getSid());
                data.putString("key_user_id", userInfo.getUserId());
                data.putString("key_token", userInfo.getToken());
                data.putString("key_user_name", userInfo.getUserName());
                data.putString("key_user_nickname", userInfo.getNickName());
                data.putString("key_unix_time", userInfo.getUnixTime());
                data.putBundle("key_ext", userInfo.getExtra());
            }

            ThreadHelper.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        listener.onLoginSuccess(data);
                        // Cleared only when onLoginSuccess returns normally; if the listener
                        // throws, it stays registered.
                        AppInfo.setLoginListener(null);
                    } catch (Exception e) {

                        e.printStackTrace();
                        Logger.log("--notifyLoginSuccess error: " + e.getMessage());
                    }
                }
            });
        } else {

            Logger.log("--notifyLoginSuccess error: listener is null.");
        }

        BundleUtil.report(AppInfo.getContext(), 1);
    }

    public synchronized static void notifyPaySuccess() {

        Logger.log("--notifyPaySuccess.");
        PayTracker.reset();

        Set<String> pendingPkgs = PayTracker.getPendingPackages();

        // A package name containing both prefixes is reported once, under the first match; other
        // packages are ignored.
        if(pendingPkgs != null && pendingPkgs.size() > 0) {

            for(String pkg : pendingPkgs) {

                if(pkg.contains("com.alipay")) {

                    PrivacyManager.getInstance().report(1);
                } else if(pkg.contains("com.tencent")){

                    PrivacyManager.getInstance().report(2);
                }
            }
        }

        final OnPayListener listener = AppInfo.getPayListener();

        if(listener != null) {

            final Bundle data = new Bundle();
            // The order id is read now, on the calling thread, so the bundle holds the value at
            // notify time rather than at delivery.
            data.putString("key_order_id", PayManager.getInstance().getOrderId());
            ThreadHelper.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        listener.onPaySuccess(data);
                        // As with login, the listener is cleared only after onPaySuccess returns
                        // without throwing.
                        AppInfo.setPayListener(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {

            Logger.log("--notifyPaySuccess error: listener is null.");
        }

        BundleUtil.report(AppInfo.getContext(), 2);
    }

    public synchronized static void notifyPayFailed(final String msg) {

        Logger.log("--notifyPayFailed. msg=" + msg);
        // Failure resets the tracker but, unlike the success paths, sends no report.
        PayTracker.reset();

        final OnPayListener listener = AppInfo.getPayListener();

        if(listener != null) {

            post(new Runnable() {
                @Override
                public void run() {

                    try {

                        listener.onPayFailed(msg);
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            });
        } else {

            Logger.log("--notifyPayFailed error: listener is null.");
        }
    }

    public synchronized static void notifyLoginFailed(final String msg) {

        Logger.log("--notifyLoginFailed. msg=" + msg);

        final OnLoginListener listener = AppInfo.getLoginListener();

        if(listener != null) {

            ThreadHelper.post(new Runnable() {
                @Override
                public void run() {

                    try {
                        listener.onLoginFailed(msg);
                    } catch (Exception e) {

                        e.printStackTrace();
                        Logger.log("--notifyLoginFailed error: " + e.getMessage());
                    }
                }
            });
        } else {

            Logger.log("--notifyLoginFailed error: listener is null.");
        }
    }

    public synchronized static void notifyPayCancel() {

        Logger.log("--notifyPayCancel.");
        // Cancel resets the tracker like failure and keeps the pay listener registered.
        PayTracker.reset();

        final OnPayListener listener = AppInfo.getPayListener();

        if(listener != null) {

            post(new Runnable() {
                @Override
                public void run() {

                    try {

                        listener.onPayCancel();
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            });
        } else {

            Logger.log("--notifyPayCancel error: listener is null.");
        }
    }

    /**
     * The boolean returned by Handler.post is ignored, so a post the looper rejects is dropped
     * without notice.
     */
    public static void post(Runnable r) {

        mainHandler.post(r);
    }

    public static void runOnMainDelayed(Runnable r, long delayMillis) {

        // The delay is counted from this call, and the runnable runs on the main thread like post.
        mainHandler.postDelayed(r, delayMillis);
    }
}
