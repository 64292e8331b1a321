/*
 * Writes debug-level logs under a fixed or given tag; null messages print as "null".
 */
package com.lorvetor.sdk.util;

import android.util.Log;

/**
 * sdk日志
 */
public class Logger {

    private static final String TAG = "xwsdk";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * 记录调用的sdk接口名。
     */
    public static void logApiEntry() {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        if (stack.length > 3) {
            // Frame 3 of the current stack is logged as the API being entered, so a frame
            // com.x.Api.login prints "--api Api.login". Shorter stacks log nothing.
            StackTraceElement caller = stack[3];
            String className = caller.getClassName();
            log("--api " + className.substring(className.lastIndexOf('.') + 1) + "." + caller.getMethodName());
        }
    }
}
