/*
 * Runs the 9917 channel through XwSDK with a config that names its application and SDK plugins.
 * start9917 loads the config, takes the channel plugin from AppInfo, sets billing to unpaid and
 * calls XwSDK.onCreate, which registers the plugin on the default EventBus. Login goes through an
 * AlertDialog with an EditText that typeInLoginView fills in. Switch events and server pushes
 * arrive as EventBus posts, so unregister has to take the plugin off the shared bus after each
 * test.
 */
package com.obvadex.union.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.os.Process;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.game.sdk.app.SDKApplication;
import com.game.sdk.api.event.GameSwitchEvent;
import com.game.sdk.api.event.GameSwitchXHEvent;
import com.game.sdk.dialog.Constants;
import com.game.sdk.net.web.bean.WebSocketMessageBean;
import com.game.sdk.utils.BTSDKManager;
import com.game.sdk.utils.DataUtil;
import com.game.sdk.utils.MaiySDKManager;
import com.game.sdk.view.RoundView;
import com.lorvetor.sdk.RecordingListener;
import com.lorvetor.sdk.SdkTestCase;
import com.lorvetor.sdk.api.PayInfo;
import com.lorvetor.sdk.api.RoleInfo;
import com.lorvetor.sdk.api.SplashActivity;
import com.lorvetor.sdk.api.XwSDK;
import com.lorvetor.sdk.runtime.AppInfo;
import com.solmetix.h5game.H5GameActivity;

import java.time.Duration;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * The 9917 channel: start, lifecycle, login, pay, exit, switch events and server pushes, with
 * the config naming its plugins.
 */
public class EGame9917Test extends SdkTestCase {

    private final RecordingListener listener = new RecordingListener();
    private EGame9917SDKPlugin plugin;
    private Activity activity;

    @Before
    public void start9917() throws Exception {
        startWithConfig("xw_union_config_9917.json");
        // The plugin is the channel SDK that AppInfo built from the config.
        plugin = (EGame9917SDKPlugin) AppInfo.getChannelSdk();
        // Billing reports unpaid unless a test sets it to paid.
        BTSDKManager.getInstance().setPaid(false);
        activity = launch(Activity.class);
        XwSDK.onCreate(activity);
    }

    @After
    public void unregister() {
        // The default EventBus outlives each test, so a plugin left registered would get the next
        // test's events.
        if (EventBus.getDefault().isRegistered(plugin)) {
            EventBus.getDefault().unregister(plugin);
        }
    }

    /**
     * The login view is the latest AlertDialog: its custom view is the name field, and the
     * positive button sends it.
     */
    private void typeInLoginView(String username) {
        AlertDialog view = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(view).getView()).setText(username);
        view.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private void login(String username) throws Exception {
        XwSDK.login(activity, listener);
        // idle lets the login dialog open before typing.
        idle();
        typeInLoginView(username);
        waitFor(() -> XwSDK.isLogin());
    }

    @Test
    public void startLoadsChannelPluginsFromConfig() {
        // The application plugin from the config was started on the app context and given to the
        // channel manager. The landscape flag is also set.
        assertTrue(SDKApplication.instance instanceof EGame9917ApplicationPlugin);
        assertSame(app(), SDKApplication.instance.getBaseContext());
        assertSame(app(), MaiySDKManager.getInstance().application);
        assertTrue(Constants.ORIENTATION_LANDSCAPE);

        // The splash shows a TextView and finishes by itself after 1000 ms.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0) instanceof TextView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void lifecycleRegistersShowsFloatViewAndClears() throws Exception {
        assertTrue(EventBus.getDefault().isRegistered(plugin));
        assertSame(activity, MaiySDKManager.getInstance().gameActivity);
        XwSDK.onResume(activity);
        // Before login, resume does not show the floating view.
        assertFalse(RoundView.getInstance().isShowing());

        login("player9917");
        XwSDK.onResume(activity);
        assertTrue(RoundView.getInstance().isShowing());
        XwSDK.onStop(activity);
        assertFalse(RoundView.getInstance().isShowing());
        // Destroy takes the plugin off the bus and clears the saved account.
        XwSDK.onDestroy(activity);
        assertFalse(EventBus.getDefault().isRegistered(plugin));
        assertNull(DataUtil.getAccount(app()));
    }

