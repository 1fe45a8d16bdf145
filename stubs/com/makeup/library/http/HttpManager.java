// Stand-in for the vendor HTTP library's HttpManager: sends an ApiRequest.Builder with OkHttp (GET with a query,
// POST with a form body), reads the {code, message, data} envelope with Gson into the request's result type and
// hands it to the callback on the main thread. No answer (no network, HTTP error, unreadable body) gives an
// envelope whose code is not "0".
package com.makeup.library.http;

import android.os.Handler;
import android.os.Looper;

import com.bramerel.prettymakeup.beautyapp.makeover.http.ApiRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpManager {

    private static final HttpManager INSTANCE = new HttpManager();

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();

    private final Gson gson = new Gson();

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    public <T> void get(ApiRequest.Builder<?> request, HttpCallback<T> callback) {
        HttpUrl url = HttpUrl.parse(request.getUrl());
        if (url == null) {
            deliver(callback, failure("bad url " + request.getUrl()));
            return;
        }
        HttpUrl.Builder urlBuilder = url.newBuilder();
        for (Map.Entry<String, String> param : request.getParams().entrySet()) {
            urlBuilder.addQueryParameter(param.getKey(), param.getValue());
        }
        send(new Request.Builder().url(urlBuilder.build()).get().build(), request.getResultType(), callback);
    }

    public <T> void post(ApiRequest.Builder<?> request, HttpCallback<T> callback) {
        HttpUrl url = HttpUrl.parse(request.getUrl());
        if (url == null) {
            deliver(callback, failure("bad url " + request.getUrl()));
            return;
        }
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> param : request.getParams().entrySet()) {
            body.add(param.getKey(), param.getValue());
        }
        send(new Request.Builder().url(url).post(body.build()).build(), request.getResultType(), callback);
    }

    private <T> void send(Request request, Class<?> resultType, HttpCallback<T> callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, failure(String.valueOf(e)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                DataModel<T> model;
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        model = failure("HTTP " + response.code());
                    } else {
                        Type type = TypeToken.getParameterized(DataModel.class,
                                resultType != null ? resultType : Object.class).getType();
                        model = gson.fromJson(body.string(), type);
                        if (model == null) {
                            model = failure("empty answer");
                        }
                    }
                } catch (Exception e) {
                    model = failure(String.valueOf(e));
                }
                deliver(callback, model);
            }
        });
    }

    private static <T> DataModel<T> failure(String message) {
        DataModel<T> model = new DataModel<>();
        model.code = HttpConstants.NETWORK_ERROR_CODE;
        model.message = message;
        return model;
    }

    private static <T> void deliver(HttpCallback<T> callback, DataModel<T> model) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onCallbackHandle(model));
    }
}
