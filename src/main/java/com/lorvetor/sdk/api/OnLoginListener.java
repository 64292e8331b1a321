/*
 * Login outcome: a user-data Bundle on success, or message text on failure.
 */
package com.lorvetor.sdk.api;

import android.os.Bundle;

/**
 * 登录结果回调
 */
public interface OnLoginListener {

    void onLoginSuccess(Bundle userInfo);

    void onLoginFailed(String message);
}
