/*
 * Builds an ordered list of ad network wrappers for one placement from the app's JSON config,
 * loads them one at a time, and shows whichever is current. Both constructors run initFromConfig.
 * It checks server status, targeting, skip and time limits, connectivity and the remove-ads flag,
 * then creates one wrapper per listed network with this object as its listener and sorts them.
 * Wrapper callbacks come back through the AdListener methods: an error moves loading to the next
 * wrapper, and the other events are passed to baseAdListener. The constructors run initFromConfig
 * before any listener can be set, so its error callbacks only reach a listener when it is called
 * again later.
 */
package com.facebook.adx.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.facebook.adx.BaseAppLifecycle;
import com.facebook.adx.ads.wrapper.AdWrapper;
import com.facebook.adx.commons.AdUtils;
import com.facebook.adx.commons.AppConfig;
import com.facebook.adx.commons.DialogListener;
import com.facebook.adx.commons.DialogLoading;
import com.facebook.adx.commons.LogUtils;
import com.facebook.adx.commons.NetworkUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Interstitial implements AdListener {
    private final String TAG = getClass().getSimpleName();

    /**
     * Filled by initFromConfig; loadAd and showAd act on currentAd, and loadNextAdWrapper walks
     * the rest through hasNext and nextAd.
     */
    private AdWrapperManager<AdWrapper> adWrapperManager;
    private BaseAdListener baseAdListener;
    private Context context;
    private From from = From.INAPP;
    private boolean mute = false;
    private boolean autoClose = false;
    /**
     * Set when the config string is missing or wrapper setup throws; loadAd then reports an error
     * instead of loading.
     */
    private boolean errorAds = false;
    /**
     * The placement's parsed "config" object; show reads show_after from it and showDelay reads
     * background.
     */
    private JSONObject adDataConfig;
    private String mPlacementName = "fullscreen";
    /**
     * Set only by the listener that loadAndShow installs; its 10 s timer reads it.
     */
    private boolean adLoaded = false;
    private boolean adDisable = false;
    private AppConfig config;
    /**
     * Main-looper handler that posts and cancels mAutoCloseRunnable.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public Interstitial(Context context) {
        adWrapperManager = new AdWrapperManager<>();
        this.context = context;

        initFromConfig();
    }


    public Interstitial(Context context, String placement_name) {
        adWrapperManager = new AdWrapperManager<>();
        this.context = context;
        mPlacementName = placement_name;

        initFromConfig();
    }


    public void initFromConfig() {
        // Clearing first means a repeated call rebuilds the list instead of appending duplicate
        // wrappers.
        adWrapperManager.clear();
        errorAds = false;
        config = AppConfig.getInstance(context);
        // The key is "ad_" plus the placement, for example "ad_fullscreen" by default, with
        // getConfigInterstitial as the fallback; this local string shadows the config field
        // assigned just above, which loadAd uses.
        String config = AppConfig.getInstance(context).getString("ad_" + mPlacementName, AppConfig.getInstance(context).getConfigInterstitial());
        if (config == null) {
            errorAds = true;
            if (baseAdListener != null) {
                baseAdListener.onAdError("CONFIG IS NULL");
            }
            return;
        }

        try {
            JSONObject objMain = new JSONObject(config);
            // Status 0 disables the placement: setup returns with an empty manager, errorAds false
            // and no listener callback.
            if (objMain.has("status") && objMain.getInt("status") == 0) {
                LogUtils.log("MON", "PLACEMENT " + mPlacementName + " DISABLE FROM SERVER");
                return;
            }
            // Failing the targeting check also returns silently with no wrappers.
            if (!AdsUtils.checkTarget(context, objMain)) {
                return;
            }

            if (objMain.has("config")) {
                adDataConfig = new JSONObject(objMain.getString("config"));
            }

            if (objMain.has("config")) {
                JSONObject cfg = new JSONObject(objMain.getString("config"));

                // check skip ad
                if (cfg.has("skip") && !AdsUtils.checkSkip(context, mPlacementName, cfg.getInt("skip"))) {
                    return;
                }

                // check time
                if (cfg.has("time_limit") && !AdsUtils.checkLimitTime(context, mPlacementName, cfg.getInt("time_limit"))) {
                    return;
                }

            }
        } catch (JSONException e) {
        }

        if (!NetworkUtils.isOnline(context)) {
            if (baseAdListener != null) {
                baseAdListener.onAdError("MON: NETWORK ERROR!!!!");
            }
            return;
        }

        if (AppConfig.getInstance(context).isRemoveAds()) {
            if (baseAdListener != null) {
                baseAdListener.onAdError("MON: IS REMOVE ADS");
            }
            return;
        }

        try {
            JSONArray jsonArray = AdUtils.getNetworkList(context, mPlacementName, config);

            if (jsonArray != null) {
                int size = jsonArray.length();
                for (int i = 0; i < size; i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    String networkName = object.getString("network");
                    String adID = object.getString("id");
                    // The rate stays 0 when ad_rate is absent or cannot be parsed.
                    int adRate = 0;
                    if (object.has("ad_rate")) {
                        adRate = getPercentOfNetwork(object.getString("ad_rate"));
                    }
                    // An unrecognised network name gives null and is skipped rather than failing
                    // the whole list.
                    AdNetwork adNetwork = AdNetwork.getAdNetwork(networkName);
                    if(adNetwork != null) {
                        LogUtils.log("###MON: Network: " + adNetwork + " - Unit: " + adID);
                        // Passing this as the listener routes each wrapper's load, error, open and
                        // close events back into this class.
                        adWrapperManager.add(AdNetwork.createInterstitialWrapper(context, adNetwork, adID, this, mPlacementName), adRate);
                    }
                }
                adWrapperManager.sort();
            }
        } catch (Exception e) {
            e.printStackTrace();
            errorAds = true;
            if (baseAdListener != null) {
                baseAdListener.onAdError(e.getMessage());
            }
        }
    }

    /**
     * Parses the rate as a plain integer: "30" gives 30, while "30%" or "" gives 0.
     */
    private int getPercentOfNetwork(String percent) {
        try {
            return Integer.parseInt(percent);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void setFrom(From from) {
        this.from = from;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setAutoClose(boolean autoClose) {
        this.autoClose = autoClose;
    }

    public void setBaseAdListener(BaseAdListener listener) {
        this.baseAdListener = listener;
    }

    @Override
    public void onAdLoaded() {
        if (baseAdListener != null) {
            baseAdListener.onAdLoaded();
        }
    }

    @Override
    public void onAdError(String error) {
        LogUtils.log(error);
        // A wrapper error is not passed on; the next wrapper is tried, and only loadNextAdWrapper
        // reports failure once none remain.
        loadNextAdWrapper();
    }

    @Override
    public void onAdClosed() {
        if (mute) {
            unmuteSound();
        }
        // Cancels a pending auto-close so it cannot fire after the ad has already closed.
        mHandler.removeCallbacks(mAutoCloseRunnable);

        if (baseAdListener != null) {
            baseAdListener.onAdClosed();
        }
    }

    @Override
    public void onAdOpened() {
        if (mute) {
            muteSound();
        }
        if (baseAdListener != null) {
            baseAdListener.onAdOpened();
        }
    }

    /**
     * Only the current wrapper is loaded here; later wrappers load through the onAdError chain.
     */
    public void loadAd() {
        if (config.isRemoveAds()) {
            if (baseAdListener != null) {
                baseAdListener.onAdError("MON: VIP");
            }
            return;
        }
        if (!NetworkUtils.isOnline(context)) {
            if (baseAdListener != null) {
                baseAdListener.onAdError("MON: NO INTERNET");
            }
            return;
        }
        if(errorAds) {
            if (baseAdListener != null) {
                baseAdListener.onAdError("MON: UNKNOW ERROR");
                return;
            }
        }


        AdWrapper currentAd = adWrapperManager.currentAd();
        if (currentAd != null) {
            currentAd.loadAd();
        }
    }

    public void show() {
        try {
            if (adDataConfig != null && adDataConfig.has("show_after")) {
                // show_after is in seconds: a value of 3 becomes a 3000 ms countdown.
                showDelay(adDataConfig.getInt("show_after") * 1000);
                return;
            }
        } catch (Exception ex) {
        }
        showAd();
    }

    public void showAd() {
        AdWrapper currentAd = adWrapperManager.currentAd();
        if (currentAd == null) {
            return;
        }
        showAd(currentAd);
    }

    private void showAd(AdWrapper currentAd) {
        // Shows only when the wrapper is loaded and BaseAppLifecycle.checkTimeShow allows it; the
        // shared isShowing flag records which branch ran.
        if (currentAd.isAdLoaded() && BaseAppLifecycle.checkTimeShow()) {
            currentAd.showAd();
            BaseAppLifecycle.isShowing = true;
            if (autoClose) {
                // 600000 ms is 10 minutes; onAdClosed removes this runnable, so it fires only if
                // the ad is still open by then.
                mHandler.postDelayed(mAutoCloseRunnable, 600000);
            }
        } else {
            BaseAppLifecycle.isShowing = false;
            LogUtils.log("MON", "AD NOT READY!!");
        }
    }

    /**
     * Shows a loading dialog, loads, and shows the ad as soon as it loads. The dialog's process
     * callback replaces any baseAdListener set earlier.
     */
    public void loadAndShow() {
        // Alpha D8 over black gives a mostly opaque dark backdrop.
        int bgColor = Color.parseColor("#D8000000");
        final DialogLoading loading = new DialogLoading(context);
        loading.setBackground(bgColor);
        loading.setListener(new DialogListener() {
            @Override
            public void process(final TextView txtMsg, final Dialog dialog) {
                txtMsg.setText("LOADING...");

                // This listener is in place for loadAd's callbacks only if DialogLoading runs
                // process while show executes.
                baseAdListener = new BaseAdListener() {
                    @Override
                    public void onAdLoaded() {
                        dialog.dismiss();
                        adLoaded = true;
                        showAd();
                    }

                    @Override
                    public void onAdError(String s) {
                        LogUtils.log(s);
                        dialog.dismiss();
                    }

                    @Override
                    public void onAdOpened() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onAdClosed() {
                        dialog.dismiss();
                    }
                };
            }
        });
        loading.show();
        loadAd();

        // After 10 s the dialog is dismissed if nothing has loaded yet; a later load still shows
        // the ad through the listener above.
        new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (!adLoaded && loading.isShowing()) {
                    loading.dissmiss();
                }
            }
        }.start();
    }

    /**
     * Covers the screen with a countdown dialog and shows the captured wrapper when the countdown
     * ends. Nothing is shown when that wrapper is not yet loaded.
     */
    public void showDelay(final int delay) {
        int bgColor = Color.parseColor("#D8000000");

        try {
            if (adDataConfig != null && adDataConfig.has("background")) {
                // The config may override the backdrop with any colour string that
                // Color.parseColor accepts.
                bgColor = Color.parseColor(adDataConfig.getString("background"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final AdWrapper currentAd = adWrapperManager.currentAd();

        if (currentAd.isAdLoaded()) {
            final DialogLoading loading = new DialogLoading(context);
            loading.setBackground(bgColor);
            loading.setListener(new DialogListener() {
                @Override
                public void process(final TextView txtMsg, final Dialog dialog) {
                    CountDownTimer timer = new CountDownTimer(delay, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // With delay 3000 the text counts down from about "3s", once per
                            // second.
                            txtMsg.setText("AD WILL SHOW IN " + (millisUntilFinished / 1000) + "s");
                        }

                        @Override
                        public void onFinish() {
                            dialog.dismiss();
                            // Shows the wrapper captured before the countdown, checking its loaded
                            // state and the time rule again.
                            showAd(currentAd);
                        }
                    };
                    timer.start();
                }
            });
            loading.show();
        }
    }

    public boolean isAdLoaded() {
        AdWrapper currentAd = adWrapperManager.currentAd();
        return currentAd != null && currentAd.isAdLoaded();
    }

    /**
     * Advances to the next wrapper and loads it; when the list is exhausted the outer listener
     * gets an empty error message.
     */
    private void loadNextAdWrapper() {
        if (adWrapperManager.hasNext()) {
            AdWrapper adWrapper = adWrapperManager.nextAd();

            adWrapper.loadAd();
        } else {
            if (baseAdListener != null) {
                baseAdListener.onAdError("");
            }
        }
    }

    private void unmuteSound() {
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Mutes or unmutes STREAM_MUSIC for the ad's duration; any failure is ignored.
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        } catch (Exception e) {
        }
    }

    private void muteSound() {
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
        } catch (Exception e) {
        }
    }

    private Runnable mAutoCloseRunnable = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent(context, AutoCloseActivity.class);
            // NEW_TASK lets a non-Activity context start the activity, and with CLEAR_TASK it
            // replaces the task's existing activities.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    };
}
