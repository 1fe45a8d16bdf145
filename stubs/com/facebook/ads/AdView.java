// Stand-in for the Audience Network SDK's banner AdView: loadAd shows a placeholder of the set
// height and reports onAdLoaded and the impression later on the main thread.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public LoadAdConfig.Builder<AdListener> buildLoadAdConfig() {
        return new LoadAdConfig.Builder<>();
    }

    public void loadAd(LoadAdConfig<AdListener> config) {
        StandIn.later(() -> {
            removeAllViews();
            addView(StandIn.placeholder(getContext(), "Ad"), new LayoutParams(LayoutParams.MATCH_PARENT,
                    (int) (adSize.getHeight() * getResources().getDisplayMetrics().density)));
            if (config.listener != null) {
                config.listener.onAdLoaded(this);
                config.listener.onLoggingImpression(this);
            }
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
