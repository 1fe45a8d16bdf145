/*
 * Connects TaskUnlockDialog's annotated fields to views in its inflated layout and sends clicks on
 * the six clickable views to the dialog's onClick. The constructor looks up each required view by
 * id, casts it to the field's type and assigns it to the dialog. For each clickable view it also
 * keeps a private reference and attaches a debouncing listener. unbind reverses this: it nulls the
 * dialog's fields, detaches every listener and drops its own references, and it can run only once.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.purchase.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.prettymakeup.beautyapp.makeover.R;

public class TaskUnlockDialog_ViewBinding implements Unbinder {
  /**
   * Non-null only while the bindings are live; unbind clears it, and a second unbind throws.
   */
  private TaskUnlockDialog target;

  /**
   * The clickable views are held here, apart from the dialog's fields, so unbind can still remove
   * their listeners after those fields are nulled.
   */
  private View btnDoTaskView;

  private View instagramView;

  private View facebookView;

  private View twitterView;

  private View whatsappView;

  private View btnCancelView;

  @UiThread
  public TaskUnlockDialog_ViewBinding(TaskUnlockDialog target, View source) {
    this.target = target;

    target.mTaskTittle = Utils.findRequiredViewAsType(source, R.id.task_tittle, "field 'mTaskTittle'", TextView.class);
    View view;
    // A single lookup both fills btnDoTask and receives the listener, so the field and the click
    // handler always refer to the same view.
    view = Utils.findRequiredView(source, R.id.btnDoTask, "field 'btnDoTask' and method 'onClick'");
    target.btnDoTask = Utils.castView(view, R.id.btnDoTask, "field 'btnDoTask'", Button.class);
    btnDoTaskView = view;
    // The debouncing listener ignores a click that closely follows one it has just handled, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four share icons follow the same pattern, each stored as both a dialog field and a
    // private reference.
    view = Utils.findRequiredView(source, R.id.purchase_share_instagram, "field 'purchaseShareInstagram' and method 'onClick'");
    target.purchaseShareInstagram = Utils.castView(view, R.id.purchase_share_instagram, "field 'purchaseShareInstagram'", ImageView.class);
    instagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.purchase_share_facebook, "field 'purchaseShareFacebook' and method 'onClick'");
    target.purchaseShareFacebook = Utils.castView(view, R.id.purchase_share_facebook, "field 'purchaseShareFacebook'", ImageView.class);
    facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.purchase_share_twitter, "field 'purchaseShareTwitter' and method 'onClick'");
    target.purchaseShareTwitter = Utils.castView(view, R.id.purchase_share_twitter, "field 'purchaseShareTwitter'", ImageView.class);
    twitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.purchase_share_whatsapp, "field 'purchaseShareWhatsapp' and method 'onClick'");
    target.purchaseShareWhatsapp = Utils.castView(view, R.id.purchase_share_whatsapp, "field 'purchaseShareWhatsapp'", ImageView.class);
    whatsappView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The share row is bound without a listener; only the icons inside it are clickable.
    target.purchaseShareContainerLl = Utils.findRequiredViewAsType(source, R.id.purchase_share_container_ll, "field 'purchaseShareContainerLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    btnCancelView = view;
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
    TaskUnlockDialog target = this.target;
    // Guards against a second unbind, which would otherwise reach the listener removals below with
    // references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call meets the guard above.
    this.target = null;

    target.mTaskTittle = null;
    target.btnDoTask = null;
    target.purchaseShareInstagram = null;
    target.purchaseShareFacebook = null;
    target.purchaseShareTwitter = null;
    target.purchaseShareWhatsapp = null;
    target.purchaseShareContainerLl = null;
    target.btnCancel = null;

    // Removing the listeners means the views no longer hold the dialog through their click
    // handlers.
    btnDoTaskView.setOnClickListener(null);
    btnDoTaskView = null;
    instagramView.setOnClickListener(null);
    instagramView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;
    twitterView.setOnClickListener(null);
    twitterView = null;
    whatsappView.setOnClickListener(null);
    whatsappView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
