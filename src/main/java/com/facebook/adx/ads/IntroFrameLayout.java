/*
 * Works as an intro screen layout inflated from XML, whose content description names the main
 * activity class. On a first launch it hides its Button child, shows its ProgressBar, and loads an
 * "intro" interstitial into the shared BaseAppLifecycle.fullscreen, either after remote config
 * completes or after a 5 s fallback. It then reveals the button. A tap stores the skip flag and
 * either shows the ad or opens the main activity. Once the flag is set, the constructor jumps
 * straight to main. Analytics events record the start, the timeouts and completion, with elapsed
 * time taken from startLoad.
 */
package com.facebook.adx.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.facebook.adx.BaseAppLifecycle;
import com.facebook.adx.commons.AppConfig;
import com.facebook.adx.commons.LogUtils;
import com.facebook.adx.commons.NetworkUtils;
import com.facebook.adx.commons.OnConfigListener;
import com.facebook.adx.firebase.RemoteConfig;

public class IntroFrameLayout extends FrameLayout {
    private ProgressBar progressBar;
    private boolean isAdShow = false;
    private boolean isAdLoaded = false;
    private boolean isLoadStarted = false;
    private Button button;
    /**
     * A fully qualified activity class name from the content description, for example
     * "com.example.MainActivity"; it is cleared once that activity is launched.
     */
    private String mainClass = null;
    private String SKIP_KEY = "first_time";
    /**
     * Set when the skip flag is found, so onFinishInflate does no loading work.
     */
    private boolean skipLoad = false;
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Milliseconds counted after the 5 s wait; a positive intro_timeout config value replaces it.
     */
    private int timeout = 10 * 1000;
    private AppConfig config;
    private long startLoad = 0;

    private AttributeSet attrs;
    private Context context;

    /**
     * Only the AttributeSet constructor used by XML inflation sets up config, mainClass, context
     * and startLoad; this one leaves them at their defaults.
     */
    public IntroFrameLayout(Context context) {
        super(context);
    }

    public IntroFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attrs = attrs;
        this.context = context;


        startLoad = System.currentTimeMillis();

        mainClass = (String) getContentDescription();
        config = AppConfig.getInstance(getContext());

        if (config.getInteger("intro_timeout") > 0) {
            timeout = config.getInteger("intro_timeout");
        }

        if (config.getBoolean(SKIP_KEY)) {
            // Launching main from the constructor finishes the host Activity before the layout is
            // used.
            goMain();
            skipLoad = true;
            return;
        } else {
            Bundle bundle = new Bundle();
            LogUtils.logEvent(context, "tutorial_begin", bundle);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        if (skipLoad) return;


        // If several children match, the last ProgressBar and the last Button found win; only
        // direct children are searched.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = getChildAt(i);
            if (v instanceof ProgressBar) {
                progressBar = (ProgressBar) v;
            }
            if (v instanceof Button) {
                button = (Button) v;
            }
        }

        if (button != null) {
            button.setVisibility(GONE);
        }

        if (progressBar != null) {
            progressBar.setVisibility(VISIBLE);
        }

        if (!NetworkUtils.isOnline(getContext())) {
            ready();
        } else {
            // The context is cast to Activity, so this layout must be inflated in an Activity.
            new RemoteConfig((Activity) getContext(), new OnConfigListener() {
                @Override
                public void onCompleted() {
                    load();
                }
            });

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // isAdLoaded is set by ready(), so it means "button shown" rather than "ad
                    // loaded"; load's own guard stops a second start.
                    if (!isAdLoaded) {
                        LogUtils.log("###MON: REMOTE TIMEOUT, LOAD AD");
                        Bundle bundle = new Bundle();
                        bundle.putLong("time_load", System.currentTimeMillis() - startLoad);
                        LogUtils.logEvent(getContext(), "intro_remote_timeout", bundle);
                        load();
                    }

                    // This runs regardless of earlier readiness; calling ready again just
                    // reapplies visibility and the click listener. With defaults it fires 15 s
                    // after inflation.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.log("###MON: AD TIMEOUT, READY!");
                            Bundle bundle = new Bundle();
                            bundle.putLong("time_load", System.currentTimeMillis() - startLoad);
                            LogUtils.logEvent(getContext(), "intro_ad_timeout", bundle);
                            ready();
                        }
                    }, timeout);
                }
            }, 5000);
        }
    }

    private void load() {
        if (isLoadStarted) return;
        isLoadStarted = true;
        // An interstitial that is already loaded in the shared slot is reused instead of
        // requesting a new one.
        if (BaseAppLifecycle.fullscreen != null && BaseAppLifecycle.fullscreen.isAdLoaded()) {
            ready();
        } else {
            BaseAppLifecycle.fullscreen = new Interstitial(getContext(), "intro");
            BaseAppLifecycle.fullscreen.setBaseAdListener(new BaseAdListener() {
                @Override
                public void onAdLoaded() {
                    ready();
                }

                @Override
                public void onAdError(String error) {
                    ready();
                    // ready runs first, then the shared slot is cleared, so a tap finds no loaded
                    // ad and goes to main.
                    BaseAppLifecycle.fullscreen = null;
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdClosed() {
                    // After the ad closes, the shared slot is cleared and the main activity is
                    // opened.
                    BaseAppLifecycle.fullscreen = null;
                    goMain();
                }
            });
            BaseAppLifecycle.fullscreen.loadAd();
        }
    }

    public void showAd() {
        // isAdShow is set even when there is no ad to show.
        isAdShow = true;
        if (BaseAppLifecycle.fullscreen == null) {
            return;
        }

        BaseAppLifecycle.fullscreen.showAd();

        Bundle bundle = new Bundle();
        bundle.putLong("time_load", System.currentTimeMillis() - startLoad);
        // tutorial_complete is logged with the time since construction when the ad is shown.
        LogUtils.logEvent(context, "tutorial_complete", bundle);
    }

    private void goMain() {
        if (mainClass == null) {
            return;
        }

        try {
            Class<?> cls = Class.forName(mainClass);
            getContext().startActivity(new Intent(getContext(), cls));
            // mainClass is cleared before finishing, so a second goMain does nothing; if the class
            // lookup fails, the error is printed and the activity stays open.
            mainClass = null;
            ((Activity) getContext()).finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void ready() {
        isAdLoaded = true;
        if (progressBar != null) {
            progressBar.setVisibility(GONE);
        }

        if (button != null) {
            button.setVisibility(VISIBLE);

            // The button becomes visible even without a main class, but it gets a click handler
            // only when one is set.
            if (mainClass != null) {
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Storing the skip flag makes the next launch jump straight to main.
                        AppConfig.getInstance(getContext()).putBoolean(SKIP_KEY, true);
                        if (BaseAppLifecycle.fullscreen != null && BaseAppLifecycle.fullscreen.isAdLoaded()) {
                            showAd();
                        } else {
                            goMain();
                        }
                    }
                });
            }
        }
    }
}
