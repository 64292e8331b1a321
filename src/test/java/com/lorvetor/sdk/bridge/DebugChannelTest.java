/*
 * Drives the DebugPlugin channel through XwSDK and XwAdSDK against the local SdkServer, checking
 * listener callbacks, toasts, started activities and the request bodies the server records. The
 * login test goes through the privacy dialog, the permission activity and the login dialog. Later
 * tests log in with loginDemoUser first, then exercise logout, exit, pay, account switching and
 * deletion, reward ads and ad slots. Tests that stop the server start a new one in finally, so
 * later tests in the class still have one.
 */
package com.lorvetor.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvetor.sdk.RecordingListener;
import com.lorvetor.sdk.SdkTestCase;
import com.lorvetor.sdk.api.PayInfo;
import com.lorvetor.sdk.api.RoleInfo;
import com.lorvetor.sdk.api.XwAdSDK;
import com.lorvetor.sdk.api.XwSDK;
import com.lorvetor.sdk.data.PrivacyManager;
import com.lorvetor.sdk.dialog.InnerLoginDialog;
import com.lorvetor.sdk.dialog.InnerPayActivity;
import com.lorvetor.sdk.permission.PermissionActivity;
import com.lorvetor.sdk.runtime.AppInfo;
import com.lorvetor.sdk.runtime.DefaultConfig;
import com.lorvetor.sdk.runtime.PayManager;
import com.lorvetor.sdk.util.ResourceIds;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The demo channel: game launch, login, logout, exit, pay, account and ad calls, as a game makes
 * them.
 */
public class DebugChannelTest extends SdkTestCase {

    /**
     * A fresh instance per test, since JUnit creates a new test object for each method, so events
     * start empty.
     */
    private final RecordingListener listener = new RecordingListener();
    private Activity activity;

    @Before
    public void launchGame() {
        activity = launch(Activity.class);
    }

    /**
     * Searches server.served from newest to oldest and returns the first body whose cmd matches,
     * or null. With bodies for cmds 102, 10902 and 102 in that order, lastServed(102) returns the
     * third. optInt gives 0 for a missing cmd, so such bodies match only cmd 0.
     */
    private JSONObject lastServed(int cmd) {
        for (int i = server.served.size() - 1; i >= 0; i--) {
            if (server.served.get(i).optInt("cmd") == cmd) {
                return server.served.get(i);
            }
        }
        return null;
    }

