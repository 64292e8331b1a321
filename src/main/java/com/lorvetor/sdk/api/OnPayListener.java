/*
 * Payment outcome in one of three forms: success with an order Bundle, failure with a message, or
 * cancel.
 */
package com.lorvetor.sdk.api;

import android.os.Bundle;

/**
 * 支付结果回调
 */
public interface OnPayListener {

    void onPaySuccess(Bundle orderInfo);

    void onPayFailed(String message);

    void onPayCancel();
}
