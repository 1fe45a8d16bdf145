/*
 * The constructor looks up each view in source by id and stores it in the matching field of the
 * fragment. ButterKnife's findRequired helpers throw IllegalStateException when a view is missing
 * or has another type, and they name the field from the description string. unbind reverses this
 * by nulling the same fields, and the target reference ensures that it can happen only once.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.BeautyMagicSkinToneView;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.seekbar.TwoDirSeekBar;

/**
 * ButterKnife binding of BeautyMagicFragment's @BindView fields.
 */
public class BeautyMagicFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null means the bindings are cleared.
     */
    private BeautyMagicFragment target;

    @UiThread
    public BeautyMagicFragment_ViewBinding(BeautyMagicFragment target, View source) {
        this.target = target;
        target.mMagicRecyclerView = Utils.findRequiredViewAsType(source, R.id.magic_recycler_view, "field 'mMagicRecyclerView'", RecyclerView.class);
        // The detail container is kept as a plain View, so no type check is made.
        target.mMagicDetailContainer = Utils.findRequiredView(source, R.id.magic_recycler_detail_container, "field 'mMagicDetailContainer'");
        target.mMagicSkinTone = Utils.findRequiredViewAsType(source, R.id.magic_recycler_detail_skin_tone, "field 'mMagicSkinTone'", BeautyMagicSkinToneView.class);
        target.mMagicSwitchCompat = Utils.findRequiredViewAsType(source, R.id.magic_recycler_detail_sc, "field 'mMagicSwitchCompat'", SwitchCompat.class);
        target.mMagicSeekBar = Utils.findRequiredViewAsType(source, R.id.magic_recycler_detail_sb, "field 'mMagicSeekBar'", TwoDirSeekBar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mValueTv = Utils.findRequiredViewAsType(source, R.id.magic_detail_value_tv, "field 'mValueTv'", TextView.class);
        target.mFeatureOffTv = Utils.findRequiredViewAsType(source, R.id.magic_feature_off_tv, "field 'mFeatureOffTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BeautyMagicFragment target = this.target;
        // A second unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later unbind call hits the check above.
        this.target = null;
        target.mMagicRecyclerView = null;
        target.mMagicDetailContainer = null;
        target.mMagicSkinTone = null;
        target.mMagicSwitchCompat = null;
        target.mMagicSeekBar = null;
        target.mTvTitle = null;
        target.mValueTv = null;
        target.mFeatureOffTv = null;
    }
}
