/*
 * Fetches remote app settings when online and when stored settings ask for an update, records the
 * install with the tracking server, sets up Firebase Analytics from stored settings, and then
 * tells the caller it is done. The constructor picks one of three paths: offline, update needed,
 * or up to date. The fetch runs off the main thread, and its result is handled on the main thread.
 * After a successful fetch, the settings are stored before initFirebase and the shortcut check
 * read them. The activity kept in mContext is shared by the private helpers.
 */
package com.facebook.adx.firebase;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.facebook.adx.api.SdkApi;
import com.facebook.adx.commons.AppConfig;
import com.facebook.adx.commons.Constant;
import com.facebook.adx.commons.DeviceUtils;
import com.facebook.adx.commons.EncryptionUtils;
import com.facebook.adx.commons.LogUtils;
import com.facebook.adx.commons.NetworkUtils;
import com.facebook.adx.commons.OnConfigListener;
import com.facebook.adx.commons.ShortcutUtils;
import com.facebook.adx.commons.ToolUtils;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RemoteConfig {
    private Activity mContext;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Each branch ends by calling onCompleteListener.onCompleted(), so the caller continues
     * whether the fetch works, fails or is skipped.
     */
    public RemoteConfig(final Activity activity, final OnConfigListener onCompleteListener) {
        this.mContext = activity;
        // When offline, the listener is called at once, with no install log and no Firebase setup.
        if (!NetworkUtils.isOnline(activity)) {
            onCompleteListener.onCompleted();
        } else if (AppConfig.getInstance(activity).isNeedUpdate()) {
            Map<String, String> params = DeviceUtils.getInstance(activity).creatDeviceInfoParams();
            params.put("action", "update_config");
            // Device params tagged "update_config" are encrypted and posted on a new thread, and
            // both callbacks run on the Android main thread.
            SdkApi.requestWithAction(EncryptionUtils.getPostDataStringEncrypt(params)).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                public void call(String body) {
                    try {
                        // An empty body leaves stored settings untouched, but the install is still
                        // logged and Firebase still starts from the older settings.
                        if (!TextUtils.isEmpty(body)) {
                            LogUtils.log(body);
                            JSONObject jsonObject = new JSONObject(body);
                            // The new settings are stored first, so initFirebase and the
                            // shortcut_v25 check below read the fresh values.
                            RemoteConfig.this.initWithConfig(jsonObject);
                            RemoteConfig.this.logInstall();
                            RemoteConfig.this.initFirebase();
                            // Shortcuts are set up only on API level 25 or higher and only when
                            // shortcut_v25 is exactly "active"; a missing key reads as "" and is
                            // skipped.
                            if (Build.VERSION.SDK_INT >= 25 && AppConfig.getInstance(RemoteConfig.this.mContext).getString("shortcut_v25", "").equals("active")) {
                                ShortcutUtils.initShortcutV25(activity);
                            }
                            onCompleteListener.onCompleted();
                            LogUtils.log("SUCCESS LOAD CONFIG FROM REMOTE SERVER");
                        } else {
                            RemoteConfig.this.logInstall();
                            RemoteConfig.this.initFirebase();
                            onCompleteListener.onCompleted();
                        }
                    } catch (Exception e) {
                        RemoteConfig.this.logInstall();
                        RemoteConfig.this.initFirebase();
                        LogUtils.log("Can't get server config");
                        onCompleteListener.onCompleted();
                    }
                }
            }, new Action1<Throwable>() {
                // A network or request error still logs the install and starts Firebase before
                // completing.
                public void call(Throwable throwable) {
                    RemoteConfig.this.logInstall();
                    RemoteConfig.this.initFirebase();
                    onCompleteListener.onCompleted();
                }
            });
        } else {
            // When no update is needed, no install log is sent and Firebase starts from stored
            // settings.
            this.initFirebase();
            onCompleteListener.onCompleted();
        }
    }

    private void initWithConfig(JSONObject jsonConfig) {
        AppConfig.getInstance(this.mContext).initWithConfig(jsonConfig, false);
    }

    /**
     * Builds the device params, tags them with action "log_install", encrypts them and posts them
     * to the track subdomain of Constant.API_DOMAIN.
     */
    private void logInstall() {
        Map<String, String> params = DeviceUtils.getInstance(this.mContext).creatDeviceInfoParams();
        params.put("action", "log_install");
        SdkApi.request("https://track." + Constant.API_DOMAIN + "/log/install",
                EncryptionUtils.getPostDataStringEncrypt(params));
    }

    private void initFirebase() {
        // The class is looked up at runtime, so the host app can run without the analytics
        // library.
        if (!ToolUtils.classExists("com.google.firebase.analytics.FirebaseAnalytics")) {
            LogUtils.log("####MON: No Firebase Analytics Class");
        } else {
            AppConfig config = AppConfig.getInstance(this.mContext);
            // Without an API key, no Firebase app is built and mFirebaseAnalytics stays unset.
            if (config.getFirebaseApiKey().isEmpty()) {
                LogUtils.log("####MON: NO Firebase API Key");
                return;
            }
            this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this.mContext);
            FirebaseOptions options = new FirebaseOptions.Builder().setProjectId(config.getFirebaseProjectId()).setApplicationId(config.getFirebaseAppId()).setGcmSenderId(config.getFirebaseSenderId()).setDatabaseUrl(config.getFirebaseUrl()).setApiKey(config.getFirebaseApiKey()).build();
            try {
                // FirebaseApp throws if the default app already exists, for example on a second
                // construction; that exception is caught and only printed.
                FirebaseApp.initializeApp(this.mContext, options);
                this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this.mContext);
                LogUtils.log("####MON: FirebaseAnalytics Init");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
