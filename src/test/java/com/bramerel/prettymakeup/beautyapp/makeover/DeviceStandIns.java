package com.bramerel.prettymakeup.beautyapp.makeover;

import android.app.Application;

/** What the device has around the app when the host runner or a test starts it: the stand-ins of stubs/, brought up. */
public final class DeviceStandIns {
    private DeviceStandIns() {}

    public static void bringUp(Application app) {
    }
}
