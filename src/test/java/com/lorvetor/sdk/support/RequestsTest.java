/*
 * Sends real requests to the local test server and checks two things: the form it receives and how
 * the SDK reads its answers. lastForm walks back through server.served to find the latest cmd 2001
 * form. The other tests drive the public XwSDK calls and then wait on the server log, the channel
 * plugin's call list or the analytics event list. Several tests change shared static state, such
 * as DefaultConfig.baseUrl, the logged-in user or privacy consent. The order of calls inside each
 * test matters.
 */
package com.lorvetor.sdk.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.lorvetor.sdk.RecordingListener;
import com.lorvetor.sdk.RecordingPlugin;
import com.lorvetor.sdk.SdkTestCase;
import com.lorvetor.sdk.api.PayInfo;
import com.lorvetor.sdk.api.RoleInfo;
import com.lorvetor.sdk.api.XwSDK;
import com.lorvetor.sdk.bridge.UserInfo;
import com.lorvetor.sdk.data.PrivacyManager;
import com.lorvetor.sdk.runtime.AppInfo;
import com.lorvetor.sdk.runtime.DefaultConfig;
import com.lorvetor.sdk.support.ApiRequest.ApiResponse;
import com.lorvetor.sdk.util.EncryptUtil;
import com.lorvetor.sdk.util.ReYunManager;
import com.reyun.sdk.ReYunGame;
import com.reyun.tracking.sdk.Tracking;

import java.util.Arrays;
import java.util.Hashtable;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import sdkserver.SdkServer;

/**
 * What the SDK sends the server and what it makes of the answers.
 */
public class RequestsTest extends SdkTestCase {

    /**
     * Receives the callbacks from the XwSDK calls in these tests and records their event names,
     * message and data.
     */
    private final RecordingListener listener = new RecordingListener();

    /**
     * Builds the single-entry parameter table that ApiRequest.send and XwSDK.function take.
     */
    private static Hashtable<String, Object> table(String key, Object value) {
        Hashtable<String, Object> params = new Hashtable<String, Object>();
        params.put(key, value);
        return params;
    }

    /** The form of the last cmd 2001 served; other requests of the app may come in between. */
    private JSONObject lastForm() {
        // The loop has no lower bound, so a caller must have sent a cmd 2001 first, or the index
        // falls below zero and get throws.
        for (int i = server.served.size() - 1; ; i--) {
            if (server.served.get(i).optInt("cmd") == 2001) {
                return server.served.get(i).optJSONObject("form");
            }
        }
    }

    @Test
    public void commonParamsAndSignAreWhatTheServerChecks() throws Exception {
        // The test server echoes the sent parameters back as data, so "gift" comes back as "g1".
        ApiResponse response = new ApiRequest().send(2001, table("gift", "g1"));
        assertTrue(response.isSuccess());
        assertEquals("g1", new JSONObject(response.getData()).getString("gift"));
        JSONObject form = lastForm();
        assertEquals("10001", form.getString("appid"));
        assertEquals("1", form.getString("channelid"));
        assertEquals("1", form.getString("sdkid"));
        assertEquals("101", form.getString("sdkversioncode"));
        // Before any login the form carries no user fields.
        assertFalse(form.has("userid"));

        loginDemoUser(launch(Activity.class));
        new ApiRequest().send(2001, null);
        form = lastForm();
        assertEquals(AppInfo.getUserId(), form.getString("userid"));
        assertEquals("demouser", form.getString("username"));
        // The token is sent through EncryptUtil.encrypt, not in plain text.
        assertEquals(EncryptUtil.encrypt(AppInfo.getToken()), form.getString("token"));

        UserInfo user = new UserInfo("1", "t");
        // A name with a space, an ampersand and an equals sign must reach the server as one value.
        // If encoding failed, "&x=1" would split off as a separate field "x".
        user.setUserName("张 三&x=1");
        AppInfo.setUserInfo(user);
        new ApiRequest().send(2001, null);
        assertEquals("张 三&x=1", lastForm().getString("username"));
        assertFalse(lastForm().has("x"));
    }

