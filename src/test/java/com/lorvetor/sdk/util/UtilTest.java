/*
 * Tests a set of small utilities: keyword links in a TextView, ping reachability, network type
 * from connectivity and telephony state, and pairs of helpers in two packages that must give the
 * same results. Network state comes from Robolectric shadows that connect sets before each check.
 * Some results depend on privacy consent and on an activity being in front, so the order of steps
 * inside networkTypeFromConnectivityState matters.
 */
package com.lorvetor.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.lorvetor.sdk.SdkTestCase;
import com.lorvetor.sdk.api.XwSDK;
import com.lorvetor.sdk.data.PrivacyManager;
import com.lorvetor.sdk.runtime.DefaultConfig;
import com.lorvetor.sdk.support.ReyunHelper;
import com.lorvetor.sdk.support.TextResourceReader;
import com.lorvetor.sdk.support.ToastHelper;
import com.lorvetor.sdk.support.XiwanResources;
import com.reyun.sdk.ReYunGame;
import com.solmetix.h5game.NetWorkUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * Keyword links, network info and the helpers kept beside their twins.
 */
public class UtilTest extends SdkTestCase {

    @Test
    public void keywordLinksFirstOccurrenceOnly() {
        TextView view = new TextView(app());
        int[] clicks = new int[1];
        LinkTextUtil.applyKeywordLinks(new LinkTextUtil.LinkTarget<TextView>() {
            public String text() { return "阅读条款与条款说明"; }
            public TextView target() { return view; }
            public LinkTextUtil.Keyword[] keywords() {
                return new LinkTextUtil.Keyword[] {keyword("条款", clicks), keyword("", clicks), keyword("缺失", clicks)};
            }
        });
        Spanned text = (Spanned) view.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        assertEquals(2, text.getSpanStart(spans[0]));
        assertEquals(4, text.getSpanEnd(spans[0]));
        spans[0].onClick(view);
        assertEquals(1, clicks[0]);
        TextPaint paint = new TextPaint();
        spans[0].updateDrawState(paint);
        // The span paints its text with the keyword's color.
        assertEquals(0xFF1E88E5, paint.getColor());
    }

    /**
     * The click count lives in a one-slot array so the anonymous class can change it.
     */
    private static LinkTextUtil.Keyword keyword(String word, int[] clicks) {
        return new LinkTextUtil.Keyword() {
            public String keyword() { return word; }
            public int color() { return 0xFF1E88E5; }
            public void onClick() { clicks[0]++; }
        };
    }

    @Test
    public void pingReachesConfiguredHostOnly() {
        // The reachability check pings DefaultConfig.pingHost. An empty host makes it false, and
        // the host is then set back to the loopback address.
        assertTrue(NetworkUtil.isNetworkReachable(app()));
        DefaultConfig.pingHost = "";
        assertFalse(NetworkUtil.isNetworkReachable(app()));
        DefaultConfig.pingHost = "127.0.0.1";
    }

    /**
     * Marks one network as connected and active, with extra info "cmwap". It registers that
     * network as the mobile network too, and sets the telephony radio type that decides 2G, 3G or
     * 4G.
     */
    private void connect(int type, int radio) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
        shadowOf(info).setExtraInfo("cmwap");
        shadowOf(cm).setActiveNetworkInfo(info);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, info);
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setNetworkType(radio);
    }

    @Test
    public void networkTypeFromConnectivityState() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        connect(ConnectivityManager.TYPE_WIFI, TelephonyManager.NETWORK_TYPE_UNKNOWN);
        // Even on a connected wifi the type is "unknown" before privacy is agreed and an activity
        // is in front.
        assertEquals("unknown", NetworkUtil.getNetworkType(app()));
        XwSDK.agreePrivacy();
        launch(Activity.class);
        assertEquals("wifi", NetworkUtil.getNetworkType(app()));
        assertTrue(NetWorkUtil.isWifiConnection(app()));

        connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
        // The radio type sets the generation: LTE gives 4G, UMTS gives 3G and EDGE gives 2G.
        assertEquals("4G", NetworkUtil.getNetworkType(app()));
        connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS);
        assertEquals("3G", NetWorkUtil.getNetworkType(app()));
        // Both connections carry the "cmwap" extra info, yet only the EDGE one counts as cmwap.
        assertFalse(NetWorkUtil.isCmwap(app()));
        connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE);
        assertEquals("2G", NetworkUtil.getNetworkType(app()));
        assertTrue(NetWorkUtil.isCmwap(app()));

        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // With no active network, the network counts as unavailable.
        assertFalse(NetWorkUtil.isNetworkAvailable(app()));
    }

    @Test
    public void keptTwinsWorkAlike() throws Exception {
        // Both toasts start from a background thread. join and then idle let the main-thread work
        // they post run before the checks.
        Thread background = new Thread(() -> {
            ToastUtil.showShortToast("保存成功");
            ToastHelper.showLongToast("已保存");
        });
        background.start();
        background.join();
        idle();
        // ToastUtil adds a full stop ("。") to the end of the text, while ToastHelper shows the
        // text unchanged.
        assertTrue(ShadowToast.showedToast("保存成功。"));
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());

        String privacy = AssetReader.readAsset(app(), "xw_union_privacy.json");
        assertEquals(privacy, TextResourceReader.readAssetText(app(), "xw_union_privacy.json"));
        assertTrue(privacy.contains(PrivacyUtil.getUserProtocolUrl()));
        assertTrue(PrivacyUtil.isShowPrivacy());
        // The raw resource id is looked up by name at run time.
        int raw = app().getResources().getIdentifier("xiwan_version", "raw", app().getPackageName());
        assertEquals("1.0.1", AssetReader.readRawResource(app(), raw));
        assertEquals("1.0.1", TextResourceReader.readRawText(app(), raw));

        // XiwanResources needs a context before its ids resolve. After that they equal the
        // ResourceIds constants.
        XiwanResources.setContext(app());
        assertNotEquals(0, ResourceIds.Layout.activityDebugPay);
        assertEquals(ResourceIds.Layout.activityDebugPay, XiwanResources.LayoutIds.debugPayLayout);
        assertEquals(ResourceIds.Id.tvAlipay, XiwanResources.IdIds.alipayTextId);
        assertEquals(ResourceIds.Style.xiwanSdkDialog, XiwanResources.StyleIds.dialogStyle);
        assertEquals(ResourceIds.Color.blueLight, XiwanResources.ColorIds.blueLightColor);
        assertNotEquals(0, XiwanResources.ColorIds.blueLightColor);

        // Both encoders write a space as %20 and a plus as %2B, not the "+" form encoding.
        assertEquals("a%20b%2Bc", UrlUtil.encode("a b+c"));
        assertEquals("a%20b%2Bc", com.lorvetor.sdk.support.UrlUtil.urlEncode("a b+c"));

        PrivacyManager.getInstance().setReyunAppId("cached-app");
        PrivacyManager.getInstance().setReyunAdAppKey("cached-ad");
        // With both keys cached, init starts analytics and ad tracking at once.
        ReyunHelper.init(app());
        assertTrue(ReyunHelper.reyunInitialized && ReyunHelper.reyunAdInitialized);
        assertEquals("cached-app", ReYunGame.appKey);
        assertEquals(ReYunGame.getDeviceId(), ReyunHelper.getDeviceId());
    }
}
