/*
 * Ad action listener that stores the save-and-share activity given at construction; its show and
 * close callbacks take no action.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common;

import com.bramerel.prettymakeup.beautyapp.makeover.advert.AdActionListener;

class SaveAdCloseListener implements AdActionListener {
    final MakeupSaveAndShareActivity activity;

    SaveAdCloseListener(MakeupSaveAndShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdClose(String url) {

    }
}
