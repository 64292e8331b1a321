/*
 * Shows toasts from any thread by posting a message to a Handler on the main looper, which calls
 * Toast.makeText with the context from AppInfo. Both show methods build the same message: what 1,
 * arg1 the duration, obj the text.
 */
package com.lorvetor.sdk.support;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.lorvetor.sdk.runtime.AppInfo;

/**
 * @description: Toast 输出帮助类, 使用 Handler, 避免在子线程弹出 Toast 抛异常
 * @className: ToastHelper
 */
public class ToastHelper {

    private static Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The context is read when the message is handled, not when it is posted.
            final Context context = AppInfo.getContext();
            switch (msg.what) {
                case 1:
                    // A null text is ignored, so showShortToast(null) shows nothing.
                    if (msg.obj == null || !(msg.obj instanceof String)) return;
                    Toast.makeText(context, (String) msg.obj, msg.arg1).show();
                    break;
                default:
                    break;
            }
        }
    };

    public static void showShortToast(String msg) {
        Message message = mainHandler.obtainMessage();
        message.what = 1;
        message.arg1 = Toast.LENGTH_SHORT;
        message.obj = msg;
        message.sendToTarget();
    }

    public static void showLongToast(String msg) {
        Message message = mainHandler.obtainMessage();
        message.what = 1;
        message.arg1 = Toast.LENGTH_LONG;
        message.obj = msg;
        message.sendToTarget();
    }
}
