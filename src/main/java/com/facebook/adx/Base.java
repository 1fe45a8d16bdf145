/*
 * Singleton that starts the app's third-party services and server reporting, mostly on a
 * background thread. init loads the local AppConfig on the caller's thread, then a worker thread
 * records install and open times. On API 20 and up, the worker also registers lifecycle callbacks,
 * reads the Play install referrer and fetches remote config. It starts OneSignal, AppLovin, in-app
 * billing and Audience Network only when classExists accepts their class names. Five seconds later
 * sendToken reports the push token from the main thread, and it reschedules itself while the
 * OneSignal player ID is missing.
 */
package com.facebook.adx;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.adx.api.SdkApi;
import com.facebook.adx.commons.AppConfig;
import com.facebook.adx.commons.Constant;
import com.facebook.adx.commons.DeviceUtils;
import com.facebook.adx.commons.EncryptionUtils;
import com.facebook.adx.commons.LogUtils;
import com.facebook.adx.commons.SdkPreference;
import com.facebook.adx.commons.ShortcutUtils;
import com.facebook.adx.commons.ToolUtils;
import com.facebook.adx.firebase.BaseLog;
import com.facebook.adx.iap.IapHelper;
import com.facebook.adx.inapp.RxInApps;
import com.facebook.adx.onesignal.NotificationOpenHandler;
import com.onesignal.OSDeviceState;
import com.onesignal.OSInAppMessageAction;
import com.onesignal.OneSignal;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@SuppressWarnings("ALL")
class Base {
    private final String TAG = Base.class.getSimpleName();
    /**
     * Single shared instance, created lazily by getInstance and never replaced.
     */
    private static Base sBase;
    private final int sdkVersionCode = 5;
    /**
     * Holds the application context rather than the one passed in, so the long-lived singleton
     * does not keep an Activity alive.
     */
    private Context mContext;
    /**
     * Kept as a field so the listener callback can read the referrer and then close the same
     * connection.
     */
    InstallReferrerClient referrerClient;
    /**
     * senderId is filled from AppConfig on the first sendToken call and reused on later retries.
     */
    private String userId, senderId;
    /**
     * Assigned only inside init's worker thread, so it stays null until that thread has started.
     */
    private AppConfig config;
    private static final Integer DAYS_FOR_FLEXIBLE_UPDATE = 1;
    /**
     * retry1 counts every sendToken call, including ones that return early, and caps the player-ID
     * retries.
     */
    private int retry = 0, retry1 = 0;
    private boolean autoAction = true, dialogUnsub = true, isDebug = false;

