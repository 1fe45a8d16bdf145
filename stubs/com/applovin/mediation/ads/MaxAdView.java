// Stand-in for the AppLovin MAX MaxAdView: loadAd shows a placeholder banner and reports loaded
// and displayed later on the main thread.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private final MaxAdFormat format;
    private String placement;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, MaxAdFormat format, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public String getPlacement() {
        return placement;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Loads always succeed in this stub and never reach onAdLoadFailed, unlike the real SDK,
        // which reports failed loads there; nothing is fetched, only a local placeholder is shown.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            removeAllViews();
            TextView ad = new TextView(getContext());
            ad.setText("Ad");
            ad.setGravity(Gravity.CENTER);
            ad.setTextColor(Color.WHITE);
            ad.setBackgroundColor(Color.rgb(0x2E, 0x7D, 0x32));
            addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            MaxAd maxAd = new MaxAd(adUnitId, format);
            if (listener != null) {
                listener.onAdLoaded(maxAd);
                listener.onAdDisplayed(maxAd);
            }
        });
    }
}
