/*
 * Reports the outcome of an account deletion, with details carried in a Bundle.
 */
package com.lorvetor.sdk.api;

import android.os.Bundle;

/**
 * 删除账号回调
 */
public interface OnAccountDeleteListener {

    void onSuccess(Bundle bundle);

    void onFailed(Bundle bundle);
}
