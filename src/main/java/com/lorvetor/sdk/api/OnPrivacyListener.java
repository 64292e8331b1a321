/*
 * Receives the privacy choice; PrivacyDialog passes true on agree and false on disagree.
 */
package com.lorvetor.sdk.api;

/**
 * 隐私协议结果回调
 */
public interface OnPrivacyListener {

    void onResult(boolean isClickConfirm);
}
