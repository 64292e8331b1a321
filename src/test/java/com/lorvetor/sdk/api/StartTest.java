/*
 * Checks the start path. The manifest's application is XwApplication, which initialises the SDK
 * with a DebugPlugin channel, and H5GameActivity loads the configured game URL into its WebView.
 * onApplicationCreate does its setup only while the application-init flag is clear.
 */
package com.lorvetor.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.lorvetor.sdk.SdkTestCase;
import com.lorvetor.sdk.bridge.AbsSDKPlugin;
import com.lorvetor.sdk.bridge.DebugPlugin;
import com.lorvetor.sdk.runtime.AppInfo;
import com.lorvetor.sdk.util.ResourceIds;
import com.solmetix.h5game.H5GameActivity;

import android.webkit.WebView;

import org.junit.Test;

/**
 * The start, as the README's example runs it: the app made from the manifest, then the launcher.
 */
public class StartTest extends SdkTestCase {

    @Test
    public void applicationInitsSdkAndLauncherLoadsGame() {
        assertTrue(app() instanceof XwApplication);
        assertTrue(AppInfo.isSdkInited());
        assertTrue(AppInfo.getChannelSdk() instanceof DebugPlugin);
        System.out.println("XwApplication: sdk inited=" + AppInfo.isSdkInited()
                + ", channel plugin=" + AppInfo.getChannelSdk().getClass().getName());

        H5GameActivity activity = launch(H5GameActivity.class);
        WebView webView = activity.findViewById(ResourceIds.Id.webview);
        String loaded = shadowOf(webView).getLastLoadedUrl();
        System.out.println("H5GameActivity loaded: " + loaded);
        assertEquals(XwSDK.getSDKConfig().getGameUrl(), loaded);
    }

    @Test
    public void onApplicationCreateSetsUpOnceForAGameWithoutXwApplication() {
        AbsSDKPlugin first = AppInfo.getChannelSdk();
        // The application already ran its setup, so this call leaves the existing channel object
        // in place.
        XwSDK.onApplicationCreate(app());
        assertSame(first, AppInfo.getChannelSdk());

        // Clearing the flag lets setup run again and build a new channel, as it would for a game
        // without XwApplication.
        AppInfo.setApplicationInit(false);
        XwSDK.onApplicationCreate(app());
        assertNotSame(first, AppInfo.getChannelSdk());
        assertTrue(AppInfo.isApplicationCreated());
    }
}
