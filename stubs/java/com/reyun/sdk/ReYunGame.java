/*
 * Stand-in for the ReYun game analytics SDK (an outside analytics service): it keeps the key and
 * channel it was started with and the events it was told, and gives a device id once started.
 * Nothing is sent anywhere.
 */
package com.reyun.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ReYunGame {

    public enum Gender {
        M, F, O, UNKNOWN
    }

    public static String appKey;
    public static String channelId;
    public static final List<String> events = new ArrayList<String>();
    private static String deviceId;

    public static void initWithKeyAndChannelId(Context context, String key, String channel) {
        appKey = key;
        channelId = channel;
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
        }
    }

    public static String getDeviceId() {
        return deviceId == null ? "" : deviceId;
    }

    public static void setRegisterWithAccountID(String accountId, String accountType, Gender gender, String age,
            String serverId, String role) {
        events.add("register:" + accountId);
    }

    public static void setLoginWithAccountID(String accountId, int level, String serverId, String role,
            Gender gender, String age) {
        events.add("login:" + accountId + ":" + level);
    }

    public static void setPaymentStart(String transactionId, String payType, String currencyType,
            float totalAmount, float virtualCurrencyAmount, String productName, int count) {
        events.add("payment:" + transactionId + ":" + totalAmount);
    }
}
