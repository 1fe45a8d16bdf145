/*
 * Looks up MagicFragment's RecyclerView and btnOri by id in the given view and assigns them,
 * throwing if either is missing or of the wrong type. Unbinding clears both fields.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.prettymakeup.beautyapp.makeover.R;

public class MagicFragment_ViewBinding implements Unbinder {
  private MagicFragment target;

  @UiThread
  public MagicFragment_ViewBinding(MagicFragment target, View source) {
    this.target = target;

    target.mMagicRecyclerView = Utils.findRequiredViewAsType(source, R.id.magic_recycler_view, "field 'mMagicRecyclerView'", RecyclerView.class);
    target.btnOri = Utils.findRequiredViewAsType(source, R.id.btn_ori, "field 'btnOri'", ImageButton.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MagicFragment target = this.target;
    // A second unbind throws, because the first one nulls target below before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicRecyclerView = null;
    target.btnOri = null;
  }
}
