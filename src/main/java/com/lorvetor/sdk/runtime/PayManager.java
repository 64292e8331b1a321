/*
 * Orders a payment from the SDK server and hands the result to the channel plugin. pay starts a
 * PayTracker session and sends the PayInfo fields as command CMD_ORDER through RequestExecutor. It
 * copies the returned order id and pay data into the PayInfo, then posts the channel's pay call
 * through ThreadHelper. A failed reply or unreadable data goes to ThreadHelper.notifyPayFailed
 * instead.
 */
package com.lorvetor.sdk.runtime;

import android.app.Activity;

import com.lorvetor.sdk.api.PayInfo;
import com.lorvetor.sdk.net.RequestExecutor;
import com.lorvetor.sdk.net.RequestExecutor.RequestCallback;
import com.lorvetor.sdk.net.RequestExecutor.RequestTask;
import com.lorvetor.sdk.support.ApiRequest;
import com.lorvetor.sdk.support.ApiRequest.ApiResponse;

import java.util.Hashtable;

import org.json.JSONObject;

/**
 * 支付管理：向服务器下单，成功后交给渠道支付。
 */
public class PayManager {

    public static final int CMD_ORDER = 104;

    private static final PayManager instance = new PayManager();

    /**
     * Volatile because the request callback writes it while getOrderId may read it on another
     * thread.
     */
    private volatile String orderId;

    public static PayManager getInstance() {
        return instance;
    }

    public String getOrderId() {
        return orderId;
    }

    public void pay(final Activity activity, final PayInfo payInfo) {
        // Clears the apps chosen during any earlier payment before this order starts.
        PayTracker.begin();
        // Hashtable rejects null values, so each PayInfo getter below must return non-null or put
        // throws NullPointerException.
        final Hashtable<String, Object> params = new Hashtable<String, Object>();
        params.put("price", payInfo.getPrice());
        params.put("productid", payInfo.getProductId());
        params.put("productname", payInfo.getProductName());
        params.put("serverid", payInfo.getServerId());
        params.put("servername", payInfo.getServerName());
        params.put("roleid", payInfo.getRoleId());
        params.put("rolename", payInfo.getRoleName());
        params.put("cporderid", payInfo.getOrderId());
        params.put("ext", payInfo.getExt());

        RequestExecutor.execute(new RequestTask<ApiResponse>() {
            @Override
            protected ApiResponse doRequest() {
                return new ApiRequest().send(CMD_ORDER, params);
            }
        }, new RequestCallback<ApiResponse>() {
            @Override
            protected void onFinish(ApiResponse response) {
                if (!response.isSuccess()) {
                    ThreadHelper.notifyPayFailed(response.getRespMsg());
                    return;
                }
                try {
                    // optString turns missing keys into empty strings. Only data that isn't a JSON
                    // object, such as the "" left for null data, reaches the catch.
                    JSONObject data = new JSONObject(response.getData());
                    orderId = data.optString("orderid");
                    payInfo.setServerOrderId(orderId);
                    payInfo.setServerPayData(data.optString("paydata"));
                    payInfo.setServerExt(data.optString("ext"));
                } catch (Exception e) {
                    ThreadHelper.notifyPayFailed("订单数据错误");
                    return;
                }
                ThreadHelper.post(new Runnable() {
                    @Override
                    public void run() {
                        AppInfo.getChannelSdk().pay(activity, payInfo);
                    }
                });
            }
        });
    }
}
