/*
 * Drives the privacy dialog through XwSDK.showPrivacyDialog and checks what each choice reports.
 * Agreeing calls the listener with true, survives an SDK restart, reaches the channel and leaves
 * the config directory in place. Disagreeing reports false, the two text links open the configured
 * protocol URLs, and with a missing config asset no dialog appears.
 */
package com.lorvetor.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.lorvetor.sdk.RecordingListener;
import com.lorvetor.sdk.RecordingPlugin;
import com.lorvetor.sdk.SdkTestCase;
import com.lorvetor.sdk.dialog.PrivacyDialog;
import com.lorvetor.sdk.runtime.AppInfo;
import com.lorvetor.sdk.runtime.SdkBootstrap;
import com.lorvetor.sdk.util.PrivacyUtil;
import com.lorvetor.sdk.util.ResourceIds;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The privacy dialog and the agreement it records.
 */
public class PrivacyTest extends SdkTestCase {

    private final RecordingListener listener = new RecordingListener();

    /**
     * Idles the main looper so the dialog is shown before it is read; returns the latest dialog
     * Robolectric saw, which is null when none has been shown.
     */
    private Dialog showDialog(Activity activity) {
        XwSDK.showPrivacyDialog(activity, listener);
        idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void agreeRecordsChoiceRunsDeferredInitAndTellsChannel() throws Exception {
        // Marked mounted before agreeing, since the test later expects SdkBootstrap.configDir to
        // exist as a directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        RecordingPlugin channel = new RecordingPlugin(app());
        AppInfo.setSDKPlugin(channel);
        Activity activity = launch(Activity.class);

        Dialog dialog = showDialog(activity);
        assertTrue(dialog instanceof PrivacyDialog);
        assertTrue(PrivacyDialog.sPrivacyShowing);
        // A second call while the dialog is showing must not open another one: the latest dialog
        // stays the same instance.
        XwSDK.showPrivacyDialog(activity, listener);
        idle();
        assertSame(dialog, ShadowDialog.getLatestDialog());

        dialog.findViewById(ResourceIds.Id.tvAgree).performClick();
        idle();
        assertEquals(Arrays.asList("privacy:true"), listener.events);
        assertTrue(XwSDK.isAgreePrivacy());
        assertFalse(PrivacyDialog.sPrivacyShowing);
        // Both onAgreePrivacy overloads reach the channel, the no-argument one first.
        assertEquals(Arrays.asList("onAgreePrivacy", "onAgreePrivacy:true"), channel.calls);
        assertTrue(new File(SdkBootstrap.configDir).isDirectory());

        // Restarting the SDK with the same config checks that the agreement outlives the restart.
        startWithConfig("xw_union_config.json");
        assertTrue(XwSDK.isAgreePrivacy());
        // Once agreed, showing the dialog again opens no new dialog and reports true straight
        // away, so the listener now holds two entries.
        showDialog(activity);
        assertEquals(Arrays.asList("privacy:true", "privacy:true"), listener.events);
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void disagreeReportsFalse() {
        Dialog dialog = showDialog(launch(Activity.class));
        dialog.findViewById(ResourceIds.Id.tvDisagree).performClick();
        idle();
        assertEquals(Arrays.asList("privacy:false"), listener.events);
        assertFalse(XwSDK.isAgreePrivacy());
    }

    @Test
    public void protocolLinksOpenConfiguredUrls() {
        Activity activity = launch(Activity.class);
        TextView content = showDialog(activity).findViewById(ResourceIds.Id.tvContent);
        Spanned text = (Spanned) content.getText();
        // The content text carries exactly two clickable spans: the first opens the user protocol
        // URL and the second the privacy protocol URL, each as an ACTION_VIEW intent started from
        // the activity.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(content);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(PrivacyUtil.getUserProtocolUrl(), opened.getDataString());
        links[1].onClick(content);
        assertEquals(PrivacyUtil.getPrivacyProtocolUrl(), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void beforeInitNothingHappens() throws Exception {
        // A config asset that does not exist leaves the SDK uninitialised, so showPrivacyDialog
        // shows nothing and never calls the listener.
        startWithConfig("no_such_config.json");
        assertNull(showDialog(launch(Activity.class)));
        assertTrue(listener.events.isEmpty());
    }
}
