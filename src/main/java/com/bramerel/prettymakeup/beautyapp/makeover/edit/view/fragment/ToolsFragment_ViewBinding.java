/*
 * Wires ToolsFragment's views for ButterKnife. The constructor looks up seventeen required views,
 * stores them into the fragment's fields, and attaches one debounced click listener to each of ten
 * views that forwards to target.onClick. unbind clears the fields and detaches those listeners. It
 * can run only once per binding, because target is set to null as a marker.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.prettymakeup.beautyapp.makeover.R;

/**
 * ButterKnife binding of ToolsFragment's @BindView fields and @OnClick handler.
 */
public class ToolsFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
     */
    private ToolsFragment target;
    /**
     * Kept so unbind can remove the same listeners it attached.
     */
    private View[] clickViews;

    /**
     * Must run on the UI thread; source is the root view that is searched for every id.
     */
    @UiThread
    public ToolsFragment_ViewBinding(final ToolsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field if the id is absent or
        // the view has a different type, so a layout change surfaces here and not later as a null
        // field.
        target.mRlColor = Utils.findRequiredViewAsType(source, R.id.rl_tools_color, "field 'mRlColor'", RelativeLayout.class);
        target.mRlCropBtn = Utils.findRequiredViewAsType(source, R.id.rl_canvas_corp, "field 'mRlCropBtn'", RelativeLayout.class);
        target.mRlVignBtn = Utils.findRequiredViewAsType(source, R.id.rl_canvas_vign, "field 'mRlVignBtn'", RelativeLayout.class);
        target.mRlBlurBtn = Utils.findRequiredViewAsType(source, R.id.rl_canvas_blur, "field 'mRlBlurBtn'", RelativeLayout.class);
        target.mRlEnhance = Utils.findRequiredViewAsType(source, R.id.rl_canvas_enchance, "field 'mRlEnhance'", RelativeLayout.class);
        target.mRlRotate = Utils.findRequiredViewAsType(source, R.id.rl_canvas_rotate, "field 'mRlRotate'", RelativeLayout.class);
        target.mRlRelight = Utils.findRequiredViewAsType(source, R.id.rl_canvas_relight, "field 'mRlRelight'", RelativeLayout.class);
        target.ivPurchaseRelight = Utils.findRequiredViewAsType(source, R.id.iv_purchase_relight_identify, "field 'ivPurchaseRelight'", ImageView.class);
        target.ivPurchaseColor = Utils.findRequiredViewAsType(source, R.id.iv_purchase_color_identify, "field 'ivPurchaseColor'", ImageView.class);
        target.rlCanvasBokeh = Utils.findRequiredViewAsType(source, R.id.rl_canvas_bokeh, "field 'rlCanvasBokeh'", RelativeLayout.class);
        target.ivPurchaseEraser = Utils.findRequiredViewAsType(source, R.id.iv_purchase_eraser_identify, "field 'ivPurchaseEraser'", ImageView.class);
        target.ivPurchaseBokeh = Utils.findRequiredViewAsType(source, R.id.iv_purchase_bokeh_identify, "field 'ivPurchaseBokeh'", ImageView.class);
        target.ivRedDot = Utils.findRequiredViewAsType(source, R.id.iv_red_dot, "field 'ivRedDot'", ImageView.class);
        target.ivRedDotBokeh = Utils.findRequiredViewAsType(source, R.id.iv_red_dot_bokeh, "field 'ivRedDotBokeh'", ImageView.class);
        target.ivRedDotCrop = Utils.findRequiredViewAsType(source, R.id.iv_red_dot_crop, "field 'ivRedDotCrop'", ImageView.class);
        target.ivRedDotEnchance = Utils.findRequiredViewAsType(source, R.id.iv_red_dot_enchance, "field 'ivRedDotEnchance'", ImageView.class);
        target.ivRedDotPrism = Utils.findRequiredViewAsType(source, R.id.iv_red_dot_prism, "field 'ivRedDotPrism'", ImageView.class);

        // Ten clickable ids; two of them, rl_tools_prism and rl_canvas_eraser, get a click
        // listener but no field.
        int[] ids = {R.id.rl_tools_color, R.id.rl_canvas_corp, R.id.rl_canvas_vign, R.id.rl_canvas_blur,
                R.id.rl_tools_prism, R.id.rl_canvas_relight, R.id.rl_canvas_rotate, R.id.rl_canvas_bokeh,
                R.id.rl_canvas_enchance, R.id.rl_canvas_eraser};
        clickViews = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
            // ButterKnife's debouncing listener drops a repeat click that arrives before the first
            // one has been handled, so a double tap opens a tool only once.
            clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        ToolsFragment target = this.target;
        // A second unbind fails fast instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding counts as unbound even if a later step throws.
        this.target = null;

        target.mRlColor = null;
        target.mRlCropBtn = null;
        target.mRlVignBtn = null;
        target.mRlBlurBtn = null;
        target.mRlEnhance = null;
        target.mRlRotate = null;
        target.mRlRelight = null;
        target.ivPurchaseRelight = null;
        target.ivPurchaseColor = null;
        target.rlCanvasBokeh = null;
        target.ivPurchaseEraser = null;
        target.ivPurchaseBokeh = null;
        target.ivRedDot = null;
        target.ivRedDotBokeh = null;
        target.ivRedDotCrop = null;
        target.ivRedDotEnchance = null;
        target.ivRedDotPrism = null;

        // Removing the listeners drops the anonymous listeners that reference the fragment, so the
        // views no longer keep it reachable.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;
    }
}
