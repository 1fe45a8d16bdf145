// Shared part of the Google Mobile Ads stand-in: the placeholder view every ad shows, and the
// posting of callbacks to the main thread after the call that asked for them has returned.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public final class StandInAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static boolean failLoads;

    private StandInAd() {
    }

    /** For tests: while set, every load fails with "No fill" (error code 3). */
    public static void setFailLoads(boolean fail) {
        failLoads = fail;
    }

    public static boolean failLoads() {
        return failLoads;
    }

    public static void later(Runnable r) {
        MAIN.post(r);
    }

    public static TextView placeholder(Context context, String label) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x42, 0x6A, 0x9E));
        return view;
    }
}
