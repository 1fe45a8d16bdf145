// Stand-in for the Audience Network SDK's InterstitialAd: a load is reported later on the main
// thread; show() opens the placeholder in AudienceNetworkActivity, which reports displayed and,
// when it closes, dismissed.
package com.facebook.ads;

import android.content.Context;
import android.content.Intent;

public class InterstitialAd implements Ad {
    private final Context context;
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public LoadAdConfig.Builder<InterstitialAdListener> buildLoadAdConfig() {
        return new LoadAdConfig.Builder<>();
    }

    public void loadAd(LoadAdConfig<InterstitialAdListener> config) {
        listener = config.listener;
        // Loads always succeed in this stub and never reach onError, which the real SDK calls when
        // a load fails.
        StandIn.later(() -> {
            if (destroyed) {
                return;
            }
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        AudienceNetworkActivity.pending = this;
        Intent intent = new Intent(context, AudienceNetworkActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    void onShown() {
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
            listener.onLoggingImpression(this);
        }
    }

    void onClosed() {
        if (listener != null) {
            listener.onInterstitialDismissed(this);
        }
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }
}
