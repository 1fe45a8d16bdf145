package com.facebook.adx.api;

import com.facebook.adx.commons.Constant;
import com.facebook.adx.commons.LogUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Observable;

/**
 * Requests to the library's server (its domain is hidden, see Constant.API_DOMAIN).
 */
public class SdkApi {
    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded");
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    /** Posts an action request; emits the response body, or an error when the server can't be reached. */
    public static Observable<String> requestWithAction(String data) {
        return Observable.fromCallable(() -> post("https://" + Constant.API_DOMAIN + "/api", data));
    }

    /** Posts data to a URL in the background; the answer is not used. */
    public static void request(String url, String data) {
        new Thread(() -> {
            try {
                post(url, data);
            } catch (Exception e) {
                LogUtils.log("#Request failed: " + e.getMessage());
            }
        }).start();
    }

    private static String post(String url, String data) throws Exception {
        Request request = new Request.Builder().url(url).post(RequestBody.create(FORM, data)).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new java.io.IOException("HTTP " + response.code());
            }
            return response.body().string();
        }
    }
}
