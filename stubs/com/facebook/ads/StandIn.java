// Shared part of the Audience Network stand-in: the placeholder view its ads show, and callbacks
// posted to the main thread after the call that asked for them has returned.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

final class StandIn {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandIn() {
    }

    static void later(Runnable r) {
        MAIN.post(r);
    }

    static TextView placeholder(Context context, String label) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x3B, 0x59, 0x98));
        return view;
    }
}
