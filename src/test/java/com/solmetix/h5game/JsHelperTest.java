/*
 * Drives the SDK from the page side through the H5 activity's JsHelper bridge, which openGame
 * takes from a private field. It checks the replies the SDK sends back as javascript: URLs loaded
 * into the WebView. loaded reads the last such URL, and loginFromPage and payFromPage wrap the
 * multi-step login and pay flows the other tests build on. Most tests must log in first.
 */
package com.solmetix.h5game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.lorvetor.sdk.SdkTestCase;
import com.lorvetor.sdk.api.XwSDK;
import com.lorvetor.sdk.dialog.InnerPayActivity;
import com.lorvetor.sdk.runtime.AppInfo;
import com.lorvetor.sdk.runtime.PayManager;
import com.lorvetor.sdk.util.ResourceIds;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The page drives the SDK through the bridge, and hears back through javascript: calls.
 */
public class JsHelperTest extends SdkTestCase {

    /**
     * Role JSON as the page sends it. role_level_ext is 30, which exit later has to upload as
     * rolelevelext.
     */
    private static final String ROLE = "{\"role_id\":\"654321\",\"role_name\":\"朱元璋\",\"role_level\":\"120\","
            + "\"server_id\":\"1\",\"server_name\":\"耕种网\",\"role_power\":\"200000\",\"vip\":\"6\","
            + "\"profession\":\"道士\",\"role_level_ext\":\"30\"}";

    private H5GameActivity activity;
    private JsHelper bridge;
    private WebView webView;

    @Before
    public void openGame() throws Exception {
        activity = launch(H5GameActivity.class);
        webView = activity.findViewById(ResourceIds.Id.webview);
        // The bridge is held in a private field, so reflection is the only way to reach it.
        Field field = H5GameActivity.class.getDeclaredField("mJsHelper");
        field.setAccessible(true);
        bridge = (JsHelper) field.get(activity);
        idle();
    }

    /**
     * Each callback to the page shows up as the last URL loaded into the WebView.
     */
    private String loaded() {
        return shadowOf(webView).getLastLoadedUrl();
    }

    private void loginFromPage() throws Exception {
        // Privacy is agreed first so the login view can open.
        XwSDK.agreePrivacy();
        bridge.showLoginView();
        idle();
        View loginView = activity.findViewById(ResourceIds.Id.tvGotoLogin);
        assertEquals(View.VISIBLE, loginView.getVisibility());
        loginView.performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(ResourceIds.Id.etUsername)).setText("h5player");
        ((EditText) dialog.findViewById(ResourceIds.Id.etPassword)).setText("pw");
        // The submit button inside the dialog has the same id as the page's login button.
        dialog.findViewById(ResourceIds.Id.tvGotoLogin).performClick();
        // Waits for both the login and the page callback, since they finish separately.
        waitFor(() -> XwSDK.isLogin() && loaded().startsWith("javascript:onLoginSuccess"));
    }

    @Test
    public void loginCallsBackPageAndHidesLoginView() throws Exception {
        loginFromPage();
        idle();
        // The argument between the parentheses is a JS string literal. JSONTokener reads it as a
        // string, and that string is itself the user JSON.
        String arg = loaded().substring("javascript:onLoginSuccess(".length(), loaded().length() - 1);
        JSONObject user = new JSONObject((String) new JSONTokener(arg).nextValue());
        assertEquals(AppInfo.getUserId(), user.getString("userid"));
        assertEquals(AppInfo.getToken(), user.getString("token"));
        assertEquals(View.GONE, activity.findViewById(ResourceIds.Id.tvGotoLogin).getVisibility());
    }

    private InnerPayActivity payFromPage(String json) throws Exception {
        bridge.pay(json);
        Intent[] started = new Intent[1];
        // The one-slot array keeps the started intent that the lambda finds.
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(InnerPayActivity.class, started[0]).setup().get();
    }

    @Test
    public void payReportsOrderCancelOrFailureToPage() throws Exception {
        loginFromPage();
        String json = "{\"price\":\"100\",\"order_id\":\"1232163126731\",\"role_id\":\"654321\",\"server_id\":\"1\"}";
        // Picking WeChat pay ends with onPaySuccess carrying PayManager's order id.
        payFromPage(json).findViewById(ResourceIds.Id.tvWeixin).performClick();
        waitFor(() -> loaded().startsWith("javascript:onPaySuccess"));
        assertTrue(loaded().contains(PayManager.getInstance().getOrderId()));

        // Closing the pay screen shows the cancel toast.
        payFromPage(json).findViewById(ResourceIds.Id.ivClose).performClick();
        idle();
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());

        bridge.onPayFailed("余额不足");
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        int toasts = ShadowToast.shownToastCount();
        // An empty failure message and JSON that cannot be read both show no toast and start no
        // activity.
        bridge.onPayFailed("");
        bridge.pay("not json");
        idle();
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void roleCallsBuildRoleInfoFromJson() throws Exception {
        loginFromPage();
        bridge.onRoleCreate(ROLE);
        idle();
        String toast = ShadowToast.getTextOfLatestToast();
        // The toast lists the main role fields and also holds the extra JSON fields such as vip
        // and profession.
        assertTrue(toast.startsWith("角色创建：roleInfo->roleId=654321, roleName=朱元璋, roleLevel=120"));
        assertTrue(toast.contains("\"vip\":\"6\"") && toast.contains("\"profession\":\"道士\""));

        bridge.onEnterGame(ROLE);
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("进入游戏"));
        bridge.onRoleInfoChange(ROLE);
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("角色信息变化"));
        // exit uploads a type 4 role record with the role id and rolelevelext, then finishes the
        // activity.
        bridge.exit(ROLE);
        waitFor(() -> server.served.stream().anyMatch(t -> t.optInt("type") == 4
                && "654321".equals(t.optString("role")) && "30".equals(t.optString("rolelevelext"))));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logoutAndDeleteReloadPage() throws Exception {
        loginFromPage();
        bridge.logout();
        idle();
        // Logout reloads the page once, and deleting the account reloads it a second time.
        assertEquals(1, shadowOf(webView).getReloadInvocations());

        loginFromPage();
        bridge.deleteAccount();
        idle();
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, shadowOf(webView).getReloadInvocations());

        // A null failure bundle shows "unknown" in the message. A bundle with a message shows that
        // message as it is.
        AppInfo.getChannelSdk().getOnAccountDeleteListener().onFailed(null);
        assertEquals("操作失败（unknown）", ShadowToast.getTextOfLatestToast());
        Bundle failure = new Bundle();
        failure.putString("message", "账号有未完成订单");
        AppInfo.getChannelSdk().getOnAccountDeleteListener().onFailed(failure);
        assertEquals("账号有未完成订单", ShadowToast.getTextOfLatestToast());
    }
}
