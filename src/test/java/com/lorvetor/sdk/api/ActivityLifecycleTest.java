/*
 * Checks that XwSDK forwards each activity lifecycle call to the installed channel plugin and
 * records the activity in AppInfo, that nothing is recorded when no channel is set, that a null
 * activity is rejected, and that the config, version and login queries answer.
 */
package com.lorvetor.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lorvetor.sdk.RecordingListener;
import com.lorvetor.sdk.RecordingPlugin;
import com.lorvetor.sdk.SdkTestCase;
import com.lorvetor.sdk.runtime.AppInfo;

import java.util.Arrays;

import org.junit.Test;

/**
 * The activity lifecycle reaches the channel, and the info calls answer.
 */
public class ActivityLifecycleTest extends SdkTestCase {

    @Test
    public void lifecycleCallsRecordActivityAndReachChannel() {
        RecordingPlugin channel = new RecordingPlugin(app());
        AppInfo.setSDKPlugin(channel);
        Activity activity = launch(Activity.class);

        // Each call is made once, so the expected list equals the call order exactly; a hook that
        // is not forwarded, or is forwarded twice, breaks the assertion.
        XwSDK.onCreate(activity);
        XwSDK.onStart(activity);
        XwSDK.onResume(activity);
        XwSDK.onNewIntent(activity, new Intent());
        XwSDK.onActivityResult(activity, 1, 2, null);
        XwSDK.onPause(activity);
        XwSDK.onStop(activity);
        XwSDK.onRestart(activity);
        XwSDK.onBackPressed(activity);
        XwSDK.onDestroy(activity);
        assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onNewIntent", "onActivityResult",
                "onPause", "onStop", "onRestart", "onBackPressed", "onDestroy"), channel.calls);
        // Even after onDestroy ends the sequence, AppInfo still holds this activity.
        assertSame(activity, AppInfo.getActivity());
    }

    @Test
    public void withoutChannelTheActivityIsNotRecorded() {
        // Both are cleared so the null check below depends only on whether onResume stored the
        // activity.
        AppInfo.setSDKPlugin(null);
        AppInfo.setActivity(null);
        XwSDK.onResume(launch(Activity.class));
        assertNull(AppInfo.getActivity());
    }

    @Test
    public void nullActivityThrows() {
        assertThrows(IllegalArgumentException.class, () -> XwSDK.onCreate(null));
        assertThrows(IllegalArgumentException.class, () -> XwSDK.login(null, new RecordingListener()));
    }

    @Test
    public void infoCalls() throws Exception {
        assertNotNull(XwSDK.getSDKConfig());
        assertSame(XwSDK.getSDKConfig(), XwSDK.getSdkConfig());
        // These expect the settings of the default xw_union_config.json asset.
        assertEquals("10001", XwSDK.getSdkConfig().getAppId());
        assertEquals(101, XwSDK.getSDKVersionCode());
        assertEquals("1.0.1", XwSDK.getSDKVersionName());
        // resetSdkState clears the user before each test, so no one is logged in until
        // loginDemoUser runs.
        assertFalse(XwSDK.isLogin());
        loginDemoUser(launch(Activity.class));
        assertTrue(XwSDK.isLogin());
    }
}
