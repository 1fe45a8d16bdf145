/*
 * Builds the screen of a ScreenAdWrapper: a black frame holding the subclass's content for the id
 * passed in the intent, with a Close button on top. It tells ScreenAdWrapper when it is up and, on
 * a real finish, when it is gone.
 */
package com.facebook.adx.ads.wrapper;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * The screen of a ScreenAdWrapper: the ad content, with a close button at the top right.
 */
public abstract class ScreenAdActivity extends Activity {

    protected abstract View createContent(String id);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        // The content is added before the button so the button draws above it; the id is null if
        // the intent lacks the extra.
        root.addView(createContent(getIntent().getStringExtra(ScreenAdWrapper.EXTRA_ID)),
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(v -> finish());
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
        ScreenAdWrapper.screenOpened();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A destroy caused by rotation or another recreation is not a close, so only a finishing
        // screen reports one.
        if (isFinishing()) {
            ScreenAdWrapper.screenClosed();
        }
    }
}
