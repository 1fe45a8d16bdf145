// Stand-in for the Audience Network SDK's NativeAd: a load delivers a placeholder ad (plain texts,
// a solid-colour picture in the registered MediaViews) later on the main thread.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {
    private final String placementId;
    private View registered;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    /**
     * These texts are fixed in this stub and come back even before a load, unlike the real SDK,
     * which gives the loaded ad's own texts.
     */
    public String getAdHeadline() {
        return "Sample ad";
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public String getAdBodyText() {
        return "Placeholder native ad";
    }

    public String getAdvertiserName() {
        return "Advertiser";
    }

    public LoadAdConfig.Builder<NativeAdListener> buildLoadAdConfig() {
        return new LoadAdConfig.Builder<>();
    }

    public void loadAd(LoadAdConfig<NativeAdListener> config) {
        StandIn.later(() -> {
            if (config.listener != null) {
                config.listener.onAdLoaded(this);
                config.listener.onMediaDownloaded(this);
            }
        });
    }

    public void registerViewForInteraction(View view, MediaView mediaView, List<View> clickableViews) {
        registerViewForInteraction(view, mediaView, null, clickableViews);
    }

    /**
     * Clickable views are ignored here, so no tap ever reaches onAdClicked, unlike the real SDK,
     * which registers them for clicks.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
        registered = view;
        if (mediaView != null) {
            mediaView.setBackgroundColor(Color.rgb(0x3B, 0x59, 0x98));
        }
        if (iconView != null) {
            iconView.setBackgroundColor(Color.rgb(0xE0, 0x8A, 0x2E));
        }
    }

    public void unregisterView() {
        registered = null;
    }

    public void destroy() {
        registered = null;
    }
}
