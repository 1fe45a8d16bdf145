/*
 * Collects the settings of a one-button notice in fields and hands them to ConfirmDialogBuilder
 * only when show() runs. The setters can therefore be called in any order before that, and later
 * setter calls do not change a dialog already shown. The button listener is the exception, because
 * it is read only when the button is clicked.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;

/**
 * A one-button notice (icon, title, text, button), built with chained setters and shown as the
 * app's confirm dialog.
 */
public class PopupDialog {

    private final Context mContext;
    private int mIcon;
    private int mTitle;
    private int mContent;
    private int mButtonText;
    /**
     * Cancelable unless setCancelable(false) is called before show().
     */
    private boolean mCancelable = true;
    private View.OnClickListener mListener;

    private PopupDialog(Context context) {
        mContext = context;
    }

    public static PopupDialog create(Context context) {
        return new PopupDialog(context);
    }

    public PopupDialog setIcon(int icon) {
        mIcon = icon;
        return this;
    }

    public PopupDialog setTitle(int title) {
        mTitle = title;
        return this;
    }

    public PopupDialog setContent(int content) {
        mContent = content;
        return this;
    }

    public PopupDialog setButtonText(int buttonText) {
        mButtonText = buttonText;
        return this;
    }

    public PopupDialog setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return this;
    }

    public PopupDialog setOnButtonClickListener(View.OnClickListener listener) {
        mListener = listener;
        return this;
    }

    public ConfirmDialogBuilder show(FragmentManager manager) {
        // The builder always gets a non-null callback that reads mListener at click time, so a
        // null listener is allowed and one set after show() still takes effect.
        ConfirmDialogBuilder dialog = ConfirmDialogBuilder.with(mContext).setIcon(mIcon).setTitle(mTitle)
                .setMessage(mContent).setPositiveText(mButtonText)
                .setOnPositiveClickListener(view -> {
                    if (mListener != null) {
                        mListener.onClick(view);
                    }
                });
        dialog.setCancelable(mCancelable);
        return dialog.show(manager);
    }
}
