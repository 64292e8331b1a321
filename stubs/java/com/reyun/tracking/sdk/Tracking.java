/*
 * Stand-in for the ReYun ad tracking SDK (an outside ad-attribution service): it keeps the key it
 * was started with and the events it was told, and gives a device id once started. Nothing is
 * sent anywhere.
 */
package com.reyun.tracking.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Tracking {

    public static String appKey;
    public static final List<String> events = new ArrayList<String>();
    private static String deviceId;

    public static void initWithKeyAndChannelId(Context context, String key, String channel) {
        appKey = key;
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
        }
    }

    public static String getDeviceId() {
        return deviceId == null ? "" : deviceId;
    }

    public static void setRegisterWithAccountID(String accountId) {
        events.add("register:" + accountId);
    }

    public static void setLoginSuccessBusiness(String accountId) {
        events.add("login:" + accountId);
    }
}
