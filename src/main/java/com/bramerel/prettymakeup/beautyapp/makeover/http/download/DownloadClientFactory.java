/*
 * Builds a new OkHttp client for downloads that stops connecting after 15 seconds and stops a
 * stalled read after 30 seconds.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.http.download;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The OkHttp client FileDownloader's connections go through.
 */
public class DownloadClientFactory {

    public static OkHttpClient create() {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }
}
