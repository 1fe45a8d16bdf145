package com.bramerel.prettymakeup.beautyapp.makeover;

import android.app.Application;

import com.android.providers.media.MediaProvider;

import org.robolectric.Robolectric;

/** What the device has around the app when the host runner or a test starts it: the stand-ins of stubs/, brought up. */
public final class DeviceStandIns {
    private DeviceStandIns() {}

    public static void bringUp(Application app) {
        // the media store: the image files in the device's Pictures folder
        Robolectric.setupContentProvider(MediaProvider.class, "media");
    }
}
