/*
 * An OkHttp interceptor that times each call down the chain and logs the request URL with the
 * elapsed milliseconds.
 */
package com.zalsara.utils;

import com.alnelin.common.utils.ALog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs how long each request takes.
 */
public class NetworkTimeConsumingInterceptor implements Interceptor {

    private static final String TAG = "NetworkTimeConsuming";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        try {
            return chain.proceed(request);
        } finally {
            // Integer division truncates: 2,499,999 ns logs as 2 ms.
            ALog.i(TAG, request.url() + " consuming time " + (System.nanoTime() - start) / 1000000 + " [ms]");
        }
    }
}
