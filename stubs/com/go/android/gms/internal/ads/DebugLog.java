// Stand-in for the (renamed) ads SDK's debug log.
package com.go.android.gms.internal.ads;

import android.util.Log;

public final class DebugLog {
    private DebugLog() {
    }

    public static void d(String format, Object... args) {
        Log.d("Ads", String.format(format, args));
    }
}
