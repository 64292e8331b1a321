/*
 * Shows a minimal splash: the activity's content is replaced by a full-screen blue TextView with
 * the app label. After SPLASH_DURATION, a delayed task through ThreadHelper calls onXwSplashFinish
 * if the activity implements XwSplashPlugin, then finishes the activity.
 */
package com.lorvetor.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.lorvetor.sdk.api.XwSplashPlugin;
import com.lorvetor.sdk.runtime.ThreadHelper;

/**
 * 闪屏插件：显示一个简单的闪屏界面，片刻后结束闪屏。
 */
public abstract class AbsSplashPlugin {

    /** 闪屏显示时长(毫秒) */
    public static final long SPLASH_DURATION = 1000;

    protected Context mContext;

    public AbsSplashPlugin(Context context) {
        mContext = context;
    }

    public void showSplash(final Activity activity) {
        TextView splashView = new TextView(activity);
        splashView.setGravity(Gravity.CENTER);
        splashView.setBackgroundColor(Color.rgb(33, 150, 243));
        splashView.setTextColor(Color.WHITE);
        splashView.setTextSize(28);
        splashView.setText(activity.getApplicationInfo().loadLabel(activity.getPackageManager()));
        activity.setContentView(splashView);

        ThreadHelper.runOnMainDelayed(new Runnable() {
            @Override
            public void run() {
                // Activities that do not implement XwSplashPlugin are just finished, with no
                // callback.
                if (activity instanceof XwSplashPlugin) {
                    ((XwSplashPlugin) activity).onXwSplashFinish(activity);
                }
                activity.finish();
            }
        }, SPLASH_DURATION);
    }
}
