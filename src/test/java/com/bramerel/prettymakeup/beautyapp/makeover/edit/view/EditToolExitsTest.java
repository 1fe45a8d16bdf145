/*
 * Each test opens the 40x60 photo, moves through editor screens with taps on their own views, and
 * then checks two things: how many entries are on the controller's image stack, and whether the
 * surface shows the same pixels as the controller's current image. The blue top-left quarter of
 * the photo is what lets the Mirror test locate the picture's orientation. The taps use
 * EditTestSupport's click helpers, which wait past the app's double-tap guards and settle the main
 * looper after each tap.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view;

import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.click;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.clickIn;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.clickMenu;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.controller;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.open;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.photo;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.sameImage;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.screen;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.shown;
import static com.bramerel.prettymakeup.beautyapp.makeover.pay.PayTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.MakeUpFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.MyKitManager;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.tools.RotateFunctionModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.EditBottomComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.PrismFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.RotationFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.SkinFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.ToolsFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.EditMenuAdapter.EditFunc;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Leaving a screen of the editor: after a cancelled makeup screen the editor shows its current picture, Prism's
 * OK keeps the work, a My Kit tools entry goes back to the Tools grid, and Mirror flips the picture as shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditToolExitsTest {
    private File photo;

    @Before
    public void setUp() throws Exception {
        // A fresh photo per test: skin-coloured, with a blue quarter where x < 20 and y < 30.
        photo = photo(40, 60);
    }

    /**
     * A pixel counts as blue only with blue above 200 and red below 50; the skin colour (224, 172,
     * 150) fails on red, while Color.BLUE passes.
     */
    private static boolean blue(int pixel) {
        return Color.blue(pixel) > 200 && Color.red(pixel) < 50;
    }

    @Test
    public void afterCancellingMakeupTheEditorShowsEachStep() {
        MakeupEditActivity activity = open(photo);
        // Copied into a separate, immutable bitmap, so the later comparisons use the first display
        // as it was, independent of the bitmap object the surface returns afterwards.
        Bitmap original = shown(activity).copy(Bitmap.Config.ARGB_8888, false);
        click(activity, R.id.btn_makeup);
        MakeUpFragment makeup = screen(activity, MakeUpFragment.class);
        assertNotNull(makeup);
        // Cancel is tapped inside the makeup screen's own view, and the next line checks that the
        // screen has closed.
        clickIn(makeup, R.id.iv_cancel);
        assertNull(screen(activity, MakeUpFragment.class));

        clickMenu(activity, EditFunc.SKIN);
        SkinFragment skin = screen(activity, SkinFragment.class);
        ((SeekBar) skin.requireView().findViewById(R.id.sb_tool_strength)).setProgress(90);
        clickIn(skin, R.id.iv_done);
        // Two entries, the original and the Skin step; the cancelled makeup screen added none.
        assertEquals(2, controller(activity).getImgStack().size());
        Bitmap edited = controller(activity).getCurrentBitmap().getImage();
        assertFalse(sameImage(original, edited));
        // The surface shows the controller's new image, not a picture left over from the makeup
        // screen.
        assertTrue(sameImage(edited, shown(activity)));

        click(activity, R.id.btn_undo);
        // Undo and redo both update the surface with the matching step.
        assertTrue(sameImage(original, shown(activity)));
        click(activity, R.id.btn_redo);
        assertTrue(sameImage(edited, shown(activity)));
    }

    /** A finger dragged across the screen from the view's centre, as the window delivers it. */
    private static void drag(MakeupEditActivity activity, View view) {
        // The view's window position plus half its size gives its centre, which is where the drag
        // starts.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // Events go through the decor view, so they reach the target through the normal touch
        // dispatch of the hierarchy, as a real finger's would.
        View window = activity.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The finger moves 10 px then 20 px diagonally over 100 ms before lifting.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + 10, y + 10, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + 20, y + 20, 0));
        EditTestSupport.settle();
    }

    @Test
    public void prismStrengthAndFocusAreKeptByOk() {
        MakeupEditActivity activity = open(photo);
        click(activity, R.id.btn_tools);
        // Prism is reached from the Tools grid, so two screens are open above the bottom bar.
        clickIn(screen(activity, ToolsFragment.class), R.id.rl_tools_prism);
        PrismFragment prism = screen(activity, PrismFragment.class);
        SeekBar strength = prism.requireView().findViewById(R.id.sb_prism_progress);
        // A newly opened Prism screen starts its strength at 50.
        assertEquals(50, strength.getProgress());
        strength.setProgress(80);
        drag(activity, prism.requireView().findViewById(R.id.focus_view));

        clickIn(prism, R.id.iv_done);
        // The test keeps idling until the Prism screen is no longer open, and only then counts
        // steps.
        idleUntil(() -> screen(activity, PrismFragment.class) == null, Duration.ofMillis(100));
        assertEquals(2, controller(activity).getImgStack().size());
        // The step stored by OK is exactly what the surface now shows.
        assertTrue(sameImage(controller(activity).getCurrentBitmap().getImage(), shown(activity)));
    }

    @Test
    public void myKitToolsEntryGoesBackToTheToolsGrid() {
        MyKitManager.getInstance().clearBackup();
        // My Kit is reset to a single rotate entry, so the first child of the kit row is the
        // rotation tool.
        MyKitManager.getInstance().setFunctions(new ArrayList<>(List.of(new RotateFunctionModel())));
        MakeupEditActivity activity = open(photo);
        click(activity, R.id.btn_mykit);
        EditTestSupport.waitPastClickGuards();
        ((RecyclerView) activity.findViewById(R.id.rv_mykit_menu)).getChildAt(0).performClick();
        EditTestSupport.settle();
        RotationFragment rotation = screen(activity, RotationFragment.class);
        assertNotNull(rotation);
        assertNotNull("the Tools grid is under the tool", screen(activity, ToolsFragment.class));

        // One right turn gives OK a change to keep, which makes the second stack entry.
        clickIn(rotation, R.id.btn_rotate_right);
        clickIn(rotation, R.id.iv_done);
        assertNull(screen(activity, RotationFragment.class));
        assertEquals(2, controller(activity).getImgStack().size());
        ToolsFragment tools = screen(activity, ToolsFragment.class);
        assertNotNull(tools);
        // When the tool closes, the Tools grid comes back with its own bottom bar showing.
        assertEquals(View.VISIBLE, tools.requireView().findViewById(R.id.rl_bottom_bar).getVisibility());
        clickIn(tools, R.id.iv_cancel);
        assertNull(screen(activity, ToolsFragment.class));
        // Cancelling the grid brings back the editor's main bottom bar.
        assertEquals(View.VISIBLE, screen(activity, EditBottomComponent.class).requireView().findViewById(R.id.rl_bottom_bar).getVisibility());
    }

    @Test
    public void mirrorAfterATurnFlipsThePictureAsShown() {
        MakeupEditActivity activity = open(photo);
        click(activity, R.id.btn_tools);
        clickIn(screen(activity, ToolsFragment.class), R.id.rl_canvas_rotate);
        RotationFragment rotation = screen(activity, RotationFragment.class);
        clickIn(rotation, R.id.btn_rotate_left);
        // 40x60 turned a quarter to the left: 60x40, the blue top-left quarter now bottom-left
        assertTrue(blue(shown(activity).getPixel(5, 35)));
        clickIn(rotation, R.id.btn_flip_horizontal);
        Bitmap mirrored = shown(activity);
        // After the left turn, blue covers x < 30 and y from 20 to 39 in the 60x40 picture; the
        // horizontal flip maps x to 59 - x, moving it to x from 30 to 59. So (55, 35) is blue,
        // while (5, 35) and (55, 5) are not.
        assertTrue(blue(mirrored.getPixel(55, 35)));
        assertFalse(blue(mirrored.getPixel(5, 35)));
        assertFalse(blue(mirrored.getPixel(55, 5)));

        clickIn(rotation, R.id.iv_done);
        assertEquals(2, controller(activity).getImgStack().size());
        // OK stores the flipped picture as shown as the single new step.
        assertTrue(sameImage(mirrored, controller(activity).getCurrentBitmap().getImage()));
    }
}
