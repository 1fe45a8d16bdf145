/*
 * Fills a row for each camera beauty item: the base class first marks the row from item.enabled,
 * then convert picks label, level text and on state from item.visibility and overwrites the
 * selection with that on state.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common.ui.widget;

import androidx.annotation.Nullable;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.presenter.CameraMagicPresenter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The camera's beauty-magic items: smooth (1) and skin tone (13) show their level, brighten (11),
 * whiten (10) and dark circle (7) show on or off.
 */
public class CameraMagicAdapter extends MagicAdapter<CameraMagicPresenter.CameraMagicItem> {

    public CameraMagicAdapter(int layoutResId, @Nullable List<CameraMagicPresenter.CameraMagicItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CameraMagicPresenter.CameraMagicItem item) {
        super.convert(helper, item);
        if (item == null) {
            return;
        }
        int label;
        String level;
        boolean on;
        // Any visibility other than 1, 13, 11 or 10 falls to the dark-circle row, so an unknown
        // value shows that label.
        switch (item.visibility) {
            case 1:
                label = R.string.camera_magic_smooth;
                // Both level items read skinToneIndex: 0 shows "0" with the row off, 3 shows "3"
                // with the row on.
                level = String.valueOf(item.skinToneIndex);
                on = item.skinToneIndex > 0;
                break;
            case 13:
                label = R.string.camera_magic_skin_tone;
                level = String.valueOf(item.skinToneIndex);
                on = item.skinToneIndex > 0;
                break;
            case 11:
                label = R.string.camera_magic_brighten;
                level = null;
                on = item.enabled;
                break;
            case 10:
                label = R.string.camera_magic_whiten;
                level = null;
                on = item.enabled;
                break;
            default:
                label = R.string.camera_magic_dark_circle;
                level = null;
                on = item.enabled;
                break;
        }
        // Overrides the selection the base class set, so for the level items it follows
        // skinToneIndex rather than enabled.
        helper.itemView.setSelected(on);
        helper.setText(R.id.tv_magic_name, label);
        // Blanking and hiding the level for on/off items keeps a recycled row from showing a stale
        // number.
        helper.setText(R.id.tv_magic_level, level == null ? "" : level);
        helper.setVisible(R.id.tv_magic_level, level != null);
        helper.setImageResource(R.id.iv_magic_icon, on ? R.drawable.ic_camera_magic_on : R.drawable.ic_camera_magic_off);
    }
}
