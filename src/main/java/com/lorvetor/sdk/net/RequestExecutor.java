/*
 * Runs each task's doRequest on a cached pool thread and then calls onFinish on that same thread,
 * not the UI thread. A null callback discards the result, and if doRequest throws, the callback is
 * never called.
 */
package com.lorvetor.sdk.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在后台线程执行请求，并在同一线程中回调结果。
 */
public class RequestExecutor {

    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static <T> void execute(final RequestTask<T> task, final RequestCallback<T> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                T result = task.doRequest();
                if (callback != null) {
                    callback.onFinish(result);
                }
            }
        });
    }

    public static abstract class RequestTask<T> {
        protected abstract T doRequest();
    }

    public static abstract class RequestCallback<T> {
        protected abstract void onFinish(T result);
    }
}
