/*
 * Camera settings popup that reads and writes shooting preferences directly and reports three
 * visual toggles to a listener. The constructor first inflates and binds the views, then sizes the
 * window from measured label widths, then fills the selected-quality label; setupWindow installs
 * the contentView that initViews built, so that order matters. Switches write straight to
 * ImageSizeHelper. Blur, grid line and vignette taps flip CameraPrefs flags, swap icons and call
 * the listener with a message string. The image-quality row expands and collapses a choice list
 * through the shared ExpandState toggle.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.makeup.library.common.util.ViewUtils;
import com.meitu.library.util.display.DimensionUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.brightness.ExpandState;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.CameraPrefs;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.ImageSizeHelper;
import com.bramerel.prettymakeup.beautyapp.makeover.common.reddot.RedDot;
import com.bramerel.prettymakeup.beautyapp.makeover.common.reddot.RedDotManager;
import com.bramerel.prettymakeup.beautyapp.makeover.common.util.GuideUtils;

public class ShootingSettingsPopup extends PopupWindow implements View.OnClickListener {
    /**
     * Width in pixels, computed once in setupWindow, capped at the screen width and returned by
     * getPopupWidth.
     */
    private int popupWidth;

    /**
     * Each callback fires after the new state has been saved, with the localized on or off string
     * for that setting.
     */
    public interface OnSettingChangeListener {
        void onBlurChanged(boolean isBlurEnabled, String toastMessage);

        void onDarckCornerChanged(boolean isDarkCornerEnabled, String toastMessage);

        void onGlidLineChanged(boolean isGridLineEnabled, String toastMessage);
    }

    private View contentView;
    private RelativeLayout shutterSoundLayout;
    private SwitchCompat autoSaveSwitch;
    private SwitchCompat shutterSoundSwitch;
    private SwitchCompat saveOriginalSwitch;
    private LinearLayout qualityContainer;
    private ImageView imageQualityIcon;
    private TextView highQualityText;
    private TextView normalQualityText;
    private TextView middleQualityText;
    private TextView imageQualityText;
    private TextView selectedQualityText;
    private ImageView blurIcon;
    private ImageView gridLineIcon;
    private ImageView darkCornerIcon;
    private ImageView shutterSoundIcon;
    private Activity activity;
    private Resources resources;
    private OnSettingChangeListener listener;

    /**
     * Every toggle calls the listener without a null check, so a non-null listener is required.
     */
    public ShootingSettingsPopup(Activity activity, OnSettingChangeListener listener) {
        super(activity);
        this.listener = listener;
        this.activity = activity;
        this.resources = activity.getResources();
        initViews(activity);
        setupWindow(activity);
        updateQualityText();
    }

    private void initViews(Activity activity) {
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = layoutInflater.inflate(R.layout.camera_popup_window, null, false);

        qualityContainer = contentView.findViewById(R.id.image_qua_container);
        shutterSoundLayout = contentView.findViewById(R.id.rl_shutter_sound);

        autoSaveSwitch = contentView.findViewById(R.id.sw_auto_save);
        // The listener is attached before setChecked, so if the stored value differs from the
        // switch's current state, restoring it writes that same value back through
        // setAutoSaveEnabled.
        autoSaveSwitch.setOnCheckedChangeListener((view, isChecked) -> ImageSizeHelper.setAutoSaveEnabled(activity, isChecked));
        autoSaveSwitch.setChecked(ImageSizeHelper.isAutoSaveEnabled(activity));

        shutterSoundSwitch = contentView.findViewById(R.id.sw_shutter_sound);
        shutterSoundIcon = contentView.findViewById(R.id.shutter_sound_iv);
        // Here setChecked runs before the listener is attached, so restoring the state neither
        // hides the red-dot icon nor marks it read; only a later change does.
        shutterSoundSwitch.setChecked(ImageSizeHelper.isShutterSoundEnabled(activity));
        shutterSoundSwitch.setOnCheckedChangeListener((view, isChecked) -> {
            // Any change, on or off, hides the red dot and marks the TakePhotoSound dot read
            // before the new value is stored.
            ViewUtils.setVisible(false, new View[]{shutterSoundIcon});
            RedDotManager.INSTANCE.markRead(RedDot.TakePhotoSound.class.getName());
            ImageSizeHelper.setShutterSoundEnabled(activity, isChecked);
        });

        saveOriginalSwitch = contentView.findViewById(R.id.sw_save_original);
        saveOriginalSwitch.setChecked(ImageSizeHelper.isSaveOriginalEnabled(activity));
        saveOriginalSwitch.setOnCheckedChangeListener((view, isChecked) ->
                ImageSizeHelper.setSaveOriginalEnabled(activity, isChecked));

        imageQualityIcon = contentView.findViewById(R.id.iv_image_quality);
        highQualityText = contentView.findViewById(R.id.tv_high);
        normalQualityText = contentView.findViewById(R.id.tv_normal);
        middleQualityText = contentView.findViewById(R.id.tv_middle);
        imageQualityText = contentView.findViewById(R.id.tv_image_qua);
        selectedQualityText = contentView.findViewById(R.id.tv_img_qua_selected);
        // Sets the label text and a fixed minimum width; updateQualityText in the constructor then
        // sets the same text again for stored values 0 to 2.
        updateQualityLabel(ImageSizeHelper.getImageQuality(activity), selectedQualityText);

        blurIcon = contentView.findViewById(R.id.b_blur);
        ((FrameLayout) contentView.findViewById(R.id.b_blur_layout)).setOnClickListener(this);
        gridLineIcon = contentView.findViewById(R.id.b_grid_line);
        ((FrameLayout) contentView.findViewById(R.id.b_grid_line_layouy)).setOnClickListener(this);
        // Icons start in their selected or plain form from the stored flags; the toggle methods
        // keep them in step afterwards.
        if (CameraPrefs.isBlurEnabled(activity)) {
            blurIcon.setImageResource(R.drawable.ic_blur_selected);
        } else {
            blurIcon.setImageResource(R.drawable.ic_blur);
        }
        if (CameraPrefs.isGridLineEnabled(activity)) {
            gridLineIcon.setImageResource(R.drawable.ic_gridlines_selected);
        } else {
            gridLineIcon.setImageResource(R.drawable.ic_gridlines);
        }
        darkCornerIcon = contentView.findViewById(R.id.b_dark_corner);
        ((FrameLayout) contentView.findViewById(R.id.b_dark_corner_layout)).setOnClickListener(this);
        if (CameraPrefs.isDarkCornerEnabled(activity)) {
            darkCornerIcon.setImageResource(R.drawable.ic_vignette_selected);
        } else {
            darkCornerIcon.setImageResource(R.drawable.ic_vignette);
        }
        // The arrow icon, the row title and the current-value label all lead to the same
        // expand/collapse case in onClick.
        imageQualityIcon.setOnClickListener(this);
        imageQualityText.setOnClickListener(this);
        selectedQualityText.setOnClickListener(this);
        highQualityText.setOnClickListener(this);
        normalQualityText.setOnClickListener(this);
        middleQualityText.setOnClickListener(this);
        // The shutter sound row is made visible only when GuideUtils does not report shutter sound
        // as forced; otherwise it keeps the visibility set in the layout.
        if (!GuideUtils.isShutterSoundForced(activity)) {
            ViewUtils.setVisible(RedDotManager.INSTANCE.hasRedDot(RedDot.TakePhotoSound.class), new View[]{shutterSoundIcon});
            shutterSoundLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Inverts the stored blur flag, saves it, then updates the icon and passes the new state and
     * message to the listener; e.g. a stored false becomes true, with icon ic_blur_selected and
     * message open_blur.
     */
    private void toggleBlur() {
        boolean newState = !CameraPrefs.isBlurEnabled(activity);
        CameraPrefs.setBlurEnabled(activity, newState);
        String message;
        if (newState) {
            blurIcon.setImageResource(R.drawable.ic_blur_selected);
            message = resources.getString(R.string.open_blur);
        } else {
            blurIcon.setImageResource(R.drawable.ic_blur);
            message = resources.getString(R.string.close_blur);
        }
        listener.onBlurChanged(newState, message);
    }

    /**
     * Follows the same steps as toggleBlur for the vignette flag, with its own icons and strings.
     */
    private void toggleDarkCorner() {
        boolean newState = !CameraPrefs.isDarkCornerEnabled(activity);
        CameraPrefs.setDarkCornerEnabled(activity, newState);
        String message;
        if (newState) {
            darkCornerIcon.setImageResource(R.drawable.ic_vignette_selected);
            message = resources.getString(R.string.open_vignette);
        } else {
            darkCornerIcon.setImageResource(R.drawable.ic_vignette);
            message = resources.getString(R.string.close_vignette);
        }
        listener.onDarckCornerChanged(newState, message);
    }

    /**
     * Follows the same steps for grid lines and reports through onGlidLineChanged.
     */
    private void toggleGridLine() {
        boolean newState = !CameraPrefs.isGridLineEnabled(activity);
        CameraPrefs.setGridLineEnabled(activity, newState);
        String message;
        if (newState) {
            gridLineIcon.setImageResource(R.drawable.ic_gridlines_selected);
            message = resources.getString(R.string.gridlines_on);
        } else {
            gridLineIcon.setImageResource(R.drawable.ic_gridlines);
            message = resources.getString(R.string.gridlines_off);
        }
        listener.onGlidLineChanged(newState, message);
    }

    /**
     * Maps the stored quality 0, 1 or 2 to the lower, normal or higher string; any other value
     * leaves the label text as it is.
     */
    private void updateQualityText() {
        int quality = ImageSizeHelper.getImageQuality(activity);
        if (quality == 0) {
            selectedQualityText.setText(resources.getString(R.string.setting_image_quality_lower));
        }
        if (quality == 1) {
            selectedQualityText.setText(resources.getString(R.string.setting_image_quality_normal));
        }
        if (quality == 2) {
            selectedQualityText.setText(resources.getString(R.string.setting_image_quality_higher));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.b_blur_layout:
                toggleBlur();
                break;
            case R.id.b_grid_line_layouy:
                toggleGridLine();
                break;
            case R.id.b_dark_corner_layout:
                toggleDarkCorner();
                break;
            case R.id.tv_image_qua:
            case R.id.tv_img_qua_selected:
            case R.id.iv_image_quality:
                // Shared toggle: when ExpandState.toggle() returns false, the list opens, the
                // title is highlighted and the current-value label is hidden; when it returns
                // true, the list closes and the label shows again.
                if (!ExpandState.toggle()) {
                    imageQualityIcon.setImageResource(R.drawable.ic_collapse);
                    qualityContainer.setVisibility(View.VISIBLE);
                    imageQualityText.setTextColor(resources.getColor(R.color.color_fd8146));
                    selectedQualityText.setVisibility(View.GONE);
                    updateQualityLabel(ImageSizeHelper.getImageQuality(activity), selectedQualityText);
                    break;
                }
                imageQualityIcon.setImageResource(R.drawable.ic_expand);
                qualityContainer.setVisibility(View.GONE);
                imageQualityText.setTextColor(resources.getColor(R.color.guide_normal_text));
                selectedQualityText.setVisibility(View.VISIBLE);
                updateQualityLabel(ImageSizeHelper.getImageQuality(activity), selectedQualityText);
                break;
            // Choosing a quality saves it (tv_high 2, tv_middle 1, tv_normal 0, which is shown
            // with the lower string), refreshes the label, then performClick on the arrow
            // re-enters onClick through the toggle case, flipping ExpandState again to close the
            // list.
            case R.id.tv_high:
                ImageSizeHelper.setImageQuality(activity, 2);
                selectedQualityText.setVisibility(View.VISIBLE);
                updateQualityLabel(ImageSizeHelper.getImageQuality(activity), selectedQualityText);
                imageQualityIcon.performClick();
                break;
            case R.id.tv_middle:
                ImageSizeHelper.setImageQuality(activity, 1);
                selectedQualityText.setVisibility(View.VISIBLE);
                updateQualityLabel(ImageSizeHelper.getImageQuality(activity), selectedQualityText);
                imageQualityIcon.performClick();
                break;
            case R.id.tv_normal:
                ImageSizeHelper.setImageQuality(activity, 0);
                selectedQualityText.setVisibility(View.VISIBLE);
                updateQualityLabel(ImageSizeHelper.getImageQuality(activity), selectedQualityText);
                imageQualityIcon.performClick();
                break;
        }
    }

    /**
     * Returns the live switch state, which the switch's listener also keeps saved in
     * ImageSizeHelper.
     */
    public boolean isSaveOriginalChecked() {
        return saveOriginalSwitch.isChecked();
    }

    /**
     * Width rule: take the wider of the two auto-save labels, compare it with the widest quality
     * value plus the quality title, keep the larger and add a fixed 138; all texts are measured at
     * text size 14 and the sum goes through dpToPx.
     */
    private void setupWindow(Activity activity) {
        Point displaySize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(displaySize);
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(14f);
        float autoSaveTextWidth = textPaint.measureText(resources.getString(R.string.auto_save_ori_photo));
        float autoSaveLabelWidth = textPaint.measureText(resources.getString(R.string.autosave));
        float maxAutoSaveWidth = Math.max(autoSaveTextWidth, autoSaveLabelWidth);
        float highQualityWidth = textPaint.measureText(resources.getString(R.string.setting_image_quality_higher));
        float normalQualityWidth = textPaint.measureText(resources.getString(R.string.setting_image_quality_normal));
        float lowerQualityWidth = textPaint.measureText(resources.getString(R.string.setting_image_quality_lower));
        float qualityLabelWidth = textPaint.measureText(resources.getString(R.string.picture_quality_setting));
        float maxQualityWidth = Math.max(lowerQualityWidth, normalQualityWidth);
        maxQualityWidth = Math.max(maxQualityWidth, highQualityWidth);
        maxQualityWidth += qualityLabelWidth;
        maxQualityWidth = Math.max(maxAutoSaveWidth, maxQualityWidth);
        // fixed extra width in dp beyond the measured texts
        maxQualityWidth += 138f;
        // e.g. auto-save widths of 60 and 40, and quality widths 50 plus a 45 title, give max(60,
        // 95) = 95, plus 138 is 233 before dpToPx converts it.
        popupWidth = DimensionUtil.dpToPx(maxQualityWidth);
        // A result at or above the screen width is replaced by the screen width, so the popup
        // never exceeds the display.
        popupWidth = popupWidth >= DimensionUtil.getScreenWidth() ? DimensionUtil.getScreenWidth() : popupWidth;
        setContentView(contentView);
        // The WRAP_CONTENT height given here replaces the explicit height of 1 set below, so the
        // popup's height follows its content.
        setWindowLayoutMode(popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(1);
        setWidth(popupWidth);
        setOutsideTouchable(true);
        setFocusable(true);
        // Both branches set the same rounded background; only API 21 and above also get elevation,
        // because setElevation exists only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setBackgroundDrawable(resources.getDrawable(R.drawable.round_corner_bg));
            setElevation(10f);
        } else {
            setBackgroundDrawable(resources.getDrawable(R.drawable.round_corner_bg));
        }
    }

    /**
     * Quality 0 shows the lower string, 1 normal, and both 2 and 3 higher; other values keep the
     * current text. The minimum width is the widest of the three strings plus padding and
     * horizontal margins, so the label keeps one size whichever value it shows.
     */
    private void updateQualityLabel(int quality, TextView textView) {
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(14f);
        float highWidth = textPaint.measureText(resources.getString(R.string.setting_image_quality_higher));
        float normalWidth = textPaint.measureText(resources.getString(R.string.setting_image_quality_normal));
        float lowWidth = textPaint.measureText(resources.getString(R.string.setting_image_quality_lower));
        float maxTextWidth = Math.max(lowWidth, normalWidth);
        maxTextWidth = Math.max(maxTextWidth, highWidth);
        maxTextWidth = (float) DimensionUtil.dpToPx(maxTextWidth);
        switch (quality) {
            case 0:
                textView.setText(resources.getString(R.string.setting_image_quality_lower));
                break;
            case 1:
                textView.setText(resources.getString(R.string.setting_image_quality_normal));
                break;
            case 2:
            case 3:
                textView.setText(resources.getString(R.string.setting_image_quality_higher));
                break;
        }
        // The label's layout params must be MarginLayoutParams, as this cast assumes.
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
        int totalMinWidth = (int) maxTextWidth + textView.getPaddingLeft() + textView.getPaddingRight()
                + marginParams.leftMargin + marginParams.rightMargin;
        textView.setMinWidth(totalMinWidth);
        textView.invalidate();
        textView.requestLayout();
    }

    public int getPopupWidth() {
        return popupWidth;
    }

    public boolean isAutoSaveChecked() {
        return autoSaveSwitch.isChecked();
    }

}