    @Test
    public void loginThroughLoginViewThenSavedAccount() throws Exception {
        login("player9917");
        assertEquals("player9917", listener.bundle.getString("key_user_name"));
        AlertDialog loginView = ShadowAlertDialog.getLatestAlertDialog();

        // A second login reuses the saved account, so no new dialog opens and success comes again.
        XwSDK.login(activity, listener);
        waitFor(() -> listener.events.size() == 2);
        assertSame(loginView, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(Arrays.asList("loginSuccess", "loginSuccess"), listener.events);

        // Once the saved data is cleared, the dialog is back, and an empty name fails with message
        // "-2".
        DataUtil.clearData(app());
        XwSDK.login(activity, listener);
        idle();
        typeInLoginView("");
        idle();
        assertEquals("loginFailed", listener.events.get(2));
        assertEquals("-2", listener.message);
    }

    private PayInfo payInfo() {
        PayInfo payInfo = new PayInfo();
        payInfo.setPrice(600);
        payInfo.setRoleId("r1");
        payInfo.setProductName("月卡");
        return payInfo;
    }

    @Test
    public void payGoesToBillingWithServerPayData() throws Exception {
        login("player9917");
        // While billing is unpaid, pay ends in payFailed, and the price 600 reaches billing as the
        // string "600".
        XwSDK.pay(activity, payInfo(), listener);
        waitFor(() -> listener.has("payFailed"));
        assertEquals("未支付", listener.message);
        assertEquals("600", BTSDKManager.getInstance().lastPayment.money);
        assertEquals("r1", BTSDKManager.getInstance().lastPayment.roleid);
        assertEquals("月卡", BTSDKManager.getInstance().lastPayment.productname);

        BTSDKManager.getInstance().setPaid(true);
        XwSDK.pay(activity, payInfo(), listener);
        waitFor(() -> listener.has("paySuccess"));
        // The order id returned to the game is the attach value sent to billing.
        assertEquals(BTSDKManager.getInstance().lastPayment.attach, listener.bundle.getString("key_order_id"));

        BTSDKManager.getInstance().lastPayment = null;
        // A PayInfo with nothing set, passed straight to the plugin, never reaches billing.
        plugin.pay(activity, new PayInfo());
        assertNull(BTSDKManager.getInstance().lastPayment);
    }

    @Test
    public void exitConfirmsThenClearsAndKills() throws Exception {
        XwSDK.exitSdk(activity, new RoleInfo(), listener);
        idle();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Before login, the negative button closes the confirm dialog and sends no callback.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(confirm.isShowing());
        assertTrue(listener.events.isEmpty());

        login("player9917");
        XwSDK.exitSdk(activity, new RoleInfo(), listener);
        idle();
        // After login, confirming clears the account, finishes the activity and kills the process.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(listener.has("exit"));
        assertNull(DataUtil.getAccount(app()));
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void switchEventsLogInAnotherUserOrRestart() throws Exception {
        login("player9917");
        // A switch event opens the login view again, and an empty name fails with the empty-name
        // message.
        EventBus.getDefault().post(new GameSwitchEvent());
        typeInLoginView("");
        idle();
        assertEquals("用户名不能为空", listener.message);
        EventBus.getDefault().post(new GameSwitchEvent());
        typeInLoginView("second9917");
        waitFor(() -> listener.events.size() == 3);
        assertEquals(Arrays.asList("loginSuccess", "loginFailed", "loginSuccess"), listener.events);
        assertEquals("second9917", listener.bundle.getString("key_user_name"));
        assertEquals("second9917", AppInfo.getUserName());

        // The other switch event shows a toast. After 1500 ms it starts the H5 game activity and
        // kills the process.
        EventBus.getDefault().post(new GameSwitchXHEvent());
        assertEquals("正在切换账号~", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(H5GameActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void serverPushOpensRaiseDialogForStatusZeroOrOne() {
        // A push with status "1" opens a dialog showing its text.
        EventBus.getDefault().post(new WebSocketMessageBean("1", "充值优惠进行中"));
        AlertDialog raise = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("充值优惠进行中", shadowOf(raise).getMessage().toString());

        // Status "2" is ignored, so the same dialog stays the latest.
        EventBus.getDefault().post(new WebSocketMessageBean("2", "ignored"));
        assertSame(raise, ShadowAlertDialog.getLatestAlertDialog());
    }
}
