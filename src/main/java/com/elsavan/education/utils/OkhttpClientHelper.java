package com.elsavan.education.utils;

import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plain OkHttp downloads (installers, exam tickets) outside Retrofit.
 */
public class OkhttpClientHelper {

    private static OkHttpClient client;

    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30L, TimeUnit.SECONDS)
                    .readTimeout(30L, TimeUnit.SECONDS)
                    .writeTimeout(30L, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /**
     * Enqueues a GET of url. callback gets the response on an OkHttp thread; while its body is
     * read, listener gets the progress.
     */
    public static void downloadFile(String url, Callback callback, final ProgressResponseBody.ProgressListener listener) {
        OkHttpClient downloadClient = getClient().newBuilder()
                .addNetworkInterceptor(chain -> {
                    Response originalResponse = chain.proceed(chain.request());
                    return originalResponse.newBuilder()
                            .body(new ProgressResponseBody(originalResponse.body(), listener))
                            .build();
                })
                .build();
        Request request = new Request.Builder().url(url).get().build();
        downloadClient.newCall(request).enqueue(callback);
    }
}
