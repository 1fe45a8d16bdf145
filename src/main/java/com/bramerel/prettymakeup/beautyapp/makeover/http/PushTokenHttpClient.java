/*
 * Asks HttpManager for a GET to the push token path, with the envelope's data read as
 * PushTokenInfos and the result handed to the callback.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.http;

import com.bramerel.prettymakeup.beautyapp.makeover.common.entity.PushTokenInfos;
import com.makeup.library.http.HttpManager;

/**
 * Fetches the push token info from the server.
 */
public class PushTokenHttpClient {

    public static void fetchPushToken(DataModelCallback<PushTokenInfos> callback) {
        ApiRequest.Builder request = new ApiRequest.Builder<>(NetConstants.PUSH_TOKEN_PATH).resultType(PushTokenInfos.class);
        HttpManager.getInstance().get(request, callback);
    }
}