    @Test
    public void braceAnswerIsSystemErrorAndFailedSendToastsUnlessSilent() throws Exception {
        // A second server on the next port with a different key, so the signatures the SDK sends
        // do not match that server.
        SdkServer other = new SdkServer(SdkServer.DEFAULT_PORT + 1, "another-key");
        other.start();
        String baseUrl = DefaultConfig.baseUrl;
        DefaultConfig.baseUrl = "http://127.0.0.1:" + (SdkServer.DEFAULT_PORT + 1) + "/sdk";
        try {
            ApiResponse response = new ApiRequest().send(2001, null);
            assertFalse(response.isSuccess());
            // The SDK turns that answer into a failed response with the server's signature-error
            // message.
            assertEquals("签名错误", response.getRespMsg());
        } finally {
            other.stop();
        }

        // After the second server stops, baseUrl still points at its port, so every request below
        // fails to connect.
        idle();
        int toasts = ShadowToast.shownToastCount();
        // The analytics config fetch returns null and shows no toast.
        assertNull(new ReyunConfigApi().fetch());
        idle();
        assertEquals(toasts, ShadowToast.shownToastCount());
        // The QQ info fetch also returns null, but it shows the network-failure toast.
        assertNull(new QqInfoApi().fetch(1, 1));
        idle();
        assertEquals("网络请求失败。", ShadowToast.getTextOfLatestToast());
        DefaultConfig.baseUrl = baseUrl;
    }

    @Test
    public void functionAnswersLatestListenerOncePerCode() throws Exception {
        RecordingListener first = new RecordingListener();
        // Two calls with the same code: only the later listener hears back, yet the request sent
        // carries level 5 from the first call.
        XwSDK.function(3001, table("level", 5), first);
        XwSDK.function(3001, table("level", 6), listener);
        waitFor(() -> listener.has("function:true"));
        assertTrue(first.events.isEmpty());
        assertEquals("ok", listener.message);
        assertEquals(5, new JSONObject(listener.data).getInt("level"));
        // Exactly one 3001 request reaches the server for the two calls.
        assertEquals(1, server.served.stream().filter(t -> t.optInt("cmd") == 3001).count());

        // With a config that cannot be found, the call fails at once and synchronously, which is
        // why no wait is needed before the check.
        startWithConfig("no_such_config.json");
        XwSDK.function(3001, null, first);
        assertEquals(Arrays.asList("function:false"), first.events);
    }

    private RoleInfo role(String level) {
        RoleInfo role = new RoleInfo();
        role.setRoleId("r9");
        role.setServerId("s1");
        role.setRoleLevel(level);
        return role;
    }

    /**
     * Polls the server log until a role upload (cmd 10902) with the given type shows up.
     */
    private void waitForRole(int type) throws Exception {
        waitFor(() -> server.served.stream().anyMatch(t -> t.optInt("cmd") == 10902 && t.optInt("type") == type));
    }

    @Test
    public void roleEventsUploadRoleAndReachChannel() throws Exception {
        // Before login the role call only shows the login-required toast.
        XwSDK.onRoleCreate(role("1"));
        idle();
        assertEquals("需要先登录哦。", ShadowToast.getTextOfLatestToast());

        restartServer();
        loginDemoUser(launch(Activity.class));
        waitFor(() -> ReYunManager.reyunInitialized);
        RecordingPlugin channel = new RecordingPlugin(app());
        AppInfo.setSDKPlugin(channel);

        XwSDK.onRoleCreate(role("1"));
        XwSDK.onEnterGame(role("12"));
        XwSDK.onRoleInfoChange(role("abc"));
        XwSDK.onEnterGame(role("abc"));
        XwSDK.onGameEvent(7, new Bundle());
        idle();
        // The channel gets type 1 for create, 2 for enter and 3 for change, and the game event's
        // own id for onGameEvent.
        assertEquals(Arrays.asList("onRoleCreate:1", "onEnterGame:2", "onRoleInfoChange:3", "onEnterGame:2",
                "onGameEvent:7"), channel.calls);
        // Analytics logs register for create and change, and login for enter. The level "12"
        // passes through, while the non-numeric "abc" becomes 0.
        assertEquals(Arrays.asList("register:xwsdk_demo", "login:xwsdk_demo:12", "register:xwsdk_demo",
                "login:xwsdk_demo:0"), ReYunGame.events);
        waitForRole(1);
        waitForRole(2);
        waitForRole(3);
        // Every role upload carries the user id of the current login.
        assertTrue(server.served.stream().filter(t -> t.optInt("cmd") == 10902)
                .allMatch(t -> AppInfo.getUserId().equals(t.optString("userid"))));
    }

