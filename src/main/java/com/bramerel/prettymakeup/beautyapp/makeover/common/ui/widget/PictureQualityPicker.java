/*
 * Pop-up that builds its rows in code from a list of quality levels. updateItems picks the levels
 * the device allows, refresh turns each into a clickable TextView, and updateSelection colours the
 * row whose level matches the stored one. Row i stands for levels.get(i), so rows must be rebuilt
 * whenever levels changes. choose stores the level through ImageSizeHelper or, for pro without
 * membership, hands over to the listener.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common.ui.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.ImageSizeHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The picture quality list of the settings: lower, normal, higher, and pro where the device
 * offers it. Picking a level stores it and reports its label; pro is stored only for members,
 * anyone else gets the subscription prompt instead.
 */
public class PictureQualityPicker extends PopupWindow {

    public interface OnQualityChangeListener {
        void onQualityChanged(String qualityLabel);

        void onProQualityClicked();
    }

    /**
     * Index of the pro entry in LABELS; levels are the LABELS indexes 0..3.
     */
    static final int PRO = 3;
    private static final int[] LABELS = {R.string.setting_image_quality_lower, R.string.setting_image_quality_normal,
            R.string.setting_image_quality_higher, R.string.photo_settings_pro_quality};

    private final Activity activity;
    private final OnQualityChangeListener listener;
    private final LinearLayout list;
    /**
     * Levels in row order; without pro it holds 0, 1, 2 and three rows are built.
     */
    private final List<Integer> levels = new ArrayList<>();

    public PictureQualityPicker(Activity activity, OnQualityChangeListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(activity.getResources().getColor(R.color.splash_bg));
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable, with a background drawable set, lets a tap outside
        // close the window.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        updateItems();
    }

    /** Rebuilds the rows: pro only where the device offers it. */
    public void updateItems() {
        levels.clear();
        for (int level = 0; level < LABELS.length; level++) {
            if (level == PRO && !ImageSizeHelper.isProQualityEnabled(activity)) {
                continue;
            }
            levels.add(level);
        }
        refresh();
    }

    /** Marks the stored level's row. */
    public void updateSelection() {
        int current = ImageSizeHelper.getImageQuality(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Relies on the rows being in the same order as levels; the Integer is unboxed, so the
            // comparison is by value.
            list.getChildAt(i).setSelected(levels.get(i) == current);
            ((TextView) list.getChildAt(i)).setTextColor(activity.getResources().getColor(
                    levels.get(i) == current ? R.color.color_ff813c : R.color.core_text_primary));
        }
    }

    public void refresh() {
        list.removeAllViews();
        int height = activity.getResources().getDimensionPixelSize(R.dimen.picture_quality_row_height);
        for (final int level : levels) {
            TextView row = new TextView(activity);
            row.setText(LABELS[level]);
            row.setGravity(Gravity.CENTER_VERTICAL);
            // Horizontal padding is half the row height, e.g. 24px each side for a 48px row.
            row.setPadding(height / 2, 0, height / 2, 0);
            row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            row.setOnClickListener(v -> choose(level));
            list.addView(row);
        }
        updateSelection();
    }

    private void choose(int level) {
        // Non-members tapping pro get only the prompt: the stored quality and the marked row stay
        // unchanged.
        if (level == PRO && !AppPreferences.isMember(activity)) {
            dismiss();
            listener.onProQualityClicked();
            return;
        }
        ImageSizeHelper.setImageQuality(activity, level);
        updateSelection();
        dismiss();
        // The listener receives the displayed wording of the level, not its number.
        listener.onQualityChanged(activity.getString(LABELS[level]));
    }

    public void show(View anchor) {
        // Rechecks whether pro is offered each time the list opens, before it is shown.
        updateItems();
        showAsDropDown(anchor);
    }
}
