/*
 * Connects MainCameraComponent's view fields to views in an inflated layout, and releases them
 * again. The constructor looks up six views by id through Utils.findRequiredViewAsType. That call
 * fails with the quoted field description when a view is missing or has the wrong type. unbind
 * nulls those same six fields and the stored target.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.widget.CameraGridLineView;

public class MainCameraComponent_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can clear the same component's fields; it is null after unbind.
     */
    private MainCameraComponent target;

    @UiThread
    public MainCameraComponent_ViewBinding(MainCameraComponent mainCameraComponent, View view) {
        this.target = mainCameraComponent;
        // Each lookup is cast to the field's declared widget type, so the layout must use these
        // exact ids, including the camer_zoomer_* spellings.
        mainCameraComponent.mCameraGridLineView = Utils.findRequiredViewAsType(view, R.id.camera_grid_line, "field 'mCameraGridLineView'", CameraGridLineView.class);
        mainCameraComponent.mTvFilterInfo = Utils.findRequiredViewAsType(view, R.id.tv_filter_info, "field 'mTvFilterInfo'", TextView.class);
        mainCameraComponent.mZoomerSb = Utils.findRequiredViewAsType(view, R.id.camer_zoomer_sb, "field 'mZoomerSb'", SeekBar.class);
        mainCameraComponent.mZoomerView = Utils.findRequiredViewAsType(view, R.id.camer_zoomer_ll, "field 'mZoomerView'", RelativeLayout.class);
        mainCameraComponent.mZoomerContainer = Utils.findRequiredViewAsType(view, R.id.camer_zoomer_rl, "field 'mZoomerContainer'", FrameLayout.class);
        mainCameraComponent.tvSkinLevel = Utils.findRequiredViewAsType(view, R.id.camera_skin_level, "field 'tvSkinLevel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainCameraComponent mainCameraComponent = this.target;
        if (mainCameraComponent != null) {
            this.target = null;
            mainCameraComponent.mCameraGridLineView = null;
            mainCameraComponent.mTvFilterInfo = null;
            mainCameraComponent.mZoomerSb = null;
            mainCameraComponent.mZoomerView = null;
            mainCameraComponent.mZoomerContainer = null;
            mainCameraComponent.tvSkinLevel = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
