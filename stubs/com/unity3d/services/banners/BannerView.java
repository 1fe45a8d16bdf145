// Stand-in for the Unity Ads SDK's BannerView: load() shows a placeholder and reports it loaded
// later on the main thread.
package com.unity3d.services.banners;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BannerView extends FrameLayout {
    private final String placementId;
    private final UnityBannerSize size;
    private IListener listener;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
        this.size = size;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    /**
     * This always succeeds with a gray "Ad" text, its height the banner's dp times density (50 dp
     * at density 2 gives 100 px). The SDK fetches a real ad and can report onBannerFailedToLoad.
     */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            removeAllViews();
            TextView ad = new TextView(getContext());
            ad.setText("Ad");
            ad.setGravity(Gravity.CENTER);
            ad.setBackgroundColor(Color.GRAY);
            addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT,
                    (int) (size.getHeight() * getResources().getDisplayMetrics().density)));
            if (listener != null) {
                listener.onBannerLoaded(this);
            }
        });
    }

    public interface IListener {
        void onBannerLoaded(BannerView bannerAdView);

        void onBannerClick(BannerView bannerAdView);

        void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo);

        void onBannerLeftApplication(BannerView bannerAdView);
    }
}
