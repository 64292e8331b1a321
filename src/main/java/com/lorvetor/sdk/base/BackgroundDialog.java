/*
 * Extends BaseDialog with a private worker thread, so a subclass can queue messages that run
 * handleBackgroundMessage off the UI thread. Construction starts the worker. Detaching from the
 * window quits its looper and clears the thread reference, and attaching again starts a fresh
 * worker when that reference is null. The send, remove and obtain helpers all forward to the
 * handler bound to the worker's looper.
 */
package com.lorvetor.sdk.base;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 后台线程相关的弹窗组件基类
 * 包含一个内部类，DialogBackgroundHandler，该类为后台线程的处理器，由Handler + HandleThread构成
 */
public class BackgroundDialog extends BaseDialog {
    private HandlerThread mHandlerThread = null;

    private DialogBackgroundHandler mBackgroundHandler = null; // 用于处理后台任务的Handler，在子线程中运行

    /**
     * Runs each queued message on the worker looper and forwards it to the dialog. The weak
     * reference lets a dismissed dialog be collected while messages are pending; messages that
     * arrive after that are dropped.
     */
    private static class DialogBackgroundHandler extends Handler {
        private final WeakReference<BackgroundDialog> dialogRef;

        DialogBackgroundHandler(BackgroundDialog dialog, Looper looper) {
            super(looper);
            dialogRef = new WeakReference<BackgroundDialog>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (dialogRef.get() != null) {
                dialogRef.get().handleBackgroundMessage(msg);
            }
        }
    }

    public BackgroundDialog(Activity context) {
        this(context, 0);
    }

    public BackgroundDialog(Activity context, int themeId) {
        super(context, themeId);

        startWorker();
    }

    /**
     * The thread is named after the concrete subclass. getLooper waits until the started thread
     * has prepared its looper, so start must come before it.
     */
    private void startWorker() {
        mHandlerThread = new HandlerThread("dialog worker:" + this.getClass().getSimpleName());
        mHandlerThread.start();
        mBackgroundHandler = new DialogBackgroundHandler(this, mHandlerThread.getLooper());
    }

    protected Message obtainBackgroundMessage() {
        return mBackgroundHandler.obtainMessage();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The worker quits on detach, so a dialog that is shown again starts a new one.
        if (mHandlerThread == null) {
            startWorker();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mBackgroundHandler != null && mBackgroundHandler.getLooper() != null) {
            mBackgroundHandler.getLooper().quit();
            mHandlerThread = null;
        }
    }

    protected void removeBackgroundMessages(int what) {
        mBackgroundHandler.removeMessages(what);
    }


    protected void sendBackgroundMessage(Message msg) {
        mBackgroundHandler.sendMessage(msg);
    }

    protected void sendBackgroundMessageDelayed(Message msg, long delay) {
        mBackgroundHandler.sendMessageDelayed(msg, delay);
    }

    protected void sendEmptyBackgroundMessage(int what) {
        mBackgroundHandler.sendEmptyMessage(what);
    }

    protected void sendEmptyBackgroundMessageDelayed(int what, long delay) {
        mBackgroundHandler.sendEmptyMessageDelayed(what, delay);
    }


}
