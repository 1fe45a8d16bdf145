/*
 * Opens each beauty tool that has its own controls and drives it: brush strokes for Smooth, Matte
 * and Remove Wrinkle, drags for Reshape, a tap for auto Acne, and nothing for Beauty Magic. Tools
 * are opened from the beauty menu, through a My Kit model's routerTofunction, or by route path.
 * Each run starts from the photo setUp opens. OK is expected to leave two stack entries, except on
 * the faceless photo, where Acne must add none. Waits poll state that is set off the main thread,
 * so they are needed before undo visibility or the stack size is read.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view;

import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.clickIn;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.clickMenu;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.controller;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.open;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.photo;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.screen;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.settle;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.shown;
import static com.bramerel.prettymakeup.beautyapp.makeover.pay.PayTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.retouch.HighlighterFunctionModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.retouch.MatteFunctionModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.retouch.matte.MatteFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.util.EditARouter;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.AcneFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.BeautyMagicFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.RemoveWrinkleFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.ReshapeFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.SmoothFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base.BaseEditFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.EditMenuAdapter.EditFunc;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * The beauty tools with their own controls (brush, tap, drag), from the beauty menu or their My Kit entry: each opens,
 * responds, and OK adds one step.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditBeautyToolsTest {
    /**
     * The editor each test drives. setUp opens it on a fresh 40x60 photo, and the no-face test
     * replaces it with a plain one-colour picture.
     */
    private MakeupEditActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = open(photo(40, 60));
    }

    /** A finger drawn across the middle of the view. */
    private static void stroke(View view) {
        // Goes down at 30% of the width and half the height, then makes eight moves 16 ms apart
        // that step 5% of the width each, from 35% to 70% at 55% of the height. It lifts at 70%
        // after 200 ms, then idles the main looper.
        int w = view.getWidth();
        int h = view.getHeight();
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.3f, h * 0.5f, 0));
        for (int i = 1; i <= 8; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, w * (0.3f + 0.05f * i), h * 0.55f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, w * 0.7f, h * 0.55f, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A drag is worked off the main thread; taps are dropped until it is shown. */
    private static void waitForDrag(ReshapeFragment reshape) throws Exception {
        // Polls the private flag mIsProcessing until it is false; a rename fails with
        // NoSuchFieldException. An IllegalAccessException inside the lambda is rethrown as an
        // AssertionError so that it fails the test.
        Field processing = ReshapeFragment.class.getDeclaredField("mIsProcessing");
        processing.setAccessible(true);
        idleUntil(() -> {
            try {
                return !processing.getBoolean(reshape);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** OK on the open tool; its work may run off the main thread before it closes. */
    private void okAddsOneStep(Class<? extends BaseEditFragment> cls) {
        // Every test starts from a single-entry stack, so one added step means two entries. The
        // message names the tool that failed.
        BaseEditFragment tool = screen(activity, cls);
        clickIn(tool, R.id.iv_done);
        idleUntil(() -> screen(activity, cls) == null);
        assertEquals(cls.getSimpleName(), 2, controller(activity).getImgStack().size());
    }

    @Test
    public void smoothBrushedOnThePhoto() {
        clickMenu(activity, EditFunc.SMOOTH);
        SmoothFragment smooth = screen(activity, SmoothFragment.class);
        assertNotNull(smooth);
        // Smooth is brushed on the editor's surface rather than on a view of its own, and the
        // stroke should show the tool's undo button.
        stroke(activity.findViewById(R.id.edit_surface_view));
        assertEquals(View.VISIBLE, smooth.requireView().findViewById(R.id.btn_undo).getVisibility());
        okAddsOneStep(SmoothFragment.class);
    }

    @Test
    public void reshapeDraggedOnThePhotoUndoesItsOwnDragsAndOkStillAddsOneStep() throws Exception {
        clickMenu(activity, EditFunc.RESHAPE);
        ReshapeFragment reshape = screen(activity, ReshapeFragment.class);
        assertNotNull(reshape);
        // The screen is settled before its reshape view is found and takes the first drag.
        settle();
        View surface = reshape.requireView().findViewById(R.id.reshape_view);
        stroke(surface);
        waitForDrag(reshape);
        assertEquals(View.VISIBLE, reshape.requireView().findViewById(R.id.btn_undo).getVisibility());
        // The picture after one drag. A second drag followed by undo must give back exactly this
        // bitmap.
        Bitmap once = shown(activity);
        stroke(surface);
        waitForDrag(reshape);
        clickIn(reshape, R.id.btn_undo);
        assertTrue(once.sameAs(shown(activity)));
        assertTrue(reshape.requireView().findViewById(R.id.btn_redo).isEnabled());
        okAddsOneStep(ReshapeFragment.class);
    }

    @Test
    public void beautyMagicAppliesItsLook() {
        clickMenu(activity, EditFunc.BEAUTY_MAGIC);
        assertNotNull(screen(activity, BeautyMagicFragment.class));
        // Settling lets the opened screen finish its setup before OK is pressed.
        settle();
        okAddsOneStep(BeautyMagicFragment.class);
    }

    /** Opens a screen by its route, as a My Kit entry does. */
    private <T extends BaseEditFragment> T route(Class<T> cls) {
        // The path is "/" plus the simple class name, for example "/AcneFragment", so routing
        // relies on the route string matching the class name.
        EditARouter.getInstance().build("/" + cls.getSimpleName()).withAnimation(true).navigation();
        settle();
        T tool = screen(activity, cls);
        assertNotNull(tool);
        return tool;
    }

    private static void waitForUndo(BaseEditFragment tool) {
        // The undo button showing is taken as the sign that the tool's work has finished.
        idleUntil(() -> tool.requireView().findViewById(R.id.btn_undo).getVisibility() == View.VISIBLE);
    }

    /** The My Kit entry opened the Matte brush, which loads under a wait dialog. */
    private MatteFragment awaitMatte() {
        // The screen appears first. The latest dialog is then taken as its wait dialog and polled
        // every 100 ms until it is hidden, so no other dialog may open in between.
        idleUntil(() -> screen(activity, MatteFragment.class) != null, Duration.ofMillis(100));
        Dialog loading = ShadowDialog.getLatestDialog();
        idleUntil(() -> !loading.isShowing(), Duration.ofMillis(100));
        return screen(activity, MatteFragment.class);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void myKitHighlighterStartsAtItsSetDefaultAndBrushedOkAddsOneStep() {
        // A stored highlight_default of "5" is expected to open the brush at progress 50 with the
        // label "5". The label is progress divided by 10, so setting 30 shows "3".
        AppPreferences.getInstance().putString("highlight_default", "5");
        new HighlighterFunctionModel().routerTofunction();
        MatteFragment matte = awaitMatte();
        View root = matte.requireView();
        assertEquals(activity.getString(R.string.edit_beauty_glow), text(root, R.id.tv_title));
        SeekBar strength = root.findViewById(R.id.seek_bar_skin);
        assertEquals(50, strength.getProgress());
        assertEquals("5", text(root, R.id.tv_skin_level));
        stroke(activity.findViewById(R.id.edit_surface_view));
        // After a stroke, the container of the vertical seek bar is expected to be enabled.
        assertTrue(root.findViewById(R.id.rl_vertical_seekbar).isEnabled());
        strength.setProgress(30);
        assertEquals("3", text(root, R.id.tv_skin_level));
        okAddsOneStep(MatteFragment.class);
    }

    @Test
    public void myKitMatteOpensTheBrushAsMatteAtFullStrength() {
        // With no stored default, Matte is expected to open at progress 100 with the label "10".
        new MatteFunctionModel().routerTofunction();
        View root = awaitMatte().requireView();
        assertEquals(activity.getString(R.string.edit_beauty_matte), text(root, R.id.tv_title));
        assertEquals(100, ((SeekBar) root.findViewById(R.id.seek_bar_skin)).getProgress());
        assertEquals("10", text(root, R.id.tv_skin_level));
    }

    @Test
    public void acneAutoFromMyKitRoute() {
        AcneFragment acne = route(AcneFragment.class);
        clickIn(acne, R.id.rl_auto_acne);
        waitForUndo(acne);
        okAddsOneStep(AcneFragment.class);
    }

    @Test
    public void acneOnAPhotoWithoutAFaceSaysSoAndOkAddsNoStep() throws Exception {
        // A plain one-colour picture has no face for auto Acne to find.
        activity = open(EditTestSupport.plainPhoto(Color.rgb(90, 140, 230)));
        AcneFragment acne = route(AcneFragment.class);
        clickIn(acne, R.id.rl_auto_acne);
        // The no_face_tips toast is awaited, and after it OK must close the screen while leaving
        // the stack at one entry.
        idleUntil(() -> activity.getString(R.string.no_face_tips).equals(ShadowToast.getTextOfLatestToast()));
        clickIn(acne, R.id.iv_done);
        idleUntil(() -> screen(activity, AcneFragment.class) == null);
        assertEquals(1, controller(activity).getImgStack().size());
    }

    @Test
    public void removeWrinkleBrushedFromMyKitRoute() {
        RemoveWrinkleFragment wrinkle = route(RemoveWrinkleFragment.class);
        stroke(wrinkle.requireView().findViewById(R.id.remove_wrinkle_view));
        waitForUndo(wrinkle);
        okAddsOneStep(RemoveWrinkleFragment.class);
    }
}
