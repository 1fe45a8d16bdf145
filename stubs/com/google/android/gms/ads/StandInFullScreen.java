// Part of the Google Mobile Ads stand-in: opens the stand-in AdActivity for a full-screen ad.
package com.google.android.gms.ads;

import android.app.Activity;

public final class StandInFullScreen {
    private StandInFullScreen() {
    }

    public static void open(Activity from, FullScreenContentCallback callback) {
        AdActivity.open(from, callback);
    }
}
