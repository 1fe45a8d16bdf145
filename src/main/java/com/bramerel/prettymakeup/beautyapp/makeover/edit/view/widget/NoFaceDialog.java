/*
 * Reuses the dialog_confirm layout, hiding the icon, title, negative and turn-off views, and fills
 * in the no-face message and an OK button.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bramerel.prettymakeup.beautyapp.makeover.R;

/**
 * Tells the user no face was found in the photo; its button (and dismissing) leave the screen
 * that needed one.
 */
public class NoFaceDialog extends Dialog {

    /**
     * Read at click time, so it may be set before or after the dialog is shown.
     */
    private View.OnClickListener mListener;

    public NoFaceDialog(Context context) {
        super(context);
    }

    public void setOnButtonClickListener(View.OnClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        findViewById(R.id.iv_confirm_icon).setVisibility(View.GONE);
        findViewById(R.id.tv_confirm_title).setVisibility(View.GONE);
        findViewById(R.id.btn_confirm_negative).setVisibility(View.GONE);
        findViewById(R.id.btn_confirm_turn_off).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_confirm_message)).setText(R.string.no_face_tips);
        TextView button = findViewById(R.id.btn_confirm_positive);
        button.setText(android.R.string.ok);
        button.setOnClickListener(v -> {
            // Dismisses first, so the dialog closes even without a listener; the listener then
            // gets the clicked button.
            dismiss();
            if (mListener != null) {
                mListener.onClick(v);
            }
        });
    }
}
