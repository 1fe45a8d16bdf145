/*
 * Reacts to ad load results for the album screen. A failed load is ignored, and a successful load
 * asks the activity to show its ad unless the ad container is already visible.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.album;

import android.view.View;

import com.makeup.library.common.util.LogUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.advert.AdActionListener;

class AlbumAdCallback implements AdActionListener {
    final MakeupAlbumActivity activity;

    AlbumAdCallback(MakeupAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailed(String error) {
    }

    @Override
    public void onAdLoaded() {
        LogUtil.debug("AlbumActivity", "loadAd4Succeed Visibility :" + activity.flAdContainer.getVisibility());
        if (activity.flAdContainer.getVisibility() != View.VISIBLE) {
            activity.showAd(true);
        }
    }
}
