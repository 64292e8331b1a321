/*
 * Delivers an in-game function result as a success flag, a message and a data string.
 */
package com.lorvetor.sdk.api;

/**
 * 游戏内功能结果回调
 */
public interface OnFunctionListener {

    void onResult(boolean success, String message, String data);
}
