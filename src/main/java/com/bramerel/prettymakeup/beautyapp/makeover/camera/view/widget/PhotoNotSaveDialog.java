/*
 * Shows a single non-cancelable yes/no dialog over a given activity, kept in one static field so
 * repeated calls do not stack dialogs. Both buttons dismiss it and clear the field; only the yes
 * button also posts a TipsState event on the default EventBus for subscribers to react to.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.model.TipsState;

import org.greenrobot.eventbus.EventBus;

public class PhotoNotSaveDialog {

    private static Dialog dialog;

    public static void showUnsavedDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A dialog that is still showing over a destroyed owner does not block this call; a new
        // one is built for the current activity.
        if (null != dialog && dialog.isShowing() && !dialog.getOwnerActivity().isDestroyed()) {
            return;
        }
        if (null != dialog && !dialog.isShowing()) {
            dialog = null;
        }
        dialog = new Dialog(activity, R.style.updateDialog);
        dialog.setOwnerActivity(activity);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.view_show_photo_not_save, null);
        dialog.setContentView(contentView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // The handlers read the static field when clicked, so they dismiss whichever dialog it
        // holds at that moment.
        contentView.findViewById(R.id.dialog_no_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog = null;
            }
        });

        contentView.findViewById(R.id.dialog_yes_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog = null;
                EventBus.getDefault().post(new TipsState());
            }
        });

        dialog.show();
    }
}
