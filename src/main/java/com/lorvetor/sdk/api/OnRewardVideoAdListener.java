/*
 * Reward video ad events, from load through shown, complete, reward and close; a load failure adds
 * a code and message, and every callback gets an extra Bundle.
 */
package com.lorvetor.sdk.api;

import android.os.Bundle;

/**
 * 激励视频广告回调
 */
public interface OnRewardVideoAdListener {

    void onAdLoadFailed(int code, String message, Bundle extra);

    void onAdLoadSuccess(Bundle extra);

    void onAdShown(Bundle extra);

    void onAdComplete(Bundle extra);

    void onAdReward(Bundle extra);

    void onAdClosed(Bundle extra);
}
