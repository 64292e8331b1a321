/*
 * Launch activity that loads a splash plugin and lets it draw on this activity. It finishes at
 * once when no plugin is found.
 */
package com.lorvetor.sdk.api;

import android.app.Activity;
import android.os.Bundle;

import com.lorvetor.sdk.bridge.AbsSplashPlugin;
import com.lorvetor.sdk.plugin.PluginLoader;

public class SplashActivity extends Activity {

	private AbsSplashPlugin mSplashPlugin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mSplashPlugin = PluginLoader.loadSplashPlugin(getApplicationContext());
		if (mSplashPlugin == null) {
			// Activity requires super.onCreate even on the early-exit path; otherwise the
			// framework throws before finish takes effect.
			super.onCreate(savedInstanceState);
			finish();
			return;
		}
		super.onCreate(savedInstanceState);
        mSplashPlugin.showSplash(this);
	}
}