    @Test
    public void analyticsStartsFromCachedThenCloudKeys() throws Exception {
        // A cached app id lets init start analytics at once, before any cloud fetch.
        PrivacyManager.getInstance().setReyunAppId("cached-app");
        ReYunManager.init(app());
        assertTrue(ReYunManager.reyunInitialized);
        assertEquals("cached-app", ReYunGame.appKey);
        // Once the cloud fetch ends, the cached id is replaced with the cloud value. The running
        // analytics keeps its first key, and ad tracking starts with the cloud key.
        waitFor(() -> !ReYunManager.initializing);
        assertEquals("ry-10001", PrivacyManager.getInstance().getReyunAppId());
        assertEquals("cached-app", ReYunGame.appKey);
        assertEquals("ryad-10001", Tracking.appKey);
        assertTrue(ReYunManager.reyunAdInitialized);
    }

    @Test
    public void deviceIdSentOnlyWithPrivacyAgreedAndAppInFront() throws Exception {
        ReYunManager.init(app());
        waitFor(() -> ReYunManager.reyunInitialized);
        ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).setup();
        new ApiRequest().send(2001, null);
        // reyunmid is sent empty until privacy is agreed.
        assertEquals("", lastForm().getString("reyunmid"));

        XwSDK.agreePrivacy();
        new ApiRequest().send(2001, null);
        assertEquals(ReYunGame.getDeviceId(), lastForm().getString("reyunmid"));

        // Once the activity stops, the app is no longer in front and reyunmid goes back to empty.
        game.pause().stop();
        new ApiRequest().send(2001, null);
        assertEquals("", lastForm().getString("reyunmid"));
    }

    @Test
    public void loginAndPayStartAnalyticsEvents() throws Exception {
        Activity activity = launch(Activity.class);
        loginDemoUser(activity);
        waitFor(() -> ReYunManager.reyunInitialized);
        PayInfo payInfo = new PayInfo();
        payInfo.setOrderId("cp-7");
        payInfo.setPrice(600);
        XwSDK.pay(activity, payInfo, listener);
        idle();
        // The price 600 is logged as a float, giving "600.0".
        assertEquals("payment:cp-7:600.0", ReYunGame.events.get(ReYunGame.events.size() - 1));
    }

    @Test
    public void qqInfoAndRoleUploadParseAnswers() throws Exception {
        QqInfoApi.QqInfoResult qq = new QqInfoApi().fetch(1, 2);
        assertTrue(qq.isSuccess());
        assertEquals("10000", qq.qqNumber);
        assertEquals("客服QQ", qq.qqIntro);

        // An empty role id in the third argument is refused by the server with its own message.
        // Filling only that argument makes the upload succeed.
        RoleUploadApi.RoleUploadResult refused = new RoleUploadApi().upload("u1", "n", "", "", "", "", "", "", "", 1);
        assertFalse(refused.isSuccess());
        assertEquals("角色id不能为空", refused.getRespMsg());
        assertTrue(new RoleUploadApi().upload("u1", "n", "r1", "", "", "", "", "", "", 1).isSuccess());
    }
}