    private Base(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; after that, the
     * context argument of later calls is ignored.
     */
    public synchronized static Base getInstance(Context context) {
        if (sBase == null) {
            sBase = new Base(context);
        }
        return sBase;
    }

    /**
     * The local config is applied synchronously before the worker thread starts, so readers on the
     * calling thread see local values at once.
     */
    public void init() {
        AppConfig.getInstance(mContext).initWithLocalConfig();
        new Thread(new Runnable() {
            @Override
            public void run() {
                config = AppConfig.getInstance(mContext);
                config.setInstallTime();
                config.setLastOpen();
                // SDK_INT > 19 means API 20 or higher; lower versions skip lifecycle tracking,
                // referrer lookup and remote config, including the install log that
                // loadRemoteConfig sends.
                if (Build.VERSION.SDK_INT > 19) {
                    registerActivityLifecycle();
                    initReferrer();
                    loadRemoteConfig();
                } else {
                    LogUtils.log("#Android API Lower than 20");
                }
                ToolUtils.checkAppLive(mContext);
                if (ToolUtils.classExists("com.onesignal.OneSignal")) {
                    OneSignal.initWithContext(mContext);
                    // Default app ID; it is replaced by the configured OneSignal ID unless that ID
                    // is null or the "test" config string equals "1".
                    String oneSignalId = ToolUtils.decode("f252692a43054b28547fff041eaec0fe58c699794f401431ae2e7a3c865e02d4e5c917b19a05950534fbe591498697f2");
                    if (config.getOneSignalId() == null || config.getString("test", "").equals("1")) {
                        LogUtils.log("#Empty OneSignal ID OR TEST!!!!!!!");
                    } else {
                        oneSignalId = config.getOneSignalId();
                        LogUtils.log("#oneSignal Init OK with key: " + config.getOneSignalId() + " firebase id: " + config.getFirebaseSenderId());
                    }
                    OneSignal.setAppId(oneSignalId);
                    OneSignal.sendTag("package_name", mContext.getPackageName());
                    if (AppConfig.getInstance(mContext).getDebug()) {
                        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.DEBUG, OneSignal.LOG_LEVEL.NONE);
                    }

                    // Purchases are started from in-app message clicks; once ads are removed,
                    // clicks are ignored.
                    OneSignal.setInAppMessageClickHandler(new OneSignal.OSInAppMessageClickHandler() {
                        @Override
                        public void inAppMessageClicked(OSInAppMessageAction result) {
                            if (AppConfig.getInstance(mContext).isRemoveAds()) return;
                            // split takes a regex, so the leading dot matches any character;
                            // "a.billing/vip" gives product "vip", while "a.billing/" yields a
                            // single element because trailing empty strings are dropped, so
                            // nothing is bought.
                            String[] url = result.getClickUrl().split(".billing/");

                            if (url.length > 1 && !url[1].isEmpty()) {
                                // On success the remove-ads flag is stored and a toast shown; on
                                // failure the error message is sent to OneSignal as the
                                // billing_error tag.
                                RxInApps.get()
                                        .subscribe(url[1])
                                        .subscribe(product -> {
                                            AppConfig.getInstance(mContext).setRemoveAds(true);
                                            Toast.makeText(mContext, "Payment is successful, welcome to our membership program.", Toast.LENGTH_SHORT).show();
                                        }, throwable -> {
                                            Toast.makeText(mContext, "Something went wrong during processing, please try again!", Toast.LENGTH_SHORT).show();
                                            OneSignal.sendTag("billing_error", throwable.getMessage());
                                        });
                            }
                        }
                    });

                    OneSignal.setNotificationOpenedHandler(new NotificationOpenHandler(mContext));
                }

                if (ToolUtils.classExists("com.applovin.sdk.AppLovinSdk")) {
                    initApplovin();
                }

                if (ToolUtils.classExists("com.facebook.adx.inapp.RxInApps")) {
                    IapHelper.initIap(mContext);
                }

                if (ToolUtils.classExists("com.facebook.ads.AudienceNetworkAds")) {
                    AudienceNetworkAds.initialize(mContext);
                }

                // Runs sendToken on the main looper five seconds after the integrations above have
                // been started.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendToken();
                    }
                }, 5000);


            }
        }).start();
    }

    /**
     * Queries Play only while the stored referrer is still "NA"; a null referrer leaves "NA" in
     * place, so a later launch asks again.
     */
    public void initReferrer() {
        if (SdkPreference.getInstance(mContext).getAppInstallReferer().equals("NA")) {
            referrerClient = InstallReferrerClient.newBuilder(mContext).build();
            referrerClient.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    switch (responseCode) {
                        case InstallReferrerClient.InstallReferrerResponse.OK:
                            // Connection established.
                            // Get Referrer URL
                            try {
                                ReferrerDetails response = referrerClient.getInstallReferrer();
                                String referrerUrl = response.getInstallReferrer();
                                if (referrerUrl != null) {
                                    SdkPreference.getInstance(mContext).setAppInstallReferer(referrerUrl);
                                }
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                            break;
                        case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                            // API not available on the current Play Store app.
                            LogUtils.log("API not available on the current Play Store app");
                            break;
                        case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                            // Connection couldn't be established.
                            LogUtils.log("Connection couldn't be established");
                            break;
                        default:
                            break;
                    }
                    // The connection is closed after every response code, including the error
                    // cases.
                    referrerClient.endConnection();
                }

                // A disconnect is only logged; nothing here reconnects.
                @Override
                public void onInstallReferrerServiceDisconnected() {
                    // Try to restart the connection on the next request to
                    // Google Play by calling the startConnection() method.
                    LogUtils.log("Try to restart the connection on the next request to Google Play by calling the startConnection() method");
                }
            });

        } else {
            LogUtils.log("Referrer: " + SdkPreference.getInstance(mContext).getAppInstallReferer());
        }
    }

    /**
     * BaseAppLifecycle is loaded by name and built through its (Context) constructor. Registration
     * needs mContext to be an Application and the Interstitial class to exist; any reflection
     * failure is printed and registration is skipped.
     */
    private void registerActivityLifecycle() {
        //Activity Lifecycle
        if (mContext instanceof Application && ToolUtils.classExists("com.facebook.adx.ads.Interstitial")) {
            try {
                @SuppressWarnings("unchecked")
                Class<Application.ActivityLifecycleCallbacks> lifecycle = (Class<Application.ActivityLifecycleCallbacks>) Class.forName("com.facebook.adx.BaseAppLifecycle");
                @SuppressWarnings("unchecked")
                Constructor<Application.ActivityLifecycleCallbacks> lifecycleInstance = (Constructor<Application.ActivityLifecycleCallbacks>) lifecycle.getConstructor(Context.class);
                Application.ActivityLifecycleCallbacks callbacks = lifecycleInstance.newInstance(mContext);
                ((Application) mContext).registerActivityLifecycleCallbacks(callbacks);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    private boolean isNeedUpdateAppConfig() {
        return AppConfig.getInstance(mContext).isNeedUpdate();
    }

    /**
     * The mediation provider "max" is set on the instance before initializeSdk; the completion
     * callback only logs.
     */
    private void initApplovin() {
        AppLovinSdk sdk = AppLovinSdk.getInstance(mContext);
        sdk.setMediationProvider("max");
        AppLovinSdk.initializeSdk(mContext, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                LogUtils.log("AppLovin SDK is initialized, start loading ads");
            }
        });
    }

    /**
     * Reports the OneSignal push token and player ID to the server at most once per three days,
     * using the "save_token" timestamp.
     */
    private void sendToken() {
        retry1++;
        AppConfig config = AppConfig.getInstance(mContext);

        if (senderId == null) {
            senderId = config.getFirebaseSenderId();
        }
        // Minutes since the last successful send; with no stored value (0) the result is huge, so
        // the send goes ahead. Sent an hour ago gives t=60, inside the 4320-minute window, so it
        // returns.
        Long t = (System.currentTimeMillis() - config.getLong("save_token", 0)) / 1000 / 60;
        // token was sent less than three days ago
        if (t > 0 && t < (60 * 24 * 3)) return;

        try {
            OSDeviceState device = OneSignal.getDeviceState();
            String token = device.getPushToken();
            LogUtils.log("Token: " + token);
            // A null push token ends the attempt without rescheduling; only a missing player ID
            // triggers retries.
            if (token == null) return;
            String userType = "free";
            if (config.isRemoveAds()) {
                userType = "VIP";
            }
            if (device.getUserId() == null) {
                LogUtils.log("Player ID NULL, Retry: " + retry);
                // retry1 is already 1 on the first call, so calls 1 to 5 reschedule and the sixth
                // gives up: at most five retries, 5000 ms apart.
                if (retry1 > 5) return;
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendToken();
                    }
                }, 5000);
                return;
            }
            // Device info plus token, sender, player ID, timezone, country and user type are
            // encrypted into one payload; the request runs on a new thread and its result is
            // handled on the main thread.
            Map<String, String> params = DeviceUtils.getInstance(mContext).creatDeviceInfoParams();
            params.put("action", "gcm_register");
            params.put("client_id", token);
            params.put("project_id", senderId);
            params.put("player_id", device.getUserId());
            params.put("timezone", getCurrentTimezoneOffset());
            params.put("country", config.getCountry());
            params.put("user_type", userType);
            String requestData = EncryptionUtils.getPostDataStringEncrypt(params);
            LogUtils.log(requestData);

            SdkApi.requestWithAction(requestData)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(final String body) {
                            try {
                                final JSONObject jsonObject = new JSONObject(body);

                                // save_token is updated only on status 1; other statuses,
                                // unparseable bodies and request errors leave it unchanged, so the
                                // next launch sends again.
                                if (jsonObject.getInt("status") == 1) {
                                    config.putLong("save_token", System.currentTimeMillis());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * Builds a "GMT+hh:mm" label from the default zone's offset at the current instant, so
     * daylight saving in effect now is included.
     */
    private String getCurrentTimezoneOffset() {
        TimeZone tz = TimeZone.getDefault();
        Calendar cal = GregorianCalendar.getInstance(tz);
        int offsetInMillis = tz.getOffset(cal.getTimeInMillis());

        // Math.abs is applied to each part because Java division and remainder keep the sign. For
        // -3:30, the offset is -12600000 ms: -12600000 / 3600000 = -3, and -210 % 60 = -30, giving
        // "03:30". For +5:30, 19800000 ms gives "05:30".
        String offset = String.format("%02d:%02d", Math.abs(offsetInMillis / 3600000), Math.abs((offsetInMillis / 60000) % 60));
        offset = "GMT" + (offsetInMillis >= 0 ? "+" : "-") + offset;

        return offset;
    }

    /**
     * Fetches server config only when AppConfig reports an update is needed; every branch,
     * including skipping the fetch, calls logInstall.
     */
    private void loadRemoteConfig() {
        if (isNeedUpdateAppConfig()) {
            final BaseLog monsterLog = BaseLog.getInstance(mContext);
            final Map<String, String> params = DeviceUtils.getInstance(mContext).creatDeviceInfoParams();
            params.put("action", "update_config");
            String requestData = EncryptionUtils.getPostDataStringEncrypt(params);
            SdkApi.requestWithAction(requestData)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(final String body) {
                            try {
                                if (!TextUtils.isEmpty(body)) {
                                    LogUtils.log(body);
                                    JSONObject jsonObject = new JSONObject(body);
                                    // The server JSON is stored through AppConfig before the
                                    // install is logged, so the install request's device
                                    // parameters are built after the new config is applied.
                                    initWithConfig(jsonObject);
                                    logInstall();
                                    // App shortcuts are set up only on API 25+ and when the config
                                    // string "shortcut_v25" is exactly "active".
                                    if (Build.VERSION.SDK_INT >= 25 && AppConfig.getInstance(mContext).getString("shortcut_v25", "").equals("active")) {
                                        ShortcutUtils.initShortcutV25(mContext);
                                    }
                                    monsterLog.logEvent("load_config_success", null);
                                } else {
                                    logInstall();
                                    LogUtils.log("Can't get server config");
                                    monsterLog.logEvent("load_config_fail_empty_body", null);
                                }
                            } catch (Exception e) {
                                logInstall();
                                LogUtils.log("Can't get server config");
                                monsterLog.logEvent("load_config_fail_empty_body", null);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            logInstall();
                            monsterLog.logEvent("load_config_fail", null);
                        }
                    });
        } else {
            logInstall();
        }
    }


    private void initWithConfig(JSONObject jsonConfig) {
        AppConfig.getInstance(mContext).initWithConfig(jsonConfig, false);
    }

    /**
     * Uppercases the first letter after the start or after any whitespace. Non-letters keep the
     * flag set, so "hello 2x" becomes "Hello 2X"; an empty or null input is returned as is.
     */
    private static String capitalize(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }

        char[] arr = str.toCharArray();
        boolean capitalizeNext = true;

        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }

        return phrase.toString();
    }

    /**
     * Per-install ID: the MD5 hex of ANDROID_ID joined with the package name; a null ANDROID_ID
     * becomes the text "null" through string concatenation.
     */
    private String getId() {
        String android_id = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        String userId = MD5(android_id + mContext.getPackageName());
        return userId;
    }

    /**
     * Returns 32 lowercase hex characters, or null if MD5 or UTF-8 is unavailable.
     */
    public String MD5(String md5) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] array = md.digest(md5.getBytes("UTF-8"));
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < array.length; ++i) {
                // OR-ing 0x100 forces three hex digits, and substring(1,3) keeps the low two; byte
                // 0x0A becomes "10a" and then "0a", so each byte is zero-padded.
                sb.append(Integer.toHexString(array[i] & 0xFF | 0x100).substring(1, 3));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
        }
        return null;
    }

    /**
     * Posts encrypted device info with action "log_install" to the track subdomain of
     * Constant.API_DOMAIN; nothing here prevents repeat posts, so each call sends again.
     */
    private void logInstall() {
        Map<String, String> params = DeviceUtils.getInstance(mContext).creatDeviceInfoParams();
        params.put("action", "log_install");
        SdkApi.request("https://track." + Constant.API_DOMAIN + "/log/install", EncryptionUtils.getPostDataStringEncrypt(params));
    }
}
