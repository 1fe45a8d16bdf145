/*
 * Opens MakeupEditActivity on a plain skin-toned photo, switches to the filter tab, picks a filter
 * from the strip, moves its intensity slider and confirms with done. It checks that the chosen
 * filter and its intensity are saved in CameraPrefs. It also checks that the image history grows
 * from one entry to two only when done is pressed. Filter intensities are captured when the test
 * instance is built and restored after the test.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.looks;

import static com.bramerel.prettymakeup.beautyapp.makeover.pay.PayTestSupport.idleUntil;
import static com.bramerel.prettymakeup.beautyapp.makeover.pay.PayTestSupport.waitPastClickGuard;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.CameraPrefs;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.MakeupEditActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.EditFilterFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The editor's filter screen, as the editor's filter tab opens it on a photo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LooksEditFilterScreenTest {
    /**
     * The runnable captures the intensities as they are when this instance is constructed.
     * tearDown runs it so the drag below does not carry over into other tests.
     */
    private final Runnable restoreIntensities = LooksFilterStripTest.keepIntensities();

    @After
    public void tearDown() {
        restoreIntensities.run();
    }

    @Test
    public void pickAFilterSetItsIntensityAndOkAddsOneStep() throws Exception {
        MakeupEditActivity activity = EditTestSupport.open(EditTestSupport.plainPhoto(Color.rgb(224, 172, 150)));
        EditTestSupport.click(activity, R.id.btn_filter);
        EditFilterFragment screen = EditTestSupport.screen(activity, EditFilterFragment.class);

        RecyclerView strip = screen.requireView().findViewById(R.id.rv_camera_filter_container);
        // Rows appear only once the strip has loaded, so the test waits for the row before
        // clicking it.
        idleUntil(() -> LooksFilterStripTest.row(strip, "Natural") != null, Duration.ofMillis(100));
        LooksFilterStripTest.row(strip, "Natural").performClick();
        // Rose is looked for only after Natural has been clicked, and its row is waited for again
        // before it is clicked.
        idleUntil(() -> LooksFilterStripTest.row(strip, "Rose") != null, Duration.ofMillis(100));
        LooksFilterStripTest.row(strip, "Rose").performClick();
        View sliderRow = screen.requireView().findViewById(R.id.rl_sb);
        // The strip inside has a slider of the same id (hidden here); this is the screen's own.
        SeekBar slider = sliderRow.findViewById(R.id.sb_filter);
        // the filter is worked off the main thread under the screen's wait dialog
        idleUntil(() -> sliderRow.getVisibility() == View.VISIBLE && !ShadowDialog.getLatestDialog().isShowing(),
                Duration.ofMillis(100));
        // Rose starts at intensity 70, and its id, 101, is saved as the selected filter.
        assertEquals(70, slider.getProgress());
        assertEquals(101, CameraPrefs.getSelectedFilterId(activity));

        // drag returns the progress that was actually set, which may not be exactly 40, so the
        // saved alpha is compared against that returned value.
        int set = LooksMakeUpScreenTest.drag(slider, 40);
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), Duration.ofMillis(100));
        assertEquals(set, CameraPrefs.getFilterAlpha(101, activity));
        // Moving the slider adds no history: the stack still holds only the opened photo.
        assertEquals(1, EditTestSupport.controller(activity).getImgStack().size());

        // Waits past the click guard before pressing done, since the strip and the slider were
        // just used.
        waitPastClickGuard();
        screen.requireView().findViewById(R.id.iv_done).performClick();
        // Confirming pushes the filtered image as a second step.
        idleUntil(() -> EditTestSupport.controller(activity).getImgStack().size() == 2, Duration.ofMillis(100));
    }
}
