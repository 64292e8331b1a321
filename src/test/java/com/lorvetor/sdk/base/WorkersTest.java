/*
 * Checks that BackgroundUiWorker and BackgroundDialog run background messages off the main thread
 * and UI messages on it, each handler recording the thread it ran on. The dialog also drops UI
 * messages once detached and handles them again after it is shown.
 */
package com.lorvetor.sdk.base;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Message;

import com.lorvetor.sdk.SdkTestCase;

import java.time.Duration;

import org.junit.Test;

/**
 * Work goes to the background thread, results to the main thread.
 */
public class WorkersTest extends SdkTestCase {

    /**
     * Its background handler posts UI message 2, so one background message produces one UI call
     * and the test can compare both threads.
     */
    static class Worker extends BackgroundUiWorker {
        volatile Thread background;
        volatile Thread ui;

        @Override
        public void handleBackgroundMessage(Message msg) {
            background = Thread.currentThread();
            sendEmptyUiMessage(2);
        }

        @Override
        public void handleUiMessage(Message msg) {
            ui = Thread.currentThread();
        }
    }

    static class WorkerDialog extends BackgroundDialog {
        volatile Thread background;
        volatile Thread ui;

        WorkerDialog(Activity activity) {
            super(activity);
        }

        @Override
        public void handleBackgroundMessage(Message msg) {
            background = Thread.currentThread();
            sendEmptyUiMessage(2);
        }

        @Override
        public void handleUiMessage(Message msg) {
            ui = Thread.currentThread();
        }
    }

    @Test
    public void workerRunsBackgroundThenUi() throws Exception {
        Worker worker = new Worker();
        worker.sendEmptyBackgroundMessage(1);
        // waitFor is needed because the background handler runs on another thread; idling the main
        // looper alone would not wait for it.
        waitFor(() -> worker.ui != null);
        assertSame(Looper.getMainLooper().getThread(), worker.ui);
        assertNotSame(worker.ui, worker.background);
    }

    @Test
    public void dialogRunsBackgroundThenUiUntilDetached() throws Exception {
        WorkerDialog dialog = new WorkerDialog(launch(Activity.class));
        dialog.sendEmptyBackgroundMessage(1);
        waitFor(() -> dialog.ui != null);
        assertSame(Looper.getMainLooper().getThread(), dialog.ui);
        assertNotSame(dialog.ui, dialog.background);

        dialog.ui = null;
        dialog.sendEmptyUiMessageDelayed(3, 100);
        // The delayed message is queued before detaching; idling 200 ms passes its 100 ms delay,
        // and ui staying null shows it was dropped.
        dialog.onDetachedFromWindow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNull(dialog.ui);

        // Showing the dialog attaches it again, so a new background message once more reaches
        // handleUiMessage.
        dialog.show();
        idle();
        dialog.sendEmptyBackgroundMessage(1);
        waitFor(() -> dialog.ui != null);
    }
}
