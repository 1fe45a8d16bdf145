package com.bramerel.prettymakeup.beautyapp.makeover.edit.tools;

import static com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.Tools10Host.idle;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.Tools10Host.tap;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.Tools10Host.touch;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.Tools10Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.CameraPrefs;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.retouch.matte.MatteFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.bokeh.BokehFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.colors.ColorsFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.eraser.EraserFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.PrismFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.PrismFocusView;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.RemoveWrinkleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;


/**
 * Each tool screen of issue 10 on a photo, hosted as the editor hosts it: it opens on the photo, its
 * control changes what it names, cancel leaves the photo and OK adds one step to the history.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Tools10ToolScreensTest {

    @Test
    public void colorsPicksAShadeAndItsAlphaAndOkAddsOneStep() {
        Tools10Host host = new Tools10Host();
        host.openAndCancel(new ColorsFragment(), null);

        ColorsFragment tool = host.open(new ColorsFragment(), null);
        View root = tool.requireView();
        waitFor(() -> root.findViewById(R.id.btn_ori).getVisibility() == View.VISIBLE);
        // the red group is open: its header (R3), then R2 and R1; tap the light shade
        RecyclerView list = root.findViewById(R.id.recyclerview);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        assertEquals("R1", CameraPrefs.getColorId(host.activity));
        SeekBar alpha = root.findViewById(R.id.sb_progress);
        tool.onProgressChanged(alpha, 40, true);
        tool.onStopTrackingTouch(alpha);
        assertEquals("40", ((TextView) root.findViewById(R.id.tv_filter_alpha)).getText().toString());
        assertEquals(0.4f, CameraPrefs.getColorAlpha("R1", host.activity), 0f);

        tap(root, R.id.iv_done);
        waitFor(() -> host.applied == 1);
        assertEquals(1, host.historySteps());
    }

    @Test
    public void bokehShapeAndStrengthBlurThePhotoAndOkAddsOneStep() {
        Tools10Host host = new Tools10Host();
        host.openAndCancel(new BokehFragment(), null);

        BokehFragment tool = host.open(new BokehFragment(), null);
        View root = tool.requireView();
        waitFor(() -> root.findViewById(R.id.btn_ori).getVisibility() == View.VISIBLE);
        tap(root, R.id.bokeh_model_heart);
        // each change is blurred off the main thread under a wait dialog that keeps the user's hands off
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        assertEquals(3, tool.mBokehPresenter.getShape());
        assertTrue(root.findViewById(R.id.bokeh_model_heart).isSelected());
        assertFalse(root.findViewById(R.id.bokeh_model_round).isSelected());
        SeekBar strength = root.findViewById(R.id.bokeh_seek_bar);
        tool.onStartTrackingTouch(strength);
        strength.setProgress(100);
        tool.onStopTrackingTouch(strength);
        assertEquals(100, tool.mBokehPresenter.getStrength());
        waitFor(() -> !loading.isShowing());

        tap(root, R.id.iv_done);
        waitFor(() -> host.applied == 1);
        assertEquals(1, host.historySteps());
        // the dark/light edge of the photo is blurred in the saved step
        int edge = host.controller.getCurrentBitmap().getImage().getPixel(Tools10Host.W / 2 - 1, Tools10Host.H / 2);
        assertNotEquals(host.photo.getPixel(Tools10Host.W / 2 - 1, Tools10Host.H / 2), edge);
    }

    @Test
    public void highlighterBrushStrokeAndStrengthThenOkAddsOneStep() {
        Tools10Host host = new Tools10Host();
        Bundle args = new Bundle();
        args.putBoolean(MatteFragment.ARGS_HIGH_LIGHT_KEY, true);
        host.openAndCancel(new MatteFragment(), args);

        MatteFragment tool = host.open(new MatteFragment(), args);
        View root = tool.requireView();
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        assertEquals(getString(host, R.string.edit_beauty_glow), ((TextView) root.findViewById(R.id.tv_title)).getText().toString());
        touch(host.surface, 20, 20);
        assertTrue(root.findViewById(R.id.rl_vertical_seekbar).isEnabled());
        ((SeekBar) root.findViewById(R.id.seek_bar_skin)).setProgress(30);
        assertEquals("3", ((TextView) root.findViewById(R.id.tv_skin_level)).getText().toString());

        tap(root, R.id.iv_done);
        waitFor(() -> host.applied == 1);
        assertEquals(1, host.historySteps());
    }

    @Test
    public void prismStrengthAndFocusDragThenOkAddsOneStep() {
        Tools10Host host = new Tools10Host();
        host.openAndCancel(new PrismFragment(), null);

        PrismFragment tool = host.open(new PrismFragment(), null);
        View root = tool.requireView();
        tap(root, R.id.iv_prism_more);
        assertEquals(60, ((SeekBar) root.findViewById(R.id.sb_prism_progress)).getProgress());
        assertEquals("60", ((TextView) root.findViewById(R.id.sb_text_view)).getText().toString());
        PrismFocusView focus = root.findViewById(R.id.focus_view);
        touch(host.surface, focus.getCenterX(), focus.getCenterY());

        tap(root, R.id.iv_done);
        waitFor(() -> host.applied == 1);
        assertEquals(1, host.historySteps());
    }

    @Test
    public void eraserPenSizeAndStrokeThenOkAddsOneStep() {
        Tools10Host host = new Tools10Host();
        host.openAndCancel(new EraserFragment(), null);

        EraserFragment tool = host.open(new EraserFragment(), null);
        View root = tool.requireView();
        RemoveWrinkleView canvas = root.findViewById(R.id.remove_wrinkle_view);
        int before = canvas.getPenSize();
        ((SeekBar) root.findViewById(R.id.sb_scale)).setProgress(100);
        assertTrue(canvas.getPenSize() > before);
        touch(canvas, 100, 100);
        waitFor(() -> root.findViewById(R.id.btn_undo).getVisibility() == View.VISIBLE);

        tap(root, R.id.iv_done);
        waitFor(() -> host.applied == 1);
        assertEquals(1, host.historySteps());
    }

    private static String getString(Tools10Host host, int id) {
        return host.activity.getString(id);
    }
}
