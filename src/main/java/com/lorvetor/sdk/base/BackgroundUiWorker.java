/*
 * Gives a subclass two message queues: one on the main looper that feeds handleUiMessage, and one
 * on a dedicated HandlerThread, started in the constructor, that feeds handleBackgroundMessage. A
 * subclass can do slow work in handleBackgroundMessage and pass results to the UI thread through
 * sendUiMessage, so data crosses threads only as messages. destroy quits the worker looper and
 * nothing restarts it, so background sends after destroy are not delivered.
 */
package com.lorvetor.sdk.base;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 工作类，分别在主UI线程与后台线程中派发任务
 */
public abstract class BackgroundUiWorker {


    /**
     * Bound to the main looper explicitly, so the worker can be built on any thread and UI
     * messages still run on the main thread.
     */
    private Handler mUiHandler = new FrameworkUiHandler(this); // 用于在UI线程中间进行派发任务

    /**
     * Both handler classes are static and hold the worker weakly, so queued messages do not keep
     * it from being collected; once it is gone, their messages are silently dropped.
     */
    private static class FrameworkUiHandler extends Handler {
        private final WeakReference<BackgroundUiWorker> workerRef;

        public FrameworkUiHandler(BackgroundUiWorker worker) {
            super(Looper.getMainLooper());
            workerRef = new WeakReference<BackgroundUiWorker>(worker);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (workerRef.get() != null)
                workerRef.get().handleUiMessage(msg);
        }
    }

    private HandlerThread mHandlerThread = null;
    private FrameworkBackgroundHandler mBackgroundHandler = null; // 用于处理后台任务的Handler，在子线程中运行

    private static class FrameworkBackgroundHandler extends Handler {
        private final WeakReference<BackgroundUiWorker> workerRef;

        FrameworkBackgroundHandler(BackgroundUiWorker worker, Looper looper) {
            super(looper);
            workerRef = new WeakReference<BackgroundUiWorker>(worker);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (workerRef.get() != null) {
                workerRef.get().handleBackgroundMessage(msg);
            }
        }
    }

    public BackgroundUiWorker() {
        //在后台线程中处理，创建一个handler
        mHandlerThread = new HandlerThread("background worker:" + this.getClass().getSimpleName());
        // The thread is started before getLooper on the next line, which blocks until the new
        // thread has its looper ready.
        mHandlerThread.start();
        mBackgroundHandler = new FrameworkBackgroundHandler(this, mHandlerThread.getLooper());
    }

    /**
     * Quitting discards pending background messages without running them. Messages already queued
     * on the main looper are not removed and can still reach handleUiMessage.
     */
    protected void destroy() {
        if (mBackgroundHandler != null && mBackgroundHandler.getLooper() != null) {
            mBackgroundHandler.getLooper().quit();
        }
    }

    protected Message obtainBackgroundMessage() {
        return mBackgroundHandler.obtainMessage();
    }

    protected Message obtainUiMessage() {
        return mUiHandler.obtainMessage();
    }

    protected void removeBackgroundMessages(int what) {
        mBackgroundHandler.removeMessages(what);
    }

    protected void removeUiMessages(int what) {
        mUiHandler.removeMessages(what);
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

    protected void sendEmptyUiMessage(int what) {
        mUiHandler.sendEmptyMessage(what);
    }

    protected void sendEmptyUiMessageDelayed(int what, long delay) {
        mUiHandler.sendEmptyMessageDelayed(what, delay);
    }

    protected void sendUiMessage(Message msg) {
        mUiHandler.sendMessage(msg);
    }

    protected void sendUiMessageDelayed(Message msg, long delay) {
        mUiHandler.sendMessageDelayed(msg, delay);
    }

    /**
     * 自行复写该方法，处理UI事件
     */
    public void handleUiMessage(Message msg) {

    }

    /**
     * 对应需要在后台真正执行的动作。子类可自行复写。
     */
    public void handleBackgroundMessage(Message msg) {

    }
}
