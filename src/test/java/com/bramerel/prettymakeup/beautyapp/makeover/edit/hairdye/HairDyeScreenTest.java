/*
 * Opens the editor on a generated 40x60 photo and uses the hair colour screen as a user would.
 * Cancel should leave the image stack at its single starting entry. The fine tune brush edits a
 * mask with its own undo and redo, and OK there hands the mask back to the hair screen without
 * adding a step. OK on the hair screen then adds one step, which the editor's undo and redo walk.
 * The hair screen is reopened through dyeSecondColour after Cancel, because Cancel closes it.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.hairdye;

import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.click;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.clickIn;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.clickMenu;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.controller;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.open;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.photo;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.screen;
import static com.bramerel.prettymakeup.beautyapp.makeover.pay.PayTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.hairdye.gl.HairDyeGLTune;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.MakeupEditActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.EditMenuAdapter.EditFunc;
import com.meitu.library.opengl.MTGLSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/** Beauty > Hair color as a new user meets it: its colours and its fine tune; Cancel, OK, undo and redo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HairDyeScreenTest {

    /** Opens the hair screen and picks its second colour; returns the screen. */
    private static HairDyeFragment dyeSecondColour(MakeupEditActivity activity) {
        // The same path serves the first opening and the reopening after Cancel, so both start
        // from an unpicked colour.
        clickMenu(activity, EditFunc.HAIR_DYE);
        HairDyeFragment hair = screen(activity, HairDyeFragment.class);
        assertNotNull(hair);
        // the colours show once the hair tune has drawn with the hair mask
        LinearLayout colours = hair.requireView().findViewById(R.id.ll_hair_colors);
        assertEquals(View.VISIBLE, colours.getVisibility());
        // The row is expected to hold five colour views. The fine tune button stays disabled until
        // a colour is picked, so any test that needs the brush must pick one first.
        assertEquals(5, colours.getChildCount());
        View fineTune = hair.requireView().findViewById(R.id.btn_hair_fine_tune);
        assertFalse(fineTune.isEnabled());
        colours.getChildAt(1).performClick();
        assertTrue(fineTune.isEnabled());
        return hair;
    }

    /**
     * Sends down, move and up events from (10,10) to (30,30) over 100 ms in the view's own
     * coordinates. It then idles the main looper so work posted by the touch handlers has run
     * before anything is read.
     */
    private static void stroke(View surface) {
        long t = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 30, 30, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 30, 30, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void offersColoursAndFineTuneAndCancelOkUndoRedoWork() throws Exception {
        AppPreferences.initDefaults(RuntimeEnvironment.getApplication());
        // photo(40, 60) is 40 pixels wide and 60 tall. The mask pixel checks at (20,5) and (20,40)
        // below depend on that size.
        MakeupEditActivity activity = open(photo(40, 60));
        MTGLSurfaceView surface = activity.findViewById(R.id.edit_surface_view);

        HairDyeFragment hair = dyeSecondColour(activity);
        // Cancel closes the screen, and the stack stays at one entry because the picked colour was
        // never committed.
        clickIn(hair, R.id.iv_cancel);
        assertNull(screen(activity, HairDyeFragment.class));
        assertEquals(1, controller(activity).getImgStack().size());

        hair = dyeSecondColour(activity);
        // While the reopened screen is open, the surface draws through the hair tune.
        assertTrue(surface.getMTRenderer().getTune() instanceof HairDyeGLTune);
        clickIn(hair, R.id.btn_hair_fine_tune);
        HairDyeFineTuneFragment fineTune = screen(activity, HairDyeFineTuneFragment.class);
        assertNotNull(fineTune);
        // One stroke on the surface is expected to show the fine tune's undo button.
        stroke(surface);
        View undo = fineTune.requireView().findViewById(R.id.btn_undo);
        View redo = fineTune.requireView().findViewById(R.id.btn_redo);
        assertEquals(View.VISIBLE, undo.getVisibility());
        // After undoing its only stroke, undo is disabled and redo is enabled. Redo then enables
        // undo again.
        clickIn(fineTune, R.id.btn_undo);
        assertTrue(redo.isEnabled());
        assertFalse(undo.isEnabled());
        clickIn(fineTune, R.id.btn_redo);
        assertTrue(undo.isEnabled());
        // OK hands the brushed mask back to the hair screen, which draws on the surface again
        Bitmap mask = hair.mTuneController.getMaskBitmap();
        clickIn(fineTune, R.id.iv_done);
        idleUntil(() -> screen(activity, HairDyeFineTuneFragment.class) == null);
        // The mask held before OK has been recycled, so it must not be drawn again. The hair
        // screen now holds a new bitmap, which is read on the next line.
        assertTrue(mask.isRecycled());
        Bitmap brushed = hair.mTuneController.getMaskBitmap();
        // the photo's one face fills it: hair above its top, none over it
        assertEquals(Color.WHITE, brushed.getPixel(20, 5));
        // Alpha 0 at (20,40) means that point is left out of the hair mask.
        assertEquals(0, Color.alpha(brushed.getPixel(20, 40)));
        assertTrue(surface.getMTRenderer().getTune() instanceof HairDyeGLTune);
        // Leaving the fine tune adds no step; the stack still holds only the original photo.
        assertEquals(1, controller(activity).getImgStack().size());

        // OK on the hair screen commits the dye as one step, giving two entries.
        clickIn(hair, R.id.iv_done);
        assertNull(screen(activity, HairDyeFragment.class));
        assertEquals(2, controller(activity).getImgStack().size());
        // One undo goes back to the original photo, which leaves nothing to undo and the dye step
        // to redo.
        click(activity, R.id.btn_undo);
        assertFalse(controller(activity).canUndo());
        assertTrue(controller(activity).canRedo());
        click(activity, R.id.btn_redo);
        assertTrue(controller(activity).canUndo());
    }
}
