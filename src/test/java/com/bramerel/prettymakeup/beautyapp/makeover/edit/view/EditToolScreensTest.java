/*
 * Drives the photo editor under Robolectric with native graphics, opening a generated 40x60 photo
 * and reaching each tool screen by a beauty-menu entry, a router path or the Tools grid. The
 * helpers all follow one pattern: note the image stack size and the shown bitmap, act on the
 * screen's control, press OK or cancel, then check that the fragment has left before asserting on
 * the stack and on pixels. Tools whose work may finish off the main thread are polled with
 * idleUntil rather than settled once. Rotation and crop go on to press save and decode the file
 * that is handed to the save-and-share screen.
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
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.CameraPrefs;
import com.bramerel.prettymakeup.beautyapp.makeover.common.MakeupSaveAndShareActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.retouch.glitter.GlitterFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.blur.BlurFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.bokeh.BokehFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.bokeh.smart.BokehSmartFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.colors.ColorsFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.eraser.EraserFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.util.EditARouter;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.BlackEyeFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.BrightenFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.CutFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.EditRelightFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.HeightenFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.PrismFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.RotationFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.ScaleFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.SculptFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.SkinFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.ToolsFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.VignetteFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.WhitenFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base.SliderToolFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.EditMenuAdapter.EditFunc;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.PrismFocusView;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.RemoveWrinkleView;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The editor's tool screens, each opened from its menu entry, its My Kit route or the Tools grid: the control responds,
 * cancel leaves the photo and OK adds one step.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditToolScreensTest {
    /**
     * Rebuilt by setUp before every test, so no test sees the edits of another.
     */
    private File photo;

    @Before
    public void setUp() throws Exception {
        photo = photo(40, 60);
    }

    /**
     * Expects a visible change, as every beauty-menu and routed slider screen here is checked
     * with.
     */
    private static void slideAndOk(MakeupEditActivity activity, Class<? extends SliderToolFragment> cls) {
        slideAndOk(activity, cls, true);
    }

    /**
     * Moves the open slider screen's control to its far end, checks the photo shown changes (unless the
     * imaging SDK's stand-in renders the effect: it hands the photo through), and presses OK.
     */
    private static void slideAndOk(MakeupEditActivity activity, Class<? extends SliderToolFragment> cls, boolean rendersHere) {
        // The stack size is read first, so OK is checked as adding exactly one entry whatever
        // earlier loop passes left on the stack.
        SliderToolFragment tool = screen(activity, cls);
        assertNotNull(cls.getSimpleName() + " opens", tool);
        int steps = controller(activity).getImgStack().size();
        Bitmap before = shown(activity);
        SeekBar slider = tool.requireView().findViewById(R.id.sb_tool_strength);
        // Jumps to whichever end is farther from the current value: 50 or above goes to 0, below
        // 50 goes to 100, so the move is never shorter than 50 steps and never a no-op.
        slider.setProgress(slider.getProgress() >= 50 ? 0 : 100);
        assertEquals(cls.getSimpleName() + " shows its change", rendersHere, !sameImage(before, shown(activity)));
        clickIn(tool, R.id.iv_done);
        // The fragment must already be gone right after OK; slider screens are held to closing
        // synchronously, unlike the tools awaited with idleUntil below.
        assertNull(cls.getSimpleName() + " closes", screen(activity, cls));
        assertEquals(cls.getSimpleName() + " adds one step", steps + 1, controller(activity).getImgStack().size());
    }

    @Test
    public void everyBeautyMenuSliderScreenOpensAndOkAddsOneStep() throws Exception {
        // One activity serves all six entries in turn, so each OK stacks on the steps added before
        // it.
        MakeupEditActivity activity = open(photo);
        Object[][] entries = {
                {EditFunc.SCULPT, SculptFragment.class},
                {EditFunc.BLACK_EYE, BlackEyeFragment.class},
                {EditFunc.SCALE, ScaleFragment.class},
                {EditFunc.GLITTER, GlitterFragment.class},
                {EditFunc.HEIGHTEN, HeightenFragment.class},
                {EditFunc.SKIN, SkinFragment.class},
        };
        for (Object[] entry : entries) {
            // Each row pairs a menu entry with the fragment class it must open; a wrong pairing
            // fails at slideAndOk's assertNotNull.
            clickMenu(activity, (EditFunc) entry[0]);
            @SuppressWarnings("unchecked")
            Class<? extends SliderToolFragment> cls = (Class<? extends SliderToolFragment>) entry[1];
            slideAndOk(activity, cls);
        }
    }

    /** Screens no menu row lists: My Kit entries open them by route (Whiten, Brighten). */
    @Test
    public void routedSliderScreensOpenAndOkAddsOneStep() throws Exception {
        MakeupEditActivity activity = open(photo);
        for (Class<? extends SliderToolFragment> cls : Arrays.asList(
                WhitenFragment.class, BrightenFragment.class)) {
            // The path is a slash plus the fragment's simple name, e.g. "/WhitenFragment"; settle
            // then lets the fragment transaction run before the screen is looked up.
            EditARouter.getInstance().build("/" + cls.getSimpleName()).withAnimation(true).navigation();
            EditTestSupport.settle();
            slideAndOk(activity, cls);
        }
    }

    @Test
    public void cancelLeavesThePhotoAsItWas() {
        MakeupEditActivity activity = open(photo);
        clickMenu(activity, EditFunc.SKIN);
        SkinFragment skin = screen(activity, SkinFragment.class);
        Bitmap before = shown(activity);
        ((SeekBar) skin.requireView().findViewById(R.id.sb_tool_strength)).setProgress(100);
        // A precondition: without a visible change, the later sameImage check after cancel would
        // prove nothing.
        assertFalse(sameImage(before, shown(activity)));
        clickIn(skin, R.id.iv_cancel);
        assertNull(screen(activity, SkinFragment.class));
        // Cancel pushes nothing, so the stack still holds only the opened photo.
        assertEquals(1, controller(activity).getImgStack().size());
        assertTrue(sameImage(before, shown(activity)));
    }

    /**
     * Clicks btn_tools only when the grid is not showing, so repeated calls inside a loop reuse a
     * grid that is still open.
     */
    private static void openTool(MakeupEditActivity activity, int entry) {
        if (screen(activity, ToolsFragment.class) == null) {
            click(activity, R.id.btn_tools);
        }
        assertNotNull(screen(activity, ToolsFragment.class));
        click(activity, entry);
    }

    @Test
    public void everyToolsGridSliderScreenOpensAndOkAddsOneStep() {
        MakeupEditActivity activity = open(photo);
        // The third column is rendersHere: vignette and blur must leave the shown bitmap unchanged
        // while sliding, and relight must change it.
        Object[][] entries = {
                {R.id.rl_canvas_vign, VignetteFragment.class, false},
                {R.id.rl_canvas_blur, BlurFragment.class, false},
                {R.id.rl_canvas_relight, EditRelightFragment.class, true},
        };
        for (Object[] entry : entries) {
            openTool(activity, (Integer) entry[0]);
            @SuppressWarnings("unchecked")
            Class<? extends SliderToolFragment> cls = (Class<? extends SliderToolFragment>) entry[1];
            slideAndOk(activity, cls, (Boolean) entry[2]);
        }
    }

    /**
     * Returns the opened screen typed as cls, failing the test if the entry opened another screen
     * or none.
     */
    private static <T extends Fragment> T openTool(MakeupEditActivity activity, int entry, Class<T> cls) {
        openTool(activity, entry);
        T tool = screen(activity, cls);
        assertNotNull(tool);
        return tool;
    }

    /** Opens the tool from the Tools grid and cancels it (the photo and its history stay), then opens it again. */
    private static <T extends Fragment> T cancelThenOpen(MakeupEditActivity activity, int entry, Class<T> cls) {
        Bitmap before = shown(activity);
        clickIn(openTool(activity, entry, cls), R.id.iv_cancel);
        // Cancel may close the screen later, so this polls until the fragment is gone before
        // comparing.
        idleUntil(() -> screen(activity, cls) == null);
        // Only the opened photo remains, which is what okAddsOneStep's expected count of 2 relies
        // on.
        assertEquals(1, controller(activity).getImgStack().size());
        assertTrue(sameImage(before, shown(activity)));
        return openTool(activity, entry, cls);
    }

    /** OK on the tool; its work may run off the main thread before it closes. */
    private static void okAddsOneStep(MakeupEditActivity activity, Fragment tool) {
        clickIn(tool, R.id.iv_done);
        idleUntil(() -> screen(activity, tool.getClass()) == null);
        // Exactly 2 entries: callers must come in with only the opened photo on the stack, as a
        // fresh open or cancelThenOpen leaves it.
        assertEquals(2, controller(activity).getImgStack().size());
    }

    /** One finger pressed and lifted at (x, y) of the view. */
    private static void touch(View view, float x, float y) {
        // All three events share the same down time; the move and the up come 50 and 100 ms later
        // and 2 px off, so views that react to motion see a short drag rather than a bare tap.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x + 2, y + 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x + 2, y + 2, 0));
        // Drains the work the touch posted to the main looper.
        EditTestSupport.settle();
    }

    /** The Colors screen has loaded its palette and first render. */
    private static void awaitColors(ColorsFragment colors) {
        // Polls for btn_ori to become visible, the signal this test takes as the palette and first
        // render being done, passing a 100 ms duration to idleUntil.
        idleUntil(() -> colors.requireView().findViewById(R.id.btn_ori).getVisibility() == View.VISIBLE, Duration.ofMillis(100));
    }

    @Test
    public void colorsPicksAShadeAndItsAlphaAndOkKeepsThePhotoInOneStep() {
        MakeupEditActivity activity = open(photo);
        ColorsFragment colors = cancelThenOpen(activity, R.id.rl_tools_color, ColorsFragment.class);
        View root = colors.requireView();
        awaitColors(colors);
        // the red group is open: its header (R3), then R2 and R1; tap the light shade
        RecyclerView list = root.findViewById(R.id.recyclerview);
        // Adapter positions run header R3 at 0, R2 at 1 and R1 at 2, so position 2 selects R1.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        EditTestSupport.settle();
        assertEquals("R1", CameraPrefs.getColorId(activity));
        SeekBar alpha = root.findViewById(R.id.sb_progress);
        // The listener's change and stop methods are called directly, with fromUser true, as a
        // real drag would call them, before the label and the stored alpha are checked.
        colors.onProgressChanged(alpha, 40, true);
        colors.onStopTrackingTouch(alpha);
        assertEquals("40", ((TextView) root.findViewById(R.id.tv_filter_alpha)).getText().toString());
        // Progress 40 out of 100 is stored as alpha 0.4, compared with zero tolerance.
        assertEquals(0.4f, CameraPrefs.getColorAlpha("R1", activity), 0f);

        okAddsOneStep(activity, colors);
        Bitmap result = controller(activity).getCurrentBitmap().getImage();
        // The bottom-right pixel of the saved step is compared with one exact colour, so a change
        // to the R1 shade or to its blend at 40 fails here.
        assertEquals(Color.rgb(224, 172, 150), result.getPixel(result.getWidth() - 1, result.getHeight() - 1));
    }

    @Test
    public void colorsFirstUseTakesTheDefaultStrengthAndAStoredAlphaWins() {
        // A stored color_effect of "50" is the strength the first open must take.
        AppPreferences.getInstance().putString("color_effect", "50");
        MakeupEditActivity activity = open(photo);
        ColorsFragment first = openTool(activity, R.id.rl_tools_color, ColorsFragment.class);
        awaitColors(first);
        assertEquals(50, ((SeekBar) first.requireView().findViewById(R.id.sb_progress)).getProgress());
        // The first open stores R2's alpha as 0.5, that is, 50 divided by 100.
        assertEquals(0.5f, CameraPrefs.getColorAlpha("R2", activity), 0f);
        assertFalse(CameraPrefs.isDefaultColor(activity));
        clickIn(first, R.id.iv_cancel);

        // An alpha already stored for R2 must win over the 50 default, so the reopened slider
        // shows 30.
        CameraPrefs.setColorAlpha("R2", activity, 0.3f);
        ColorsFragment again = openTool(activity, R.id.rl_tools_color, ColorsFragment.class);
        awaitColors(again);
        assertEquals(30, ((SeekBar) again.requireView().findViewById(R.id.sb_progress)).getProgress());
    }

    @Test
    public void bokehShapeAndStrengthBlurThePhotoAndOkAddsOneStep() {
        MakeupEditActivity activity = open(photo);
        BokehFragment bokeh = cancelThenOpen(activity, R.id.rl_canvas_bokeh, BokehFragment.class);
        View root = bokeh.requireView();
        // btn_ori becoming visible is the sign that the first blur render is ready.
        idleUntil(() -> root.findViewById(R.id.btn_ori).getVisibility() == View.VISIBLE);
        clickIn(bokeh, R.id.bokeh_model_heart);
        // each change is blurred off the main thread under a wait dialog that keeps the user's hands off
        Dialog loading = ShadowDialog.getLatestDialog();
        // The dialog is captured once and polled until it hides.
        idleUntil(() -> !loading.isShowing());
        // The heart button maps to shape 3 in the presenter.
        assertEquals(3, bokeh.mBokehPresenter.getShape());
        assertTrue(root.findViewById(R.id.bokeh_model_heart).isSelected());
        assertFalse(root.findViewById(R.id.bokeh_model_round).isSelected());
        SeekBar strength = root.findViewById(R.id.bokeh_seek_bar);
        // Start, set and stop are called in that order to mimic a drag, and the presenter then
        // reports strength 100.
        bokeh.onStartTrackingTouch(strength);
        strength.setProgress(100);
        bokeh.onStopTrackingTouch(strength);
        assertEquals(100, bokeh.mBokehPresenter.getStrength());
        // The latest dialog is fetched anew on each poll, since the strength change may open a new
        // one.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        okAddsOneStep(activity, bokeh);
        // the edge of the blue quarter is blurred in the saved step
        int edge = controller(activity).getCurrentBitmap().getImage().getPixel(19, 15);
        // The compared pixel is the photo file decoded fresh; x 19 is the last column of the
        // 20-wide blue quarter, so a blur mixes it with the column beside it.
        assertNotEquals(BitmapFactory.decodeFile(photo.getPath()).getPixel(19, 15), edge);
    }

    @Test
    public void bokehSmartSelectKeepsThePicturesSubjectSharp() throws Exception {
        // the subject: a dark square in the upper left of a light photo
        Bitmap picture = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        // The light colour fills the whole frame first; the loops then paint a 12x12 square over x
        // and y 4..15.
        picture.eraseColor(Color.rgb(230, 220, 210));
        for (int y = 4; y < 16; y++) {
            for (int x = 4; x < 16; x++) {
                picture.setPixel(x, y, Color.rgb(30, 40, 50));
            }
        }
        MakeupEditActivity activity = open(photo(picture));
        BokehFragment bokeh = openTool(activity, R.id.rl_canvas_bokeh, BokehFragment.class);
        View root = bokeh.requireView();
        idleUntil(() -> root.findViewById(R.id.btn_ori).getVisibility() == View.VISIBLE);
        clickIn(bokeh, R.id.bokeh_model_smart);
        // The smart screen is a child fragment of the bokeh screen, found by its simple-name tag.
        BokehSmartFragment smart = (BokehSmartFragment) bokeh.getChildFragmentManager()
                .findFragmentByTag(BokehSmartFragment.class.getSimpleName());
        // mMask is read by reflection; the test waits for it to be set before pressing done.
        idleUntil(() -> ReflectionHelpers.getField(smart, "mMask") != null);
        clickIn(smart, R.id.bokeh_smart_done);
        // the blur runs again off the main thread, now keeping the subject
        idleUntil(() -> shown(activity).getPixel(15, 8) == picture.getPixel(15, 8));

        okAddsOneStep(activity, bokeh);
        // the subject's edge stays sharp, the background beside it blurs
        Bitmap saved = controller(activity).getCurrentBitmap().getImage();
        // (15,8) is the square's last column and must match the original exactly, while (16,8),
        // the first background column beside it, must differ.
        assertEquals(picture.getPixel(15, 8), saved.getPixel(15, 8));
        assertNotEquals(picture.getPixel(16, 8), saved.getPixel(16, 8));
    }

    @Test
    public void prismStrengthAndFocusDragThenOkAddsOneStep() {
        MakeupEditActivity activity = open(photo);
        PrismFragment prism = cancelThenOpen(activity, R.id.rl_tools_prism, PrismFragment.class);
        View root = prism.requireView();
        // The more button reveals the strength slider, which must start at 60 with a matching
        // label.
        clickIn(prism, R.id.iv_prism_more);
        assertEquals(60, ((SeekBar) root.findViewById(R.id.sb_prism_progress)).getProgress());
        assertEquals("60", ((TextView) root.findViewById(R.id.sb_text_view)).getText().toString());
        PrismFocusView focus = root.findViewById(R.id.focus_view);
        // The touch is sent to the surface view, not to the focus view, at the focus view's
        // centre.
        touch(activity.findViewById(R.id.edit_surface_view), focus.getCenterX(), focus.getCenterY());
        okAddsOneStep(activity, prism);
    }

    @Test
    public void eraserPenSizeAndStrokeThenOkAddsOneStep() {
        MakeupEditActivity activity = open(photo);
        EraserFragment eraser = cancelThenOpen(activity, R.id.rl_canvas_eraser, EraserFragment.class);
        View root = eraser.requireView();
        RemoveWrinkleView canvas = root.findViewById(R.id.remove_wrinkle_view);
        // Pen size is read before the scale slider moves to 100, which must make it larger.
        int before = canvas.getPenSize();
        ((SeekBar) root.findViewById(R.id.sb_scale)).setProgress(100);
        assertTrue(canvas.getPenSize() > before);
        // One stroke at the canvas centre; undo becoming visible is taken as the sign the stroke
        // was recorded.
        touch(canvas, canvas.getWidth() / 2f, canvas.getHeight() / 2f);
        idleUntil(() -> root.findViewById(R.id.btn_undo).getVisibility() == View.VISIBLE);
        okAddsOneStep(activity, eraser);
    }

    /** OK on the tool (one step), then save as the user does; returns the photo written for save & share. */
    private static Bitmap okAndSave(MakeupEditActivity activity, Fragment tool) {
        // No waiting, unlike okAddsOneStep: rotation and crop must push their step synchronously.
        clickIn(tool, R.id.iv_done);
        assertEquals(2, controller(activity).getImgStack().size());
        click(activity, R.id.btn_save);
        // Save starts the save-and-share activity, and the path of the written file comes from its
        // EXTRA_IMAGE_PATH extra.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return BitmapFactory.decodeFile(next.getStringExtra(MakeupSaveAndShareActivity.EXTRA_IMAGE_PATH));
    }

    private static boolean blue(int pixel) {
        // Blue above 200 and red below 50, a margin that tolerates small shifts from resampling.
        return Color.blue(pixel) > 200 && Color.red(pixel) < 50;
    }

    @Test
    public void rotationTurnsTheSavedPhotoByTheChosenAngle() {
        MakeupEditActivity activity = open(photo);
        RotationFragment rotation = openTool(activity, R.id.rl_canvas_rotate, RotationFragment.class);
        clickIn(rotation, R.id.btn_rotate_right);
        // After one right turn the degree is 90 and the shown bitmap is already 60 wide.
        assertEquals(90, rotation.getDegree());
        assertEquals(60, shown(activity).getWidth());

        Bitmap saved = okAndSave(activity, rotation);
        // 40x60 turned a quarter clockwise: 60x40, the blue top-left quarter now top-right
        assertEquals(60, saved.getWidth());
        assertEquals(40, saved.getHeight());
        // A clockwise turn maps (x, y) to (59 - y, x), so the quarter x 0..19, y 0..29 lands at x
        // 30..59, y 0..19, which holds (50,5) but not (5,5) or (50,35).
        assertTrue(blue(saved.getPixel(50, 5)));
        assertFalse(blue(saved.getPixel(5, 5)));
        assertFalse(blue(saved.getPixel(50, 35)));
    }

    @Test
    public void cropSavesTheChosenRectangle() {
        MakeupEditActivity activity = open(photo);
        CutFragment crop = openTool(activity, R.id.rl_canvas_corp, CutFragment.class);
        clickIn(crop, R.id.btn_crop_1_1);
        // A 1:1 crop of 40x60 keeps the full width of 40 and a top of (60 - 40) / 2 = 10, so it
        // covers rows 10..49.
        assertEquals(new android.graphics.Rect(0, 10, 40, 50), crop.getCropRect());

        Bitmap saved = okAndSave(activity, crop);
        // the centred 40x40 square of the 40x60 photo: blue in rows 10..29 of the photo, 0..19 of the crop
        assertEquals(40, saved.getWidth());
        assertEquals(40, saved.getHeight());
        assertTrue(blue(saved.getPixel(5, 2)));
        assertTrue(blue(saved.getPixel(15, 17)));
        // (5,23) lies below the crop's blue rows 0..19 and (30,2) lies right of the blue columns
        // 0..19, so neither may be blue.
        assertFalse(blue(saved.getPixel(5, 23)));
        assertFalse(blue(saved.getPixel(30, 2)));
    }
}
