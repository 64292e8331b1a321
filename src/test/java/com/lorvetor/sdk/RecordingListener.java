/*
 * Test listener that implements nine SDK callback interfaces and turns each callback into a string
 * label appended to one list, so a test can assert the exact order of callbacks across login,
 * logout, pay, exit, privacy, function, account deletion, reward ad and event chain flows. Each
 * callback goes through record, which also overwrites the last bundle and message. Tests read the
 * public fields directly or poll has from waitFor.
 */
package com.lorvetor.sdk;

import android.os.Bundle;

import com.lorvetor.sdk.api.OnAccountDeleteListener;
import com.lorvetor.sdk.api.OnEventChainListener;
import com.lorvetor.sdk.api.OnExitListener;
import com.lorvetor.sdk.api.OnFunctionListener;
import com.lorvetor.sdk.api.OnLoginListener;
import com.lorvetor.sdk.api.OnLogoutListener;
import com.lorvetor.sdk.api.OnPayListener;
import com.lorvetor.sdk.api.OnPrivacyListener;
import com.lorvetor.sdk.api.OnRewardVideoAdListener;

import java.util.ArrayList;
import java.util.List;

/** Records every callback the SDK makes, in order, with the last bundle and message. */
public class RecordingListener implements OnLoginListener, OnLogoutListener, OnPayListener, OnExitListener,
        OnPrivacyListener, OnFunctionListener, OnAccountDeleteListener, OnRewardVideoAdListener,
        OnEventChainListener {

    /**
     * Labels in arrival order, with duplicates kept, so two logins give two "loginSuccess"
     * entries.
     */
    public final List<String> events = new ArrayList<String>();
    public Bundle bundle;
    public String message;
    /**
     * Set only by the three-argument onResult, just before record runs, and left unchanged by
     * every other callback.
     */
    public String data;

    /**
     * Overwrites bundle and message on every call, even with null: after onLoginFailed("x") then
     * onLogout(b), message is null and bundle is b.
     */
    private synchronized void record(String event, Bundle b, String msg) {
        events.add(event);
        bundle = b;
        message = msg;
    }

    /**
     * Shares record's lock, so the contains check never runs while a callback is adding an entry.
     */
    public synchronized boolean has(String event) {
        return events.contains(event);
    }

    @Override public void onLoginSuccess(Bundle userInfo) { record("loginSuccess", userInfo, null); }
    @Override public void onLoginFailed(String msg) { record("loginFailed", null, msg); }
    @Override public void onLogout(Bundle b) { record("logout", b, null); }
    @Override public void onPaySuccess(Bundle orderInfo) { record("paySuccess", orderInfo, null); }
    @Override public void onPayFailed(String msg) { record("payFailed", null, msg); }
    @Override public void onPayCancel() { record("payCancel", null, null); }
    @Override public void onSdkExit() { record("exit", null, null); }
    /**
     * The boolean result is folded into the label, so onResult(true) is recorded as
     * "privacy:true".
     */
    @Override public void onResult(boolean agree) { record("privacy:" + agree, null, null); }
    @Override public void onResult(boolean success, String msg, String d) { data = d; record("function:" + success, null, msg); }
    @Override public void onSuccess(Bundle b) { record("deleteSuccess", b, null); }
    @Override public void onFailed(Bundle b) { record("deleteFailed", b, null); }
    /**
     * The error code becomes part of the label, so code -1 is recorded as "adLoadFailed:-1".
     */
    @Override public void onAdLoadFailed(int code, String msg, Bundle extra) { record("adLoadFailed:" + code, extra, msg); }
    @Override public void onAdLoadSuccess(Bundle extra) { record("adLoad", extra, null); }
    @Override public void onAdShown(Bundle extra) { record("adShown", extra, null); }
    @Override public void onAdComplete(Bundle extra) { record("adComplete", extra, null); }
    @Override public void onAdReward(Bundle extra) { record("adReward", extra, null); }
    @Override public void onAdClosed(Bundle extra) { record("adClosed", extra, null); }
    @Override public void onExecute(boolean success, String msg) { record("chain:" + success, null, msg); }
}
