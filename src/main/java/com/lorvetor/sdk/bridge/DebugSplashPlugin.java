/*
 * Adds nothing to AbsSplashPlugin, so it shows the default splash.
 */
package com.lorvetor.sdk.bridge;

import android.content.Context;

/**
 * 调试模式下使用的闪屏插件。
 */
public class DebugSplashPlugin extends AbsSplashPlugin {

    public DebugSplashPlugin(Context context) {
        super(context);
    }
}
