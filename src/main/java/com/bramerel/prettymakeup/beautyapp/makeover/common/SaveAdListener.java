/*
 * Ad action listener that holds the save-and-share activity and a view group. Closing the ad calls
 * onNativeAdRemoved, which hides the native ad and requests a replacement advert; the show
 * callback does nothing.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common;

import android.view.ViewGroup;

import com.bramerel.prettymakeup.beautyapp.makeover.advert.AdActionListener;

class SaveAdListener implements AdActionListener {
    final MakeupSaveAndShareActivity activity;
    final ViewGroup group;

    SaveAdListener(MakeupSaveAndShareActivity activity, ViewGroup group) {
        this.activity = activity;
        this.group = group;
    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdClose(String url) {
        activity.onNativeAdRemoved();
    }
}
