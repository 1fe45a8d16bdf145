/*
 * Runnable that calls openAlbum on the MakeupHomeActivity passed in at construction.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common;

class MakeupHomeRunnable implements Runnable {
    final MakeupHomeActivity activity;

    MakeupHomeRunnable(MakeupHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.openAlbum();
    }
}
