/*
 * Binds PurchaseIssueDialog's btnOk and tvLater fields to views found in a source view, and routes
 * clicks on both views to the dialog's onClick. unbind clears the fields and listeners and can
 * succeed only once.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.prettymakeup.beautyapp.makeover.R;

public class PurchaseIssueDialog_ViewBinding implements Unbinder {
  private PurchaseIssueDialog target;

  private View viewBtnOk;
  private View viewTvLater;

  @UiThread
  public PurchaseIssueDialog_ViewBinding(final PurchaseIssueDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    viewBtnOk = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable step, posted after the
    // first click, has run on the main thread. This stops a double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_later, "field 'tvLater' and method 'onClick'");
    target.tvLater = Utils.castView(view, R.id.tv_later, "field 'tvLater'", TextView.class);
    viewTvLater = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseIssueDialog target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOk = null;
    target.tvLater = null;

    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewTvLater.setOnClickListener(null);
    viewTvLater = null;
  }
}
