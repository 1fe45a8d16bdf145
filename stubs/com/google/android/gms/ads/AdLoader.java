// Stand-in for the Google Mobile Ads SDK's AdLoader: loadAd() delivers one placeholder native ad to
// the listener later on the main thread, then reports onAdLoaded and onAdImpression.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final Context context;
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private final AdListener adListener;

    private AdLoader(Builder b) {
        context = b.context;
        adUnitId = b.adUnitId;
        nativeListener = b.nativeListener;
        adListener = b.adListener;
    }

    /**
     * Unlike the real AdLoader, which fetches an ad for its ad unit, this ignores the request and
     * ad unit ID and serves a placeholder.
     */
    public void loadAd(AdRequest request) {
        StandInAd.later(() -> {
            if (StandInAd.failLoads()) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(new LoadAdError(3, "No fill"));
                }
                return;
            }
            if (nativeListener != null) {
                nativeListener.onNativeAdLoaded(new NativeAd(context));
            }
            if (adListener != null) {
                adListener.onAdLoaded();
                // The real SDK reports an impression only once the ad is shown; here it follows
                // the load at once.
                adListener.onAdImpression();
            }
        });
    }

    public static class Builder {
        private final Context context;
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
