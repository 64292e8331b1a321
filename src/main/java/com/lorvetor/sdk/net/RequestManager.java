/*
 * Sends a synchronous POST with OkHttp, so it must run off the main thread. The body comes from
 * the spec, or is form-encoded from buildQuery when the spec has none. Headers are added, and a
 * per-call client applies the spec's timeouts. A non-2xx status becomes an IOException; otherwise
 * the body bytes go to the listener. Any failure is logged, shown as a toast unless silent is set,
 * and thrown again.
 */
package com.lorvetor.sdk.net;

import com.lorvetor.sdk.base.BaseResponse;
import com.lorvetor.sdk.util.Logger;
import com.lorvetor.sdk.util.ToastUtil;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 同步发送网络请求，需在子线程中调用。
 */
public class RequestManager {

    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");

    /**
     * Shared base client; newBuilder below makes per-call copies that share its connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static void send(RequestSpec spec, ResponseListener<?> listener) throws Exception {
        send(spec, listener, false);
    }

    /**
     * 以表单POST发送请求，响应数据交给listener；失败时抛出异常，silent为false时同时提示请求失败。
     */
    public static void send(RequestSpec spec, ResponseListener<?> listener, boolean silent) throws Exception {
        try {
            RequestBody body = spec.getBody() != null ? spec.getBody() : RequestBody.create(FORM, spec.buildQuery());
            Request.Builder builder = new Request.Builder().url(spec.getBaseUrl()).post(body);
            if (spec.getHeaders() != null) {
                for (Map.Entry<String, String> header : spec.getHeaders().entrySet()) {
                    builder.addHeader(header.getKey(), header.getValue());
                }
            }
            // Timeouts are in seconds; for example, a spec value of 10 allows 10 seconds each to
            // connect and to read.
            OkHttpClient callClient = client.newBuilder()
                    .connectTimeout(spec.getConnectTimeout(), TimeUnit.SECONDS)
                    .readTimeout(spec.getReadTimeout(), TimeUnit.SECONDS)
                    .build();
            // try-with-resources closes the response even when the status check throws.
            try (Response response = callClient.newCall(builder.build()).execute()) {
                // isSuccessful covers status 200 to 299; a 404, for example, becomes "http 404".
                if (!response.isSuccessful()) {
                    throw new IOException("http " + response.code());
                }
                listener.setResponseBytes(response.body().bytes());
            }
        } catch (Exception e) {
            Logger.log("--request failed: " + e);
            if (!silent) {
                ToastUtil.showShortToast(BaseResponse.REQUEST_FAILED_MSG);
            }
            // The exception is thrown again after the toast, so callers still see the failure.
            throw e;
        }
    }
}
