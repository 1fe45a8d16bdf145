// Stand-in for the AppLovin SDK's full-screen ad screen: shows a placeholder with a close button
// and tells the ad that opened it when it is shown and when it closes.
package com.applovin.adview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AppLovinFullscreenActivity extends Activity {
    /** What a full-screen ad does when its screen opens and closes. */
    public interface Shown {
        void onShown();

        void onClosed();
    }

    private static Shown pending;
    private Shown shown;

    public static void open(Context context, Shown ad) {
        pending = ad;
        Intent intent = new Intent(context, AppLovinFullscreenActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shown = pending;
        pending = null;
        FrameLayout root = new FrameLayout(this);
        TextView ad = new TextView(this);
        ad.setText("Ad");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.rgb(0x2E, 0x7D, 0x32));
        root.addView(ad);
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(v -> finish());
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
        if (shown != null) {
            shown.onShown();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shown != null && isFinishing()) {
            shown.onClosed();
        }
    }
}
