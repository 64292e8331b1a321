/*
 * Stand-in for the 9917 channel SDK (com.game.sdk, a sign-in and billing service that is not
 * served here): only the members the EGame9917 plugins call.
 */
package com.game.sdk.app;

import android.app.Application;

/** The channel SDK's application, which keeps itself once created. */
public class SDKApplication extends Application {
    public static SDKApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
