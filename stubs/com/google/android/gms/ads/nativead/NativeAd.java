// Stand-in for the Google Mobile Ads SDK's NativeAd: a placeholder ad with plain texts and
// solid-colour pictures.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

public class NativeAd {
    private final MediaContent mediaContent = new MediaContent(new ColorDrawable(Color.rgb(0x42, 0x6A, 0x9E)));
    private final Image icon = new Image(new ColorDrawable(Color.rgb(0xE0, 0x8A, 0x2E)));

    public NativeAd(Context context) {
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    /**
     * Assets here are fixed values; the real SDK takes them from the loaded ad, and any may be
     * null.
     */
    public String getHeadline() {
        return "Sample ad";
    }

    public String getBody() {
        return "Placeholder native ad";
    }

    public String getCallToAction() {
        return "Open";
    }

    public Image getIcon() {
        return icon;
    }

    public Double getStarRating() {
        return 4.5;
    }

    public String getAdvertiser() {
        return "Advertiser";
    }

    public String getStore() {
        return null;
    }

    /**
     * Empty here; the real destroy releases the ad's resources.
     */
    public void destroy() {
    }

    public static class Image {
        private final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
