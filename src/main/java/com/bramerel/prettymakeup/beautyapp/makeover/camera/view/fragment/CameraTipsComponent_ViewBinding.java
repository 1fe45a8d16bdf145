/*
 * Butter Knife binding that looks up the secondary tips TextView in the given view tree and stores
 * it on the component; unbind sets it to null and throws IllegalStateException on a second call.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.prettymakeup.beautyapp.makeover.R;

public class CameraTipsComponent_ViewBinding implements Unbinder {
  private CameraTipsComponent target;

  @UiThread
  public CameraTipsComponent_ViewBinding(CameraTipsComponent target, View source) {
    this.target = target;

    // Throws when the id is absent or the view found is not a TextView.
    target.mTvSecondTips = Utils.findRequiredViewAsType(source, R.id.tv_tips_second_menu_text, "field 'mTvSecondTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraTipsComponent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSecondTips = null;
  }
}
