/*
 * Builds a non-cancelable dialog with no title, whose whole content is one centered white text
 * view. Callers set a background color and a listener first. show then calls the listener after
 * the dialog appears, so the listener can set the text or dismiss the dialog.
 */
package com.facebook.adx.commons;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

/**
 * A full-screen message over a tinted background; the listener gets the message view and the
 * dialog once it shows.
 */
public class DialogLoading {
    private final Dialog dialog;
    private final TextView textView;
    private DialogListener listener;

    public DialogLoading(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps cannot close it. Only dissmiss does.
        dialog.setCancelable(false);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(18);
        dialog.setContentView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setBackground(int color) {
        // When the dialog has no window, the color is not applied.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(color));
            // Makes the window fill the screen, so the tint covers all of it and not just the
            // text.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
        // A listener set after show is not called for that show.
        if (listener != null) {
            listener.process(textView, dialog);
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dissmiss() {
        dialog.dismiss();
    }
}
