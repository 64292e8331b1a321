package com.lorvetor.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.lorvetor.sdk.api.XwSDK;
import com.lorvetor.sdk.bridge.SDKConfig;
import com.lorvetor.sdk.dialog.PrivacyDialog;
import com.lorvetor.sdk.runtime.AppInfo;
import com.lorvetor.sdk.util.ReYunManager;
import com.reyun.sdk.ReYunGame;
import com.reyun.tracking.sdk.Tracking;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdkserver.SdkServer;

/**
 * Runs each test on the app as the manifest starts it, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestCase {

    /**
     * One server serves every test in a class; tests that stop it must start it again.
     */
    protected static SdkServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new SdkServer(SdkServer.DEFAULT_PORT, SdkServer.DEFAULT_APP_KEY);
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** A new server, which has seen no user yet. */
    protected static void restartServer() throws Exception {
        server.stop();
        startServer();
    }

    /** The SDK's static state outlives the application that Robolectric makes for each test. */
    @Before
    public void resetSdkState() {
        // Clearing the log means lastServed sees only this test's requests.
        server.served.clear();
        AppInfo.setUserInfo(null);
        AppInfo.setLoginListener(null);
        AppInfo.setPayListener(null);
        AppInfo.setPrivacyListener(null);
        PrivacyDialog.sPrivacyShowing = false;
        ReYunManager.reyunInitialized = false;
        ReYunManager.reyunAdInitialized = false;
        ReYunGame.events.clear();
        Tracking.events.clear();
    }

    @After
    public void restoreConfig() throws Exception {
        // Only points SDKConfig back at the default asset; the SDK is not restarted here.
        useConfig("xw_union_config.json");
    }

    /** Points the SDK at another config asset and starts it again, as a game would. */
    protected static void startWithConfig(String asset) throws Exception {
        useConfig(asset);
        // onApplicationCreate sets up only once, so the flag is cleared first or the new config
        // would be ignored.
        AppInfo.setApplicationInit(false);
        XwSDK.onApplicationCreate(app());
        idle();
    }

    private static void useConfig(String asset) throws Exception {
        // Set by reflection, with a null target because the field is static.
        Field field = SDKConfig.class.getDeclaredField("configFile");
        field.setAccessible(true);
        field.set(null, asset);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static <T extends Activity> T launch(Class<T> cls) {
        // setup() takes the activity through create, start and resume.
        return Robolectric.buildActivity(cls).setup().get();
    }

    protected static void idle() {
        // Runs only tasks due now; delayed tasks need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for work that passes through other threads. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls for up to 10000 ms, idling the main looper every 20 ms, then checks once more so
        // the failure reads "timed out".
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.call());
    }

    /** Logs the demo user in through XwSDK.loginSingle and the server stand-in. */
    protected static void loginDemoUser(Activity activity) throws Exception {
        // Privacy is agreed first so loginSingle goes straight to the login. The listener is
        // thrown away, so callers can rely only on isLogin.
        XwSDK.agreePrivacy();
        XwSDK.loginSingle(activity, "device", new RecordingListener());
        waitFor(() -> XwSDK.isLogin());
    }
}
