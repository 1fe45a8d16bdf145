/*
 * A dialog fragment offering a VIP purchase. Its OK button logs an analytics event, opens the
 * purchase screen and dismisses the dialog; its later text only dismisses. show adds a new
 * instance through a fragment transaction after setting two private DialogFragment flags by
 * reflection. onCreateView inflates the layout and wires both views to onClick, onStart centers
 * the window at full width on a transparent background, and onDismiss forwards to an optional
 * OnDismissListener.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common.ui.dialogs;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bramerel.prettymakeup.beautyapp.makeover.analytics.tracking.event.core.AnalyticsHelper;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.common.util.ActivityNavigator;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseInfo;

import java.lang.reflect.Field;

public class VipLauncherDialog extends DialogFragment implements View.OnClickListener {
  private static final String LOG_TAG = "VipLauncherDialog";

  private TextView tvLater;
  private Button btnOk;
  private OnDismissListener dismissListener;

  /**
   * Sets the superclass's mDismissed to false and mShownByMe to true, then adds the fragment under
   * the tag "VipLauncherDialog" with commit. If either field cannot be found or set, the stack
   * trace is printed and the fragment is still added.
   */
  public static VipLauncherDialog show(FragmentManager fragmentManager) {
    VipLauncherDialog dialogFragment = new VipLauncherDialog();
    Field dismissedField;
    try {
      // getClass() here is always VipLauncherDialog, so both fields are looked up on its direct
      // superclass, DialogFragment.
      dismissedField = dialogFragment.getClass().getSuperclass().getDeclaredField("mDismissed");
      Field showShownByMeField = dialogFragment.getClass().getSuperclass().getDeclaredField("mShownByMe");
      dismissedField.setAccessible(true);
      showShownByMeField.setAccessible(true);
      dismissedField.setBoolean(dialogFragment, false);
      showShownByMeField.setBoolean(dialogFragment, true);
    } catch (NoSuchFieldException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }
    FragmentTransaction ft = fragmentManager.beginTransaction();
    ft.add(dialogFragment, "VipLauncherDialog");
    // A plain commit throws IllegalStateException if the manager has already saved its state.
    ft.commit();
    return dialogFragment;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.vip_launcher_tv_later:
        // dismissAllowingStateLoss avoids the exception that a plain dismiss can throw once the
        // activity has saved its state.
        dismissAllowingStateLoss();
        break;
      case R.id.vip_launcher_btn_ok:
        AnalyticsHelper.logEvent("switch_icon_sub_click");
        ActivityNavigator.navigateToPurchase(getActivity(), PurchaseInfo.PurchaseType.HOME_VIP_ICON);
        dismissAllowingStateLoss();
        break;
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // The title feature must be requested before the dialog's content view is set, so this runs
    // before the layout is returned.
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    View view = inflater.inflate(R.layout.dialog_fragment_vip_launcher_layout, container, false);
    tvLater = view.findViewById(R.id.vip_launcher_tv_later);
    btnOk = view.findViewById(R.id.vip_launcher_btn_ok);
    btnOk.setOnClickListener(this);
    tvLater.setOnClickListener(this);
    return view;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    // The listener is optional; without one, dismissal runs only the superclass handling.
    if (dismissListener != null) {
      dismissListener.onDismiss();
    }
  }

  @Override public void onStart() {
    super.onStart();
    // Runs after super.onStart, once the dialog window exists. It centers the dialog, stretches it
    // to the full width and replaces the default window background with a transparent one.
    Window window = getDialog().getWindow();
    WindowManager.LayoutParams wlp = window.getAttributes();
    wlp.gravity = Gravity.CENTER;
    wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
    window.setAttributes(wlp);
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
  }

  /**
   * Holds a single listener: a later call replaces the earlier one, and null clears it.
   */
  public void setDismissListener(OnDismissListener dismissListener) {
    this.dismissListener = dismissListener;
  }

  public interface OnDismissListener {
    void onDismiss();
  }
}
