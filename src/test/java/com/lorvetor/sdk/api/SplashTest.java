/*
 * Checks that an XwSplashPlugin subclass shows a TextView as its splash and calls onXwSplashFinish
 * once before finishing, and that SplashActivity finishes during create when the config asset is
 * missing.
 */
package com.lorvetor.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvetor.sdk.SdkTestCase;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The splash plugin shows a plain view, then finishes the splash.
 */
public class SplashTest extends SdkTestCase {

    /**
     * Counts onXwSplashFinish calls so the test can check that the finish hook runs exactly once.
     */
    public static class GameSplash extends XwSplashPlugin {
        int finished;

        @Override
        public void onXwSplashFinish(Activity activity) {
            finished++;
        }
    }

    @Test
    public void xwSplashPluginShowsDebugSplashThenFinishes() {
        GameSplash splash = Robolectric.buildActivity(GameSplash.class).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof TextView);
        assertFalse(splash.isFinishing());

        // Advancing the main looper clock by one second runs the delayed finish; before that the
        // activity is not finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(1, splash.finished);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashActivityFinishesAtOnceWithoutPlugin() throws Exception {
        startWithConfig("no_such_config.json");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        assertTrue(splash.isFinishing());
    }
}
