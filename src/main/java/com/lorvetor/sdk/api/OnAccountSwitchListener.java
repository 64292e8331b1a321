package com.lorvetor.sdk.api;

/**
 * 切换账号监听，渠道在切换账号时回调。
 */
public interface OnAccountSwitchListener {
}
