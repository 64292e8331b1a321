/*
 * Single callback that reports whether an event chain ran, with a message.
 */
package com.lorvetor.sdk.api;

/**
 * 事件链执行结果回调
 */
public interface OnEventChainListener {

    void onExecute(boolean success, String message);
}
