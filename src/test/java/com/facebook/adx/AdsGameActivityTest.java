/*
 * Launches GameActivity with a URL extra and finds its WebView by walking the window's view tree.
 * It checks that the loaded URL has the {build_version_sdk_int} placeholder replaced by the SDK
 * level. A back press must only raise an exit dialog; the screen finishes only after the positive
 * button is clicked and the main looper idles.
 */
package com.facebook.adx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.facebook.adx.ads.webview.GameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsGameActivityTest {

    @Before
    public void setUp() throws Exception {
        AdsTestReset.reset();
    }

    /** The game screen opens its page and asks before leaving. */
    @Test
    public void opensPageAndAsksBeforeExit() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
                .putExtra(GameActivity.EXTRA_URL, "https://games.example/play?sdk={build_version_sdk_int}");
        GameActivity activity = Robolectric.buildActivity(GameActivity.class, intent).setup().get();

        WebView webView = find(activity.getWindow().getDecorView(), WebView.class);
        assertEquals("https://games.example/play?sdk=35", shadowOf(webView).getLastLoadedUrl());

        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Do you want to exit?", shadowOf(dialog).getMessage().toString());
        // The back press only opened the dialog; the screen is still running.
        assertFalse(activity.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the click's handling, after which the activity is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /**
     * Depth-first search that checks a view before its children, in index order, including the
     * root; it returns the first match, or null if the tree holds none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
