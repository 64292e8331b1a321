/*
 * Shows toasts from any thread by posting a message to a handler bound to the main looper, which
 * builds the Toast with the app context from AppInfo. Each message carries the text in obj and the
 * duration in arg1.
 */
package com.lorvetor.sdk.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.lorvetor.sdk.runtime.AppInfo;

public class ToastUtil {

    private static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Context context = AppInfo.getContext();
            // Messages with other what codes, and null or non-String payloads, are ignored.
            if (msg.what == 1) {
                Object obj = msg.obj;
                if (obj != null && obj instanceof String) {
                    String s = (String) obj;
                    // Appends "。" unless the text already ends with "." or "。", so "Done" is shown
                    // as "Done。"; empty text is shown unchanged.
                    s = !TextUtils.isEmpty(s) && !s.endsWith(".") && !s.endsWith("。") ? s + "。" : s;
                    Toast.makeText(context, s, msg.arg1).show();
                }
            }
        }
    };

    public static void showShortToast(String text) {
        Message message = handler.obtainMessage();
        message.what = 1;
        message.arg1 = Toast.LENGTH_SHORT;
        message.obj = text;
        message.sendToTarget();
    }

    public static void showLongToast(String text) {
        Message message = handler.obtainMessage();
        message.what = 1;
        message.arg1 = Toast.LENGTH_LONG;
        message.obj = text;
        message.sendToTarget();
    }

}
