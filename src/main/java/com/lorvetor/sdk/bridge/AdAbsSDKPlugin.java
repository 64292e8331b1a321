/*
 * Fetches the server's list of ad slot entries and lets subclasses look them up by position. Both
 * getAdInfo variants run AdInfoApi.fetch through RequestExecutor. In the callback they replace the
 * shared mAdInfoList and log each entry through debug, and the variant taking a listener also
 * reports whether any slots came back. getAdCount, getAdId and getAdInfo(int) read that list, so
 * they return -1 or null until a fetch succeeds.
 */
package com.lorvetor.sdk.bridge;

import android.app.Activity;
import android.content.Context;

import com.lorvetor.sdk.account.AccountInfo;
import com.lorvetor.sdk.api.OnEventChainListener;
import com.lorvetor.sdk.api.OnRewardVideoAdListener;
import com.lorvetor.sdk.net.RequestExecutor;
import com.lorvetor.sdk.net.RequestExecutor.RequestCallback;
import com.lorvetor.sdk.net.RequestExecutor.RequestTask;
import com.lorvetor.sdk.support.AdInfoApi;
import com.lorvetor.sdk.support.AdInfoApi.AdInfoResponse;

import java.util.ArrayList;
import java.util.List;

public abstract class AdAbsSDKPlugin extends AbsSDKPlugin {
    /**
     * Null means no successful fetch yet or the last fetch failed, while an empty list means the
     * fetch succeeded with no slots. Each fetch replaces the reference.
     */
    private List<AccountInfo> mAdInfoList;

    public AdAbsSDKPlugin(Context context) {
        super(context);
    }

    /**
     * Does nothing here, so no listener callback fires unless a subclass overrides it, as
     * DebugPlugin does.
     */
    public void onShowRewardAd(final Activity activity, final int index,
            final OnRewardVideoAdListener listener) {

    }

    protected int getAdCount() {
        // Tells the two empty states apart: -1 before a successful fetch or after a failed one, 0
        // when the server succeeded but sent no slots.
        return mAdInfoList != null ? mAdInfoList.size() : -1;
    }

    protected String getAdId(int index) {
        // Only the upper bound is checked, so callers must pass a non-negative index. An index at
        // or past the end, or a null entry, yields null.
        if (mAdInfoList != null && index < mAdInfoList.size()) {
            AccountInfo info = mAdInfoList.get(index);
            if (info != null) {
                // The slot id is the entry's token.
                return info.getToken();
            }
        }
        return null;
    }

    protected void getAdInfo() {
        // This method returns at once, and mAdInfoList changes only when onFinish runs.
        RequestExecutor.execute(new RequestTask<AdInfoResponse>() {
            @Override
            protected AdInfoResponse doRequest() {
                AdInfoApi api = new AdInfoApi();
                return api.fetch();
            }
        }, new RequestCallback<AdInfoResponse>() {
            @Override
            protected void onFinish(AdInfoResponse response) {
                if (response != null && response.isSuccess()) {
                    // A successful response without a list is stored as an empty list, so
                    // getAdCount reports 0 rather than -1.
                    mAdInfoList = response.getAdInfos() != null ?
                            response.getAdInfos() : new ArrayList<>();
                } else {
                    // Any failure, including a null response, drops the previously fetched slots.
                    mAdInfoList = null;
                }
                if (mAdInfoList != null && mAdInfoList.size() > 0) {
                    int size =  mAdInfoList.size();
                    for (int i = 0; i < size; i++) {
                        AccountInfo accountInfo = mAdInfoList.get(i);
                        if (accountInfo != null) {
                            // Log numbering is 1-based, so the entry at index 0 is logged as
                            // getAdInfo->1.
                            debug("getAdInfo->" + (i + 1) + "->index:" + accountInfo.getUserId()
                                    + ",name:" + accountInfo.getUserName() + ",info:"
                                    + accountInfo.getToken());
                        } else {
                            debug("getAdInfo->" + (i + 1) + "->null");
                        }
                    }
                } else {
                    debug("getAdInfo->no AdInfoList");
                }
            }
        });
    }

    protected void getAdInfo(final OnEventChainListener onEventChainListener) {
        RequestExecutor.execute(new RequestTask<AdInfoResponse>() {
            @Override
            protected AdInfoResponse doRequest() {
                AdInfoApi api = new AdInfoApi();
                return api.fetch();
            }
        }, new RequestCallback<AdInfoResponse>() {
            @Override
            protected void onFinish(AdInfoResponse response) {
                if (response != null && response.isSuccess()) {
                    mAdInfoList = response.getAdInfos() != null ?
                            response.getAdInfos() : new ArrayList<>();
                } else {
                    mAdInfoList = null;
                }
                if (mAdInfoList != null && mAdInfoList.size() > 0) {
                    int size =  mAdInfoList.size();
                    for (int i = 0; i < size; i++) {
                        AccountInfo accountInfo = mAdInfoList.get(i);
                        if (accountInfo != null) {
                            debug("getAdInfo->" + (i + 1) + "->index:" + accountInfo.getUserId()
                                    + ",name:" + accountInfo.getUserName() + ",info:"
                                    + accountInfo.getToken());
                        } else {
                            debug("getAdInfo->" + (i + 1) + "->null");
                        }
                    }
                } else {
                    debug("getAdInfo->no AdInfoList");
                }
                if (onEventChainListener != null) {
                    // Success needs at least one entry, so a successful response with no slots is
                    // reported as false, the same as a failed request.
                    if (mAdInfoList != null && mAdInfoList.size() > 0) {
                        onEventChainListener.onExecute(true,
                                "获取广告位参数信息成功（有配置广告位）");
                    } else {
                        onEventChainListener.onExecute(false,
                                "获取广告位参数信息失败（或未配置广告位）");
                    }
                }
            }
        });
    }

    protected AccountInfo getAdInfo(int index) {
        // Returns the stored AccountInfo reference itself, under the same bounds rule as getAdId.
        if (mAdInfoList != null && index < mAdInfoList.size()) {
            AccountInfo accountInfo = mAdInfoList.get(index);
            if (accountInfo != null) {
                return accountInfo;
            }
        }
        return null;
    }
}
