/*
 * Builds a panel with a preview image, one radio button for each part of the chosen face's look,
 * and an opacity slider. init fills the buttons from a part-keyed map and checks the first one,
 * which loads that part's alpha into the slider. The listener is told the new alpha only when a
 * drag on the slider ends. update and clearCache set and empty the preview, and onResume reloads
 * the slider for the current part.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.entity.MakeupParam;

import java.util.Map;

/**
 * Fine tuning of the chosen face's look: a preview, one button per part of the look, and a slider
 * for the chosen part's opacity.
 */
public class MakeUpFineTuneLayout extends LinearLayout {
    private final ImageView preview;
    private final RadioGroup parts;
    private final SeekBar seekBar;
    private MakeupContract.FineTuneListener listener;
    private Map<Integer, MakeupParam> data;
    /**
     * 0 means no part is chosen, and both the slider callback and onResume skip on 0, so a part
     * whose id is 0 would count as none.
     */
    private int currentPart;

    public MakeUpFineTuneLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_makeup_fine_tune, this, true);
        preview = findViewById(R.id.makeup_fine_tune_preview_iv);
        parts = findViewById(R.id.makeup_fine_tune_parts_rg);
        seekBar = findViewById(R.id.makeup_fine_tune_sb);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Sent only when the touch ends, so one drag gives one onPartAlphaChanged call and
                // one re-render, not one per step.
                if (listener != null && currentPart != 0) {
                    listener.onPartAlphaChanged(currentPart, seekBar.getProgress());
                }
            }
        });
    }

    public void init(MakeupContract.FineTuneListener listener, Map<Integer, MakeupParam> data) {
        this.listener = listener;
        this.data = data;
        // clearCheck can call the previous init's listener with -1, which sets currentPart to -1;
        // the reset to 0 below undoes that.
        parts.clearCheck();
        parts.removeAllViews();
        currentPart = 0;
        if (data == null) {
            return;
        }
        for (MakeupParam param : data.values()) {
            RadioButton button = new RadioButton(getContext());
            // The part number becomes the button's view id, so the checked id the listener gets is
            // the key for looking up the param.
            button.setId(param.getPart());
            button.setText(partName(param.getPart()));
            parts.addView(button);
        }
        // Set after the buttons are added, so adding them does not go through selectPart.
        parts.setOnCheckedChangeListener((group, checkedId) -> selectPart(checkedId));
        if (!data.isEmpty()) {
            // Uses the map's first key in iteration order (for a LinkedHashMap, the first part
            // inserted); checking it calls selectPart, which fills the slider.
            parts.check(data.keySet().iterator().next());
        }
    }

    private void selectPart(int part) {
        currentPart = part;
        MakeupParam param = data == null ? null : data.get(part);
        // A part missing from the map sets the slider to 0.
        seekBar.setProgress(param == null ? 0 : param.getAlpha());
    }

    public int getCurrentPart() {
        return currentPart;
    }

    private int partName(int part) {
        switch (part) {
            case MakeupParam.PART_BROWS:
                return R.string.makeup_part_brows;
            case MakeupParam.PART_EYES:
                return R.string.makeup_part_eyes;
            case MakeupParam.PART_BLUSH:
                return R.string.makeup_part_blush;
            // Any part other than brows, eyes and blush is labelled lips.
            default:
                return R.string.makeup_part_lips;
        }
    }

    public void update(Bitmap bitmap) {
        preview.setImageBitmap(bitmap);
    }

    public void clearCache() {
        preview.setImageBitmap(null);
    }

    /**
     * Reloads the slider from the map's current alpha for the chosen part.
     */
    public void onResume() {
        if (data != null && currentPart != 0) {
            selectPart(currentPart);
        }
    }

    public void onPause() {
    }
}
