/*
 * Shows a full-screen ad inside the library's own activity. loadAd() logs, then on a later
 * main-thread turn marks the ad ready and reports loaded; showAd() uses up that flag, puts itself
 * in the static showing slot and starts the subclass's screen. The screen then calls
 * screenOpened() and screenClosed(), which send logs and listener calls to the wrapper in that
 * slot.
 */
package com.facebook.adx.ads.wrapper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.adx.ads.AdListener;
import com.facebook.adx.ads.AdNetwork;
import com.facebook.adx.ads.AdsType;
import com.facebook.adx.ads.From;
import com.facebook.adx.ads.LogAdsEvent;

/**
 * A full-screen ad the library shows in its own screen (a banner, native or web placement). It is
 * ready once requested; showing it opens its screen, which reports opened and, on close, closed.
 */
public abstract class ScreenAdWrapper implements AdWrapper {
    public static final String EXTRA_ID = "id";
    /**
     * The wrapper whose screen is open; a later showAd() replaces it, so callbacks go to the most
     * recent one.
     */
    private static ScreenAdWrapper showing;

    protected final Context context;
    protected final AdListener adListener;
    protected final String id;
    private final LogAdsEvent logAdsEvent;
    private boolean loaded = false;

    protected ScreenAdWrapper(Context context, AdListener adListener, From from, String id, AdNetwork network) {
        this.context = context;
        this.adListener = adListener;
        this.id = id;
        logAdsEvent = new LogAdsEvent(context, network, AdsType.FULL, from, id);
    }

    protected abstract Class<? extends Activity> screen();

    @Override
    public void loadAd() {
        logAdsEvent.logLoad();
        // Posting means onAdLoaded arrives on the main thread after loadAd() has returned.
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            logAdsEvent.logRequestSuccess();
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    @Override
    public void showAd() {
        if (!loaded) {
            return;
        }
        // Clearing the flag makes each load good for one show; a second showAd() without a new
        // loadAd() does nothing.
        loaded = false;
        showing = this;
        Intent intent = new Intent(context, screen());
        intent.putExtra(EXTRA_ID, id);
        // A context that is not an activity has no task to join, so Android needs NEW_TASK to
        // start an activity from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public boolean isAdLoaded() {
        return loaded;
    }

    @Override
    public void onDestroy() {
        // Only the wrapper in the slot reports a close here, and it clears the slot first so a
        // later screenClosed() finds nothing and does not report a second time.
        if (showing != this) {
            return;
        }
        showing = null;
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }

    /** Called by the ad screen once it is up. */
    public static void screenOpened() {
        if (showing != null) {
            showing.logAdsEvent.logOpen();
            if (showing.adListener != null) {
                showing.adListener.onAdOpened();
            }
        }
    }

    /** Called by the ad screen when it closes. */
    public static void screenClosed() {
        ScreenAdWrapper wrapper = showing;
        showing = null;
        if (wrapper != null) {
            wrapper.logAdsEvent.logClose();
            if (wrapper.adListener != null) {
                wrapper.adListener.onAdClosed();
            }
        }
    }
}
