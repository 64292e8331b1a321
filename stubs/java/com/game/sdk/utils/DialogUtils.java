/*
 * Stand-in for the 9917 channel SDK (com.game.sdk, a sign-in and billing service that is not
 * served here): only the members the EGame9917 plugins call.
 */
package com.game.sdk.utils;

import android.app.Activity;
import android.app.AlertDialog;

public class DialogUtils {
    private static final DialogUtils instance = new DialogUtils();

    public static DialogUtils getInstance() {
        return instance;
    }

    /** Shows the pushed top-up reminder. */
    public void openRaiseDialog(Activity activity, String msg) {
        new AlertDialog.Builder(activity).setTitle("提示").setMessage(msg).setPositiveButton("确定", null).show();
    }
}
