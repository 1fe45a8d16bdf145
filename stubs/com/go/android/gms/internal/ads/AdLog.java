// Stand-in for the (renamed) ads SDK's error log.
package com.go.android.gms.internal.ads;

import android.util.Log;

public final class AdLog {
    private AdLog() {
    }

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
