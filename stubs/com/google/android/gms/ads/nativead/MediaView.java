// Stand-in for the Google Mobile Ads SDK's native MediaView: shows the ad's main picture.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {
    private MediaContent mediaContent;

    public MediaView(Context context) {
        super(context);
    }

    public void setMediaContent(MediaContent mediaContent) {
        this.mediaContent = mediaContent;
        setBackground(mediaContent == null ? null : mediaContent.getMainImage());
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }
}
