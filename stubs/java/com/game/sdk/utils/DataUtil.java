/*
 * Stand-in for the 9917 channel SDK (com.game.sdk, a sign-in and billing service that is not
 * served here): only the members the EGame9917 plugins call.
 */
package com.game.sdk.utils;

import android.content.Context;

/** Keeps the account of the last login. */
public class DataUtil {
    private static final String PREFS = "game_sdk_account";
    private static final String KEY_USERNAME = "username";

    public static void saveAccount(Context context, String username) {
        context.getSharedPreferences(PREFS, 0).edit().putString(KEY_USERNAME, username).apply();
    }

    public static String getAccount(Context context) {
        return context.getSharedPreferences(PREFS, 0).getString(KEY_USERNAME, null);
    }

    public static void clearData(Context context) {
        context.getSharedPreferences(PREFS, 0).edit().clear().apply();
    }
}
