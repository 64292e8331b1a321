/*
 * Dialog base that keeps the owning Activity for system services and offers a message queue
 * dispatched to handleUiMessage. Detaching from the window clears every pending callback and
 * message on that queue, so delayed UI messages do not fire after the dialog leaves the screen.
 * Also wraps showing and hiding the soft keyboard. handleBackgroundMessage is an empty hook that
 * BackgroundDialog's worker calls.
 */
package com.lorvetor.sdk.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.WeakReference;

/**
 * 基础的弹窗组件
 */
public class BaseDialog extends Dialog {
    protected Activity mActivity;
    /**
     * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
     * constructs the dialog, and construction fails on a thread without a looper.
     */
    private Handler mUiHandler = new DialogUiHandler(this);

    private static class DialogUiHandler extends Handler {
        private final WeakReference<BaseDialog> dialogRef;

        public DialogUiHandler(BaseDialog dialog) {
            dialogRef = new WeakReference<BaseDialog>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (dialogRef.get() != null)
                dialogRef.get().handleUiMessage(msg);
        }
    }

    public BaseDialog(Activity context) {
        this(context, 0);

    }


    public BaseDialog(Activity context, int themeId) {
        super(context, themeId);
        mActivity = context;
    }

    protected void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) mActivity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // A focused view in this dialog supplies the window token; with nothing focused the call
        // is skipped and the keyboard is left as it is.
        if (getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }


    protected Message obtainUiMessage() {
        return mUiHandler.obtainMessage();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mUiHandler.removeCallbacksAndMessages(null);
    }

    protected void removeUiMessages(int what) {
        mUiHandler.removeMessages(what);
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

    protected void showSoftInput() {
        InputMethodManager imm = (InputMethodManager) mActivity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles rather than shows, so calling this while the keyboard is already up hides it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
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
