/*
 * Decides what a tapped push opens. It prefers a "url" in the push's extra data, then the launch
 * URL, and opens GameActivity with that URL as an extra. With neither, it starts the app's
 * launcher activity, or does nothing if the app has none.
 */
package com.facebook.adx.onesignal;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.facebook.adx.ads.webview.GameActivity;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

/**
 * Opens a tapped push: its "url" data (or launch URL) in GameActivity, else the app.
 */
public class NotificationOpenHandler implements OneSignal.OSNotificationOpenedHandler {
    private final Context context;

    public NotificationOpenHandler(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void notificationOpened(OSNotificationOpenedResult result) {
        OSNotification notification = result.getNotification();
        JSONObject data = notification.getAdditionalData();
        // With no extra data, or no "url" key, url starts out empty, so the launch URL is tried
        // next.
        String url = data != null ? data.optString("url", "") : "";
        if (TextUtils.isEmpty(url)) {
            url = notification.getLaunchURL();
        }
        Intent intent;
        if (!TextUtils.isEmpty(url)) {
            intent = new Intent(context, GameActivity.class);
            intent.putExtra(GameActivity.EXTRA_URL, url);
        } else {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent == null) {
                // An app with no launcher activity gets no screen opened.
                return;
            }
        }
        // The application context has no task of its own, so starting an activity from it needs
        // the new-task flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
