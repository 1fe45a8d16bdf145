/*
 * Opens the editor on a 40x60 photo, goes into Tools and then Enhance, and sets the strength
 * slider to 80. The surface's tune is then the enhance tune group, and its grain tune is read by
 * reflection to check that the slider value reached the drawing. Cancel must leave the stack at
 * one entry and OK must add one. After Tools is closed, the editor's undo and redo walk that
 * single step.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.enhance;

import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.click;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.clickIn;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.controller;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.open;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.photo;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.SeekBar;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.MakeupEditActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.ToolsFragment;
import com.meitu.library.opengl.MTGLSurfaceView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Tools > Enhance in the editor: the slider sets the grain the enhance tunes draw the photo with; Cancel, OK, undo and redo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EnhanceToolTest {

    /**
     * Each opening sets the slider to 80 again, so the Cancel path and the OK path both handle the
     * same strength.
     */
    private static EnhanceFragment openEnhance(MakeupEditActivity activity, ToolsFragment tools) {
        clickIn(tools, R.id.rl_canvas_enchance);
        EnhanceFragment enhance = screen(activity, EnhanceFragment.class);
        assertNotNull(enhance);
        ((SeekBar) enhance.requireView().findViewById(R.id.sb_tool_strength)).setProgress(80);
        return enhance;
    }

    /** The grain strength the last frame drew with. */
    private static float drawnStrength(GrainTune grain) throws Exception {
        // Reads the private field appliedStrength by name. If it is renamed, this fails with
        // NoSuchFieldException.
        Field applied = GrainTune.class.getDeclaredField("appliedStrength");
        applied.setAccessible(true);
        return applied.getFloat(grain);
    }

    @Test
    public void sliderDrivesTheGrainAndCancelOkUndoRedoWork() throws Exception {
        MakeupEditActivity activity = open(photo(40, 60));
        click(activity, R.id.btn_tools);
        ToolsFragment tools = screen(activity, ToolsFragment.class);
        MTGLSurfaceView surface = activity.findViewById(R.id.edit_surface_view);

        EnhanceFragment enhance = openEnhance(activity, tools);
        EnhanceTuneGroup tunes = (EnhanceTuneGroup) surface.getMTRenderer().getTune();
        // Progress 80 is expected to reach the grain as 0.8, that is, progress divided by 100.
        assertEquals(0.8f, drawnStrength(tunes.grainTune), 0.001f);
        clickIn(enhance, R.id.iv_cancel);
        assertNull(screen(activity, EnhanceFragment.class));
        assertEquals(1, controller(activity).getImgStack().size());

        enhance = openEnhance(activity, tools);
        clickIn(enhance, R.id.iv_done);
        assertNull(screen(activity, EnhanceFragment.class));
        assertEquals(2, controller(activity).getImgStack().size());

        // Tools is closed with its own OK before the editor's undo button is used.
        clickIn(tools, R.id.iv_done);
        click(activity, R.id.btn_undo);
        assertFalse(controller(activity).canUndo());
        assertTrue(controller(activity).canRedo());
        click(activity, R.id.btn_redo);
        assertTrue(controller(activity).canUndo());
        assertFalse(controller(activity).canRedo());
    }
}
