/*
 * Lazily builds one shared OkHttpClient, with 15-second read, write and connect timeouts and retry
 * on connection failure, and uses it to fetch a URL's response body as text with optional headers.
 */
package com.lorretec;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HttpClientHolder {
    public static OkHttpClient client;
    public static final Object lock = new Object();

    public static OkHttpClient getClient() {
        // The null check and the build happen under one lock, so concurrent first callers all get
        // the same client.
        synchronized (lock) {
            if (client == null) {
                client = new OkHttpClient.Builder()
                        .readTimeout(15, TimeUnit.SECONDS)
                        .writeTimeout(15, TimeUnit.SECONDS)
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(true)
                        .build();
            }

            return client;
        }
    }

    public static String fetchText(String url, Map<String, String> headers) {
        OkHttpClient client = getClient();
        final Request.Builder builder = new Request.Builder();
        builder.url(url);

        if (headers != null) {
            // addHeader appends, so each map entry becomes its own header line.
            for (String key : headers.keySet()) {
                builder.addHeader(key, headers.get(key));
            }
        }

        Call call = client.newCall(builder.build());
        String result = null;

        // An IOException from the call or the body read leaves result null, so callers see null on
        // network failure.
        try {
            result = call.execute().body().string();
        } catch (IOException e) {
        }

        return result;
    }
}
