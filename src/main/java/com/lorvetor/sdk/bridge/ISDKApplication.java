/*
 * Hooks through which an Application forwards attach, configuration change and create to a
 * channel; plugin creation receives a parameter string.
 */
package com.lorvetor.sdk.bridge;

import android.content.Context;
import android.content.res.Configuration;

/**
 * 渠道的Application代理，由XwApplication转发Application的生命周期。
 */
public interface ISDKApplication {

    void onApplicationPluginCreate(String sdkParams);

    void onProxyAttachBaseContext(Context base);

    void onProxyConfigurationChanged(Configuration newConfig);

    void onProxyCreate();
}
