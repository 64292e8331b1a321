/*
 * Single exit callback; the default AbsSDKPlugin.exit calls it before finishing all activities.
 */
package com.lorvetor.sdk.api;

/**
 * 退出回调
 */
public interface OnExitListener {

    void onSdkExit();
}
