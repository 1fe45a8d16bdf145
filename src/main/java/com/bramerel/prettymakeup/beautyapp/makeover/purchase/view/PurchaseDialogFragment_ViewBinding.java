/*
 * Connects the purchase dialog's layout to its fragment. The constructor looks up each required
 * view by id and assigns it to the matching field of the target. It also gives every id in
 * CLICK_IDS a debouncing listener that forwards the tapped view to target.onClick. unbind reverses
 * this by clearing the fields and detaching the listeners, and it may run only once.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.purchase.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.common.ui.widget.MTScrollerView;

/**
 * Binds the purchase dialog's views to its fields and routes its seven clickable views (the four
 * share icons, "more options", the purchase line and the scroll hint) to onClick.
 */
public class PurchaseDialogFragment_ViewBinding implements Unbinder {
  /**
   * clickViews is indexed in this same order. R.id.purchase and R.id.subscribe_scroller_icon are
   * both bound to fields and listened to for clicks.
   */
  private static final int[] CLICK_IDS = {
      R.id.purchase_share_instagram, R.id.purchase_share_facebook, R.id.purchase_share_whatsapp,
      R.id.purchase_share_twitter, R.id.moreOptions, R.id.purchase, R.id.subscribe_scroller_icon
  };

  private PurchaseDialogFragment target;
  /**
   * Keeps each listened view so unbind can detach its listener later.
   */
  private View[] clickViews = new View[CLICK_IDS.length];

  @UiThread
  public PurchaseDialogFragment_ViewBinding(final PurchaseDialogFragment target, View source) {
    this.target = target;

    // Each lookup throws when the view is missing or has the wrong type, and the quoted field name
    // goes into that error.
    target.payScrollBanner = Utils.findRequiredViewAsType(source, R.id.subscribe_scroll_banner, "field 'payScrollBanner'", FrameLayout.class);
    target.purchase = Utils.findRequiredViewAsType(source, R.id.purchase, "field 'purchase'", TextView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", ConstraintLayout.class);
    target.shareContainer = Utils.findRequiredViewAsType(source, R.id.purchase_share_container_ll, "field 'shareContainer'", LinearLayout.class);
    target.purchaseShareInstagram = Utils.findRequiredViewAsType(source, R.id.purchase_share_instagram, "field 'purchaseShareInstagram'", ImageView.class);
    target.purchaseShareFacebook = Utils.findRequiredViewAsType(source, R.id.purchase_share_facebook, "field 'purchaseShareFacebook'", ImageView.class);
    target.purchaseShareWhatsapp = Utils.findRequiredViewAsType(source, R.id.purchase_share_whatsapp, "field 'purchaseShareWhatsapp'", ImageView.class);
    target.purchaseShareTwitter = Utils.findRequiredViewAsType(source, R.id.purchase_share_twitter, "field 'purchaseShareTwitter'", ImageView.class);
    target.moreOptions = Utils.findRequiredViewAsType(source, R.id.moreOptions, "field 'moreOptions'", TextView.class);
    // Looked up as a plain View, so no type is checked.
    target.moreOptionsLayout = Utils.findRequiredView(source, R.id.purchase_more_options_rl, "field 'moreOptionsLayout'");
    target.moreOptionsMenu = Utils.findRequiredViewAsType(source, R.id.purchase_task_layout, "field 'moreOptionsMenu'", LinearLayout.class);
    target.mScrollerTipsIv = Utils.findRequiredViewAsType(source, R.id.subscribe_scroller_icon, "field 'mScrollerTipsIv'", ImageView.class);
    target.mScrollerView = Utils.findRequiredViewAsType(source, R.id.subscribe_scroller, "field 'mScrollerView'", MTScrollerView.class);

    for (int i = 0; i < CLICK_IDS.length; i++) {
      View view = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onClick'");
      clickViews[i] = view;
      // Debounced, so a rapid double tap on one of these views reaches onClick only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The tapped view is passed on, which lets onClick tell the seven sources apart.
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseDialogFragment target = this.target;
    // A second unbind fails at once instead of quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the null check above catches any later call.
    this.target = null;

    target.payScrollBanner = null;
    target.purchase = null;
    target.mRootView = null;
    target.shareContainer = null;
    target.purchaseShareInstagram = null;
    target.purchaseShareFacebook = null;
    target.purchaseShareWhatsapp = null;
    target.purchaseShareTwitter = null;
    target.moreOptions = null;
    target.moreOptionsLayout = null;
    target.moreOptionsMenu = null;
    target.mScrollerTipsIv = null;
    target.mScrollerView = null;

    for (int i = 0; i < clickViews.length; i++) {
      // The listeners hold the target, so detaching them stops the views from keeping the fragment
      // reachable after unbind.
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
