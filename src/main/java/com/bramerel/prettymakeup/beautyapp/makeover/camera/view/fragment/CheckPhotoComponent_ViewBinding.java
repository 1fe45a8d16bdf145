/*
 * Binds the check-photo screen's views to CheckPhotoComponent's fields. The constructor looks up
 * each view under the given source by id and type and stores it on the target. unbind then clears
 * every one of those fields and drops the target, and may be called only once.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.prettymakeup.beautyapp.makeover.R;

public class CheckPhotoComponent_ViewBinding implements Unbinder {
  private CheckPhotoComponent target;

  @UiThread
  public CheckPhotoComponent_ViewBinding(CheckPhotoComponent target, View source) {
    // Kept so unbind can clear the same object's fields.
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes
    // Utils.findRequiredViewAsType throw, naming the field in its message.
    target.filtersContainer = Utils.findRequiredViewAsType(source, R.id.fl_filters_container, "field 'filtersContainer'", FrameLayout.class);
    target.mBackImageView = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'mBackImageView'", ImageView.class);
    target.mFilterImageView = Utils.findRequiredViewAsType(source, R.id.iv_btn_filter, "field 'mFilterImageView'", ImageView.class);
    target.mIvShow = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'mIvShow'", ImageView.class);
    target.mOkayButton = Utils.findRequiredViewAsType(source, R.id.iv_camera_ok, "field 'mOkayButton'", ImageView.class);
    target.mRlBottomBar = Utils.findRequiredViewAsType(source, R.id.rl_bottom_bar, "field 'mRlBottomBar'", RelativeLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_rl_check, "field 'mRootView'", RelativeLayout.class);
    target.mShareImageView = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mShareImageView'", ImageView.class);
    target.rlBtnFilter = Utils.findRequiredViewAsType(source, R.id.rl_btn_filter, "field 'rlBtnFilter'", LinearLayout.class);
    target.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rlShare'", LinearLayout.class);
    target.tvCameraOk = Utils.findRequiredViewAsType(source, R.id.tv_camera_ok, "field 'tvCameraOk'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CheckPhotoComponent target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer refers to the component.
    this.target = null;

    // Nulling each view field lets the views be freed while the component object lives on.
    target.filtersContainer = null;
    target.mBackImageView = null;
    target.mFilterImageView = null;
    target.mIvShow = null;
    target.mOkayButton = null;
    target.mRlBottomBar = null;
    target.mRootView = null;
    target.mShareImageView = null;
    target.rlBtnFilter = null;
    target.rlShare = null;
    target.tvCameraOk = null;
    target.tvCancel = null;
    target.tvFilter = null;
    target.tvShare = null;
  }
}
