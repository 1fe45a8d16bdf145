// Stand-in for the Google Mobile Ads SDK's full-screen ad screen: shows a placeholder ad with a
// close button and tells the ad that opened it when it is shown and when it closes.
package com.google.android.gms.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.view.Gravity;

public class AdActivity extends Activity {
    /** The callback of the ad being shown; set by show(), taken by the screen it starts. */
    static FullScreenContentCallback pending;
    private FullScreenContentCallback callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callback = pending;
        pending = null;
        FrameLayout root = new FrameLayout(this);
        root.addView(StandInAd.placeholder(this, "Ad"));
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(v -> finish());
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (callback != null && isFinishing()) {
            callback.onAdDismissedFullScreenContent();
        }
    }

    static void open(Activity from, FullScreenContentCallback callback) {
        pending = callback;
        from.startActivity(new android.content.Intent(from, AdActivity.class));
    }
}
