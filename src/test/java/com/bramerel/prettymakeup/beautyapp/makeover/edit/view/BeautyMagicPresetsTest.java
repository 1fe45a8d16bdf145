/*
 * Opens Beauty Magic on a 40x60 photo and taps each of its 15 presets in turn. Each tap must
 * highlight only that preset and leave its values alone. Whichever control then shows (slider,
 * switch or skin tone picker) must change that preset's values. Reset with confirmation is then
 * checked against the shipped bm/original_params.json, matching item.visibility to each param's
 * id. OK must add one stack entry. The items list is the adapter's own data, so the test reads the
 * values the screen changes in place.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view;

import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.clickIn;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.clickMenu;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.controller;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.open;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.photo;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.screen;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.settle;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.waitPastClickGuards;
import static com.bramerel.prettymakeup.beautyapp.makeover.pay.PayTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.common.ui.widget.BeautyMagicAdapter;
import com.bramerel.prettymakeup.beautyapp.makeover.common.ui.widget.BeautyMagicAdapter.BeautyMagicItem;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.bm.entity.BeautyMagicEffectParam;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.bm.entity.BeautyMagicParam;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.BeautyMagicFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.BeautyMagicSkinToneView;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.EditMenuAdapter.EditFunc;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.seekbar.TwoDirSeekBar;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

/** Beauty Magic on a photo with a face, the editor opened as the album opens it: its 15 presets. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BeautyMagicPresetsTest {

    /** The preset scrolled into view and tapped. */
    private static void tapPreset(RecyclerView row, int position) {
        // The row is scrolled first because a position off screen has no view holder. The wait
        // then polls every 20 ms until one is bound. waitPastClickGuards runs before the click,
        // and settle runs after it so the screen's update has finished.
        row.scrollToPosition(position);
        idleUntil(() -> row.findViewHolderForAdapterPosition(position) != null, Duration.ofMillis(20));
        waitPastClickGuards();
        row.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    /** A finger put down and lifted at that fraction of the slider's length. */
    private static void touch(TwoDirSeekBar slider, float fraction) {
        // x is the point at that fraction of the track between the paddings. For example, with
        // padding 10 on each side and width 120, a fraction of 0.75 gives 10 + 100 * 0.75 = 85.
        float x = slider.getPaddingLeft() + (slider.getWidth() - slider.getPaddingLeft() - slider.getPaddingRight()) * fraction;
        long t = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, slider.getHeight() / 2f, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, slider.getHeight() / 2f, 0));
        settle();
    }

    @Test
    public void eachPresetTappedIsTheOneItsControlActsOnThenResetAndOk() throws Exception {
        MakeupEditActivity activity = open(photo(40, 60));
        clickMenu(activity, EditFunc.BEAUTY_MAGIC);
        BeautyMagicFragment magic = screen(activity, BeautyMagicFragment.class);
        View root = magic.requireView();
        RecyclerView row = root.findViewById(R.id.magic_recycler_view);
        List<BeautyMagicItem> items = ((BeautyMagicAdapter) row.getAdapter()).getData();
        TwoDirSeekBar slider = root.findViewById(R.id.magic_recycler_detail_sb);
        SwitchCompat toggle = root.findViewById(R.id.magic_recycler_detail_sc);
        BeautyMagicSkinToneView tones = root.findViewById(R.id.magic_recycler_detail_skin_tone);
        assertEquals(15, items.size());

        // The intensity and enabled flag are captured before each tap, so the checks below compare
        // against the preset's own earlier values.
        for (int position = 0; position < items.size(); position++) {
            BeautyMagicItem item = items.get(position);
            float intensity = item.intensity;
            boolean on = item.enabled;
            tapPreset(row, position);
            // Exactly one item, the tapped one, may be highlighted. The message names the preset
            // by item.visibility.
            for (BeautyMagicItem other : items) {
                assertEquals("preset " + item.visibility + " selected", other == item, other.highlighted);
            }
            // Tapping alone must leave the intensity and the enabled flag as they were.
            assertEquals(intensity, item.intensity, 0f);
            assertEquals(on, item.enabled);
            // Which control shows depends on the preset. The branches try the slider, then the
            // switch, and otherwise the skin tone picker.
            if (slider.getVisibility() == View.VISIBLE) {
                touch(slider, 0.75f);
                // The touch must move the intensity, which must then equal progress divided by
                // 100; progress 75 gives 0.75.
                assertNotEquals(intensity, item.intensity, 0.001f);
                assertEquals(slider.getProgress() / 100f, item.intensity, 0.001f);
            } else if (toggle.getVisibility() == View.VISIBLE) {
                toggle.performClick();
                settle();
                assertEquals(!on, item.enabled);
            } else {
                // Only preset 13 is expected to show neither the slider nor the switch. Picking
                // tone 3 must set its intensity to 0.6.
                assertEquals(13, item.visibility);
                tones.select(3);
                settle();
                assertEquals(0.6f, item.intensity, 0.001f);
            }
        }

        // Reset, confirmed: each preset goes back to the value it opens with, from the shipped bm/ data.
        clickIn(magic, R.id.btn_reset);
        // The confirm dialog is a child DialogFragment of the screen, so its positive button is
        // clicked wherever it sits in the child list.
        for (Fragment child : magic.getChildFragmentManager().getFragments()) {
            if (child instanceof DialogFragment) {
                child.requireView().findViewById(R.id.btn_confirm_positive).performClick();
            }
        }
        settle();
        BeautyMagicParam shipped;
        try (Reader in = new InputStreamReader(RuntimeEnvironment.getApplication().getAssets().open("bm/original_params.json"),
                StandardCharsets.UTF_8)) {
            // The shipped defaults are parsed with Gson into the same parameter class the screen's
            // data comes from.
            shipped = new Gson().fromJson(in, BeautyMagicParam.class);
        }
        for (BeautyMagicEffectParam param : shipped.beautyMagicParams) {
            for (BeautyMagicItem item : items) {
                // A param with no matching item, or an item with no matching param, is not
                // checked. The param name labels any failure.
                if (item.visibility == param.id) {
                    assertEquals(param.name, param.isEnable, item.enabled);
                    assertEquals(param.name, param.value, item.intensity, 0f);
                }
            }
        }

        // OK may finish its work off the main thread, so the test waits until the screen has
        // closed before counting two entries.
        clickIn(magic, R.id.iv_done);
        idleUntil(() -> screen(activity, BeautyMagicFragment.class) == null);
        assertEquals(2, controller(activity).getImgStack().size());
    }
}
