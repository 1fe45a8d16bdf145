// Stand-in for the OneSignal push SDK: keeps the app id, tags and handlers on the device. There is
// no push service here, so the device state has no push token and no player id.
package com.onesignal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public final class OneSignal {
    public enum LOG_LEVEL { NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE }

    public interface OSInAppMessageClickHandler {
        void inAppMessageClicked(OSInAppMessageAction result);
    }

    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    public interface OSGetTagsHandler {
        void tagsAvailable(JSONObject tags);
    }

    private static Context appContext;
    private static String appId;
    private static final Map<String, String> TAGS = new LinkedHashMap<>();
    private static OSInAppMessageClickHandler inAppMessageClickHandler;
    private static OSNotificationOpenedHandler notificationOpenedHandler;

    private OneSignal() {
    }

    public static void initWithContext(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setAppId(String id) {
        appId = id;
    }

    public static String getAppId() {
        return appId;
    }

    public static synchronized void sendTag(String key, String value) {
        TAGS.put(key, value);
    }

    public static synchronized void getTags(OSGetTagsHandler handler) {
        JSONObject tags = new JSONObject();
        try {
            for (Map.Entry<String, String> e : TAGS.entrySet()) {
                tags.put(e.getKey(), e.getValue());
            }
        } catch (JSONException ignored) {
        }
        new Handler(Looper.getMainLooper()).post(() -> handler.tagsAvailable(tags));
    }

    public static void setLogLevel(LOG_LEVEL logLevel, LOG_LEVEL visualLevel) {
    }

    public static void setInAppMessageClickHandler(OSInAppMessageClickHandler handler) {
        inAppMessageClickHandler = handler;
    }

    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
        notificationOpenedHandler = handler;
    }

    /** Hands an opened notification to the app's handler, as the SDK does when the user taps one. */
    public static void notifyOpened(OSNotificationOpenedResult result) {
        if (notificationOpenedHandler != null) {
            notificationOpenedHandler.notificationOpened(result);
        }
    }

    public static OSDeviceState getDeviceState() {
        return new OSDeviceState(null, null);
    }
}
