/*
 * Sends an order id and its status to the server's purchase log. It starts from the device params,
 * adds action, order and status, form-encodes them and posts to the track subdomain of API_DOMAIN.
 */
package com.facebook.adx.iap;

import android.content.Context;

import com.facebook.adx.api.SdkApi;
import com.facebook.adx.commons.Constant;
import com.facebook.adx.commons.DeviceUtils;
import com.facebook.adx.commons.EncryptionUtils;

import java.util.Map;

/**
 * Reports the state of a subscription order to the library's server.
 */
public class LogPurchaseEvent {
    private final Context context;

    public LogPurchaseEvent(Context context) {
        this.context = context;
    }

    public void updateStatus(String orderId, int status) {
        Map<String, String> params = DeviceUtils.getInstance(context).creatDeviceInfoParams();
        params.put("action", "update_purchase");
        params.put("order_id", orderId);
        // The status goes as its decimal text, so 2 becomes "2".
        params.put("status", String.valueOf(status));
        SdkApi.request("https://track." + Constant.API_DOMAIN + "/log/purchase", EncryptionUtils.getPostDataStringEncrypt(params));
    }
}
