/*
 * Runs remote commands identified by an integer code, allowing at most one outstanding request per
 * code, and hands each result to a listener on the main thread. request registers the caller's
 * listener and, if it can flip the code's in-flight flag from false to true, sends an ApiRequest
 * through RequestExecutor. ResponseCallback then posts a ResultRunnable through ThreadHelper,
 * which looks up the listener and clears the flag. The singleton's two maps are keyed by the
 * command's decimal string and are shared between the caller's thread and the main thread.
 */
package com.lorvetor.sdk.runtime;

import android.text.TextUtils;

import com.lorvetor.sdk.api.OnFunctionListener;
import com.lorvetor.sdk.net.RequestExecutor;
import com.lorvetor.sdk.net.RequestExecutor.RequestCallback;
import com.lorvetor.sdk.net.RequestExecutor.RequestTask;
import com.lorvetor.sdk.support.ApiRequest;
import com.lorvetor.sdk.support.ApiRequest.ApiResponse;

import java.util.Hashtable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class FunctionManager {

    /**
     * Eager singleton created when the class loads; the private constructor keeps it the only
     * instance.
     */
    private final static FunctionManager instance = new FunctionManager();

    /**
     * One flag per command code, true while a request for it is outstanding; entries are created
     * on first use and never removed.
     */
    protected ConcurrentHashMap<String, AtomicBoolean> inFlight;
    /**
     * Holds the last listener passed for each code; entries are overwritten but never removed, so
     * a result arriving later reuses whatever was stored last.
     */
    protected ConcurrentHashMap<String, OnFunctionListener> listeners;

    private FunctionManager() {

        inFlight = new ConcurrentHashMap<String, AtomicBoolean>();
        listeners = new ConcurrentHashMap<String, OnFunctionListener>();
    }

    public static FunctionManager getInstance()
    {
        return instance;
    }

    public void request(final int cmd, Hashtable<String, Object> params, OnFunctionListener functionListener) {

        String strCmd = String.valueOf(cmd);
        AtomicBoolean status = inFlight.get(strCmd);

        if(status == null) {

            AtomicBoolean created = new AtomicBoolean(false);
            // putIfAbsent settles a race where two threads create a flag for the same code at
            // once: the loser adopts the winner's flag, so both compete on one compareAndSet.
            status = inFlight.putIfAbsent(strCmd, created);
            if (status == null) {
                status = created;
            }
        }

        // The latest listener for a command receives the result; only one request per command runs at a time.
        listeners.put(strCmd, functionListener);

        // Only the caller that flips the flag sends; the others return without sending, and their
        // listener has already replaced the earlier one.
        if(status.compareAndSet(false, true)) {

            Hashtable<String, Object> requestParams = params;
            if(requestParams == null) {

                requestParams = new Hashtable<String, Object>();
            }

            // The command is added to the caller's own table, so a non-null params map is modified
            // in place.
            requestParams.put("cmd", cmd);

            final Hashtable<String, Object> finalParams = requestParams;
            RequestExecutor.execute(new RequestTask<ApiResponse>() {

                @Override
                protected ApiResponse doRequest() {

                    return new ApiRequest().send(cmd, finalParams);
                }
            }, new ResponseCallback(this));
        }
    }

    class ResponseCallback extends RequestCallback<ApiResponse>
    {
        final FunctionManager manager;


        ResponseCallback(FunctionManager manager) {
            this.manager = manager;
        }

        @Override
        protected void onFinish(ApiResponse result) {

            // Delivery is moved to the main thread so listeners never run on the executor's
            // thread.
            ThreadHelper.post(new ResultRunnable(this, result));
        }

        class ResultRunnable implements Runnable {

            final ResponseCallback callback;
            final ApiResponse response;

            ResultRunnable(ResponseCallback callback, ApiResponse response) {

                this.callback = callback;
                this.response = response;
            }

            @Override
            public void run() {
                // The key comes from the cmd carried in the response, not the one captured by
                // request.
                OnFunctionListener listener = callback.manager.listeners.get(String.valueOf(response.getCmd()));

                if(response.isSuccess()) {

                    if(listener != null) {

                        // A null or empty server message is replaced by a fixed default success
                        // text; the failure branch does the same with its own text.
                        String respMsg = (!TextUtils.isEmpty(response.getRespMsg())) ?
                                response.getRespMsg() : "操作成功。";
                        listener.onResult(true, respMsg, response.getData());
                    }
                } else {

                    if(listener != null) {

                        String respMsg = (!TextUtils.isEmpty(response.getRespMsg())) ?
                                response.getRespMsg() : "操作失败。";
                        listener.onResult(false, respMsg, response.getData());
                    }
                }

                // The flag is reset only after the listener returns, so a request for the same
                // command made from inside onResult still sees it set and is not sent.
                AtomicBoolean status = callback.manager.inFlight.get(String.valueOf(response.getCmd()));
                if(status != null) {

                    status.compareAndSet(true, false);
                }
            }
        }
    }
}
