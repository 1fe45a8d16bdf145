/*
 * Checks the splash advert on the main looper. After start-up its timer label begins with "Skip "
 * and the screen stays open; six seconds of looper time later it has finished itself.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.advert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.bramerel.prettymakeup.beautyapp.makeover.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsSplashAdvertTest {

    /** The splash advert counts down its skip button and closes when the count ends. */
    @Test
    public void countsDownThenCloses() {
        MakeupActivitySplashAdvert activity = Robolectric.buildActivity(MakeupActivitySplashAdvert.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TextView timer = activity.findViewById(R.id.tvTimer);
        assertTrue(timer.getText().toString().startsWith("Skip "));
        assertFalse(activity.isFinishing());

        // The clock is advanced, not waited on in real time, so six seconds pass at once and the
        // count runs out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(activity.isFinishing());
    }
}
