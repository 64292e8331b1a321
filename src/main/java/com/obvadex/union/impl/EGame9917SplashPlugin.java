/*
 * Splash plugin that only passes the context to its base class.
 */
package com.obvadex.union.impl;

import android.content.Context;

import com.lorvetor.sdk.bridge.AbsSplashPlugin;

public class EGame9917SplashPlugin extends AbsSplashPlugin {
    public EGame9917SplashPlugin(Context context) {
        super(context);
    }
}
