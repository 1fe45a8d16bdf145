// Stand-in for the Audience Network SDK's full-screen ad screen: shows a placeholder with a close
// button and tells the interstitial that opened it when it is shown and when it closes.
package com.facebook.ads;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

public class AudienceNetworkActivity extends Activity {
    static InterstitialAd pending;
    private InterstitialAd ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = pending;
        pending = null;
        FrameLayout root = new FrameLayout(this);
        root.addView(StandIn.placeholder(this, "Ad"));
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(v -> finish());
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
        if (ad != null) {
            ad.onShown();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ad != null && isFinishing()) {
            ad.onClosed();
        }
    }
}
