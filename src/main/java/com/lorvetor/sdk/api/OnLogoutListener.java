/*
 * Single logout callback; AbsSDKPlugin stores one and hands it out through its getter.
 */
package com.lorvetor.sdk.api;

import android.os.Bundle;

/**
 * 注销回调
 */
public interface OnLogoutListener {

    void onLogout(Bundle bundle);
}
