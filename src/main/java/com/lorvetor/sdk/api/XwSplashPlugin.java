/*
 * Abstract splash activity for subclasses. In debug mode it shows a DebugSplashPlugin. Otherwise
 * it shows the loaded splash plugin. When no plugin is found, it calls the subclass hook
 * onXwSplashFinish and then finishes.
 */
package com.lorvetor.sdk.api;

import android.app.Activity;
import android.os.Bundle;

import com.lorvetor.sdk.runtime.AppInfo;
import com.lorvetor.sdk.bridge.AbsSplashPlugin;
import com.lorvetor.sdk.bridge.DebugSplashPlugin;
import com.lorvetor.sdk.plugin.PluginLoader;
import com.lorvetor.sdk.util.Logger;

public abstract class XwSplashPlugin extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showSplash();
	}

	private void showSplash() {
		if (AppInfo.isDebugMode()) {
			DebugSplashPlugin localSplash = new DebugSplashPlugin(this);
			localSplash.showSplash(this);
			return;
		}
        AbsSplashPlugin splash = PluginLoader.loadSplashPlugin(getApplicationContext());
        if (splash == null) {
            Logger.log("--startGameLaunchActivity by no splash.");
            // The subclass hook runs before finish(), while this activity is still valid to pass
            // as the argument.
            onXwSplashFinish(this);
            finish();
            return;
        }
        splash.showSplash(this);
    }

	/**
	 * 闪屏结束时回调.
	 */
	public abstract void onXwSplashFinish(Activity activity);
}
