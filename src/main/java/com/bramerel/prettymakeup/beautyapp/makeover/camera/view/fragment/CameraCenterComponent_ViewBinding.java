/*
 * Butter Knife binding that looks up the timing ImageView in the given view tree and stores it on
 * the component, then sets that field to null on unbind.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.prettymakeup.beautyapp.makeover.R;

public class CameraCenterComponent_ViewBinding implements Unbinder {
  private CameraCenterComponent target;

  @UiThread
  public CameraCenterComponent_ViewBinding(CameraCenterComponent target, View source) {
    this.target = target;

    target.mIvTimingText = Utils.findRequiredViewAsType(source, R.id.iv_timing_text, "field 'mIvTimingText'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraCenterComponent target = this.target;
    // A second unbind fails fast, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTimingText = null;
  }
}