    /**
     * Expects the latest dialog to be the login dialog, fills both fields and presses the login
     * button; the result arrives later, so callers idle or wait afterwards.
     */
    private void typeLogin(String username, String password) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof InnerLoginDialog);
        ((EditText) dialog.findViewById(ResourceIds.Id.etUsername)).setText(username);
        ((EditText) dialog.findViewById(ResourceIds.Id.etPassword)).setText(password);
        dialog.findViewById(ResourceIds.Id.tvGotoLogin).performClick();
    }

    @Test
    public void loginThroughPrivacyAndLoginDialog() throws Exception {
        XwSDK.login(activity, listener);
        idle();
        // The privacy dialog comes first. Agreeing leads to the permission request, which the test
        // plays out by building PermissionActivity from the captured intent and granting
        // READ_PHONE_STATE for request code 1.
        ShadowDialog.getLatestDialog().findViewById(ResourceIds.Id.tvAgree).performClick();
        idle();
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), request.getComponent().getClassName());
        Robolectric.buildActivity(PermissionActivity.class, request).setup().get().onRequestPermissionsResult(1,
                new String[] {Manifest.permission.READ_PHONE_STATE}, new int[] {PackageManager.PERMISSION_GRANTED});
        idle();
        typeLogin("player01", "secret");
        waitFor(() -> listener.has("loginSuccess"));

        assertEquals("player01", listener.bundle.getString("key_user_name"));
        assertEquals(AppInfo.getUserId(), listener.bundle.getString("key_user_id"));
        assertEquals(AppInfo.getToken(), listener.bundle.getString("key_token"));
        assertTrue(XwSDK.isLogin());
        // The login request body (cmd 102) must not carry the typed password in plain text.
        assertFalse(lastServed(102).optString("password").contains("secret"));
    }

    @Test
    public void loginRefusedByServerOrEmptyFieldsOrNoNetwork() throws Exception {
        XwSDK.agreePrivacy();
        XwSDK.login(activity, listener);
        idle();
        // An empty username is answered with a toast.
        typeLogin("", "secret");
        idle();
        assertEquals("请输入账号和密码。", ShadowToast.getTextOfLatestToast());

        // A two-character name ends in loginFailed with the 3-to-20 length message.
        typeLogin("ab", "secret");
        waitFor(() -> listener.has("loginFailed"));
        assertEquals("账号长度需为3到20位", listener.message);

        // An empty ping host makes the network check fail. The host is restored before the
        // assertion, so a failure cannot leave it empty for later tests; resetSdkState does not
        // reset it.
        DefaultConfig.pingHost = "";
        XwSDK.login(activity, listener);
        idle();
        DefaultConfig.pingHost = "127.0.0.1";
        assertEquals("请检查你的网络链接。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void permissionRequestedBeforeLoginUnlessAgreedOrIgnored() throws Exception {
        // Without granted permissions, loginSingle first starts PermissionActivity.
        XwSDK.loginSingle(activity, "device", listener);
        idle();
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), request.getComponent().getClassName());

        PermissionActivity permissions = Robolectric.buildActivity(PermissionActivity.class, request).setup().get();
        permissions.onRequestPermissionsResult(1, new String[] {Manifest.permission.READ_PHONE_STATE},
                new int[] {PackageManager.PERMISSION_DENIED});
        // A denied result still finishes the permission activity and lets the login go on to
        // succeed.
        assertTrue(permissions.isFinishing());
        waitFor(() -> listener.has("loginSuccess"));
        // Drains the intents still queued on the activity, so the assertNull below sees only what
        // the second login starts.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the system's permission request
        }

        // With all three permissions granted, no permission activity starts and the second login
        // succeeds directly, giving two loginSuccess entries.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        XwSDK.loginSingle(activity, "device", listener);
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        waitFor(() -> listener.events.size() == 2);
        assertEquals(Arrays.asList("loginSuccess", "loginSuccess"), listener.events);
    }

    @Test
    public void loginSingleLogsDemoUserIn() throws Exception {
        loginDemoUser(activity);
        assertEquals("demouser", AppInfo.getUserName());
        // The demo name must appear in AppInfo, in the cmd 102 body and in the xw_sdk_data
        // preferences.
        assertEquals("demouser", lastServed(102).optString("username"));
        assertEquals("demouser", app().getSharedPreferences("xw_sdk_data", 0).getString("username", null));

        UserInfo user = new UserInfo("1", "t");
        user.setExtra(new Bundle());
        // Writing a UserInfo with a Bundle extra through Java serialization throws if any of its
        // fields cannot be serialized, which fails the test.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(user);
    }

    @Test
    public void logoutClearsUserAndTellsListeners() throws Exception {
        loginDemoUser(activity);
        RecordingListener sdkLogout = new RecordingListener();
        XwSDK.setOnSdkLogoutListener(sdkLogout);
        // logout without a listener still notifies the listener set through
        // setOnSdkLogoutListener.
        XwSDK.logout(activity);
        idle();
        assertFalse(XwSDK.isLogin());
        assertEquals(Arrays.asList("logout"), sdkLogout.events);

        XwSDK.logout(activity, listener);
        idle();
        assertEquals(Arrays.asList("logout"), listener.events);
        // A logout with its own listener calls both: the passed listener once and the SDK logout
        // listener a second time.
        assertEquals(2, sdkLogout.events.size());
    }

    @Test
    public void listenersSetBeforeTheChannelLoadsReachIt() throws Exception {
        // With the channel removed, both listeners are set before startWithConfig builds the
        // channel again; each must then receive exactly one callback.
        AppInfo.setSDKPlugin(null);
        RecordingListener sdkLogout = new RecordingListener();
        XwSDK.setOnSdkLogoutListener(sdkLogout);
        XwSDK.setOnAccountDeleteListener(listener);
        idle();
        startWithConfig("xw_union_config.json");
        loginDemoUser(activity);
        XwSDK.logout(activity);
        XwSDK.deleteAccount(activity);
        idle();
        assertEquals(Arrays.asList("logout"), sdkLogout.events);
        assertEquals(Arrays.asList("deleteSuccess"), listener.events);
    }

    @Test
    public void exitUploadsRoleAsExitAndCallsListener() throws Exception {
        loginDemoUser(activity);
        RoleInfo role = new RoleInfo();
        role.setRoleId("r1");
        // exitSdk calls the listener at once, while the role upload (cmd 10902) arrives later,
        // hence waitFor; its type must be TYPE_EXIT_GAME.
        XwSDK.exitSdk(activity, role, listener);
        idle();
        assertEquals(Arrays.asList("exit"), listener.events);
        waitFor(() -> lastServed(10902) != null);
        assertEquals(RoleInfo.TYPE_EXIT_GAME, lastServed(10902).optInt("type"));
    }

    private PayInfo payInfo(int price) {
        PayInfo payInfo = new PayInfo();
        payInfo.setPrice(price);
        payInfo.setProductName("60钻石");
        payInfo.setOrderId("cp-1");
        return payInfo;
    }

    private InnerPayActivity startPay(int price) throws Exception {
        XwSDK.pay(activity, payInfo(price), listener);
        // A one-element array lets the lambda keep the intent it dequeues, since
        // getNextStartedActivity removes it from the queue.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(InnerPayActivity.class, started[0]).setup().get();
    }

    @Test
    public void payGetsServerOrderAndSucceedsWithChosenApp() throws Exception {
        // Paying before login only shows a toast.
        XwSDK.pay(activity, payInfo(600), listener);
        idle();
        assertEquals("支付需要先登录哦。", ShadowToast.getTextOfLatestToast());

        loginDemoUser(activity);
        InnerPayActivity pay = startPay(600);
        assertEquals("600", ((TextView) pay.findViewById(ResourceIds.Id.tvPayMoney)).getText().toString());
        assertEquals("60钻石", ((TextView) pay.findViewById(ResourceIds.Id.tvPayIntro)).getText().toString());
        // Choosing this option must produce paySuccess and the cmd 107 report with paytype 1. The
        // bundle's order id is the XW-prefixed id held by PayManager, not the game's cp-1.
        pay.findViewById(ResourceIds.Id.tvAlipay).performClick();
        waitFor(() -> listener.has("paySuccess") && lastServed(107) != null);

        assertEquals(PayManager.getInstance().getOrderId(), listener.bundle.getString("key_order_id"));
        assertTrue(listener.bundle.getString("key_order_id").startsWith("XW"));
        assertEquals(1, lastServed(107).optInt("paytype"));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void payCancelledFailedOrRefused() throws Exception {
        loginDemoUser(activity);
        // Closing the pay screen reports payCancel.
        startPay(600).findViewById(ResourceIds.Id.ivClose).performClick();
        idle();
        assertEquals(Arrays.asList("payCancel"), listener.events);

        // A zero price is refused with a toast.
        XwSDK.pay(activity, payInfo(0), listener);
        waitFor(() -> "价格必须大于0。".equals(ShadowToast.getTextOfLatestToast()));

        // With the server stopped, the order request fails and payFailed carries a failure
        // message; finally starts a new server for the remaining tests.
        server.stop();
        try {
            XwSDK.pay(activity, payInfo(600), listener);
            waitFor(() -> listener.has("payFailed"));
            assertEquals("网络请求失败", listener.message);
        } finally {
            startServer();
        }
    }

    @Test
    public void switchAndDeleteAccount() throws Exception {
        loginDemoUser(activity);
        // switchAccount answers with a toast starting with the demo notice, and deletion reports
        // deleteSuccess to the listener set just before.
        assertTrue(XwSDK.isSwitchAccountSupport(activity));
        XwSDK.switchAccount(activity);
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("demo无真正切换账号功能"));

        assertTrue(XwSDK.isDeleteAccountSupport(activity));
        XwSDK.setOnAccountDeleteListener(listener);
        XwSDK.deleteAccount(activity);
        idle();
        assertEquals(Arrays.asList("deleteSuccess"), listener.events);
    }

    @Test
    public void rewardAdNeedsLoginAndPrivacy() throws Exception {
        // Each refusal arrives synchronously as adLoadFailed with code -1, so no idle is needed
        // between the call and the check.
        XwAdSDK.showRewardAd(activity, 0, listener);
        assertEquals("当前未登录", listener.message);

        loginDemoUser(activity);
        // Revoking privacy after login checks the second precondition on its own.
        PrivacyManager.getInstance().setAgreePrivacy(false);
        XwAdSDK.showRewardAd(activity, 0, listener);
        assertEquals("当前未同意隐私协议", listener.message);

        XwSDK.agreePrivacy();
        XwAdSDK.showRewardAd(activity, 0, listener);
        // With both preconditions met, one call runs the whole ad sequence (load, shown, complete,
        // reward, closed) after the two earlier failures.
        assertEquals(Arrays.asList("adLoadFailed:-1", "adLoadFailed:-1", "adLoad", "adShown", "adComplete",
                "adReward", "adClosed"), listener.events);
    }

    @Test
    public void adSlotsComeFromServer() throws Exception {
        DebugPlugin plugin = (DebugPlugin) AppInfo.getChannelSdk();
        // The channel fetches slots by itself after start, so the test waits until two have
        // arrived; index 2 is past the end and gives null.
        waitFor(() -> plugin.getAdCount() == 2);
        assertEquals("ad-10001-0", plugin.getAdId(0));
        assertEquals("插屏广告", plugin.getAdInfo(1).getUserName());
        assertNull(plugin.getAdInfo(2));

        // The listener form reports a successful fetch through the event chain callback as
        // chain:true.
        plugin.getAdInfo(listener);
        waitFor(() -> listener.has("chain:true"));

        // With the server down, the fetch reports chain:false with a message, and the slot count
        // becomes -1.
        server.stop();
        try {
            plugin.getAdInfo(listener);
            waitFor(() -> listener.has("chain:false"));
            assertEquals(-1, plugin.getAdCount());
            assertNotNull(listener.message);
        } finally {
            startServer();
        }
    }
}
