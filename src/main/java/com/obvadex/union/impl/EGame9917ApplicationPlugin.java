/*
 * Adapts the bridge's application callbacks to the SDK's application class by forwarding each
 * proxy call to the matching inherited Application hook.
 */
package com.obvadex.union.impl;

import android.content.Context;
import android.content.res.Configuration;

import com.lorvetor.sdk.bridge.ISDKApplication;
import com.game.sdk.app.SDKApplication;

public class EGame9917ApplicationPlugin extends SDKApplication implements ISDKApplication {

    /**
     * Ignores the SDK parameter string; setup happens in the proxy callbacks.
     */
    @Override
    public void onApplicationPluginCreate(String sdkParams) {

    }

    @Override
    public void onProxyAttachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onProxyCreate() {
        super.onCreate();
    }

}
