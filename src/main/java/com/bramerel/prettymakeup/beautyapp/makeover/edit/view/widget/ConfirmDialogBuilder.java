/*
 * Collects icon, texts and listeners in fields through chained setters, then lays them into the
 * dialog_confirm layout when the view is created. For each text a non-empty CharSequence wins over
 * a string resource, and a resource id of 0 means unset; a part with neither is hidden, except the
 * positive button, which falls back to the platform OK string. Every button click dismisses the
 * dialog before calling its listener, and each dismissal is forwarded to the dismiss listener.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bramerel.prettymakeup.beautyapp.makeover.R;

/**
 * The app's confirm dialog: optional icon, title, message, a positive button, an optional negative
 * button and an optional "turn off" button. Built with chained setters and shown with
 * show(FragmentManager), which returns the dialog.
 */
public class ConfirmDialogBuilder extends DialogFragment {

    /** A button was clicked. */
    public interface MyLookUpdateListener {
        void onClick(View view);
    }

    public interface OnNegativeListener extends MyLookUpdateListener {
    }

    public interface OnCancelListener extends MyLookUpdateListener {
    }

    /** Positive button, in the form the Kotlin callers implement. */
    public interface OnConfirmListener {
        void onConfirm(View view);
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * Resource ids here use 0 as not set; the icon check and bindText rely on that.
     */
    private int mIconRes;
    private CharSequence mTitle;
    private int mTitleRes;
    private CharSequence mMessage;
    private int mMessageRes;
    private CharSequence mPositiveText;
    private int mPositiveRes;
    private CharSequence mNegativeText;
    private int mNegativeRes;
    private int mTurnOffRes;
    private MyLookUpdateListener mPositiveListener;
    private MyLookUpdateListener mNegativeListener;
    private MyLookUpdateListener mTurnOffListener;
    private OnDismissListener mDismissListener;

    public static ConfirmDialogBuilder with(Context context) {
        // Each call returns a new dialog with nothing set.
        return new ConfirmDialogBuilder();
    }

    public ConfirmDialogBuilder setIcon(int iconRes) {
        mIconRes = iconRes;
        return this;
    }

    public ConfirmDialogBuilder setTitle(int titleRes) {
        mTitleRes = titleRes;
        return this;
    }

    public ConfirmDialogBuilder setTitle(CharSequence title) {
        mTitle = title;
        return this;
    }

    public ConfirmDialogBuilder setMessage(int messageRes) {
        mMessageRes = messageRes;
        return this;
    }

    public ConfirmDialogBuilder setMessage(CharSequence message) {
        mMessage = message;
        return this;
    }

    public ConfirmDialogBuilder setPositiveText(int textRes) {
        mPositiveRes = textRes;
        return this;
    }

    public ConfirmDialogBuilder setPositiveText(CharSequence text) {
        mPositiveText = text;
        return this;
    }

    public ConfirmDialogBuilder setNegativeText(int textRes) {
        mNegativeRes = textRes;
        return this;
    }

    public ConfirmDialogBuilder setNegativeText(CharSequence text) {
        mNegativeText = text;
        return this;
    }

    public ConfirmDialogBuilder setTurnOffText(int textRes) {
        mTurnOffRes = textRes;
        return this;
    }

    public ConfirmDialogBuilder setOnPositiveClickListener(MyLookUpdateListener listener) {
        mPositiveListener = listener;
        return this;
    }

    public ConfirmDialogBuilder setOnConfirmListener(OnConfirmListener listener) {
        // Stores the confirm listener as the positive-click listener, so it replaces one set
        // through setOnPositiveClickListener, and the other way round.
        return setOnPositiveClickListener(listener::onConfirm);
    }

    public ConfirmDialogBuilder setOnNegativeListener(MyLookUpdateListener listener) {
        mNegativeListener = listener;
        return this;
    }

    public ConfirmDialogBuilder setTurnOffListener(MyLookUpdateListener listener) {
        mTurnOffListener = listener;
        return this;
    }

    public ConfirmDialogBuilder setOnDismissListener(OnDismissListener listener) {
        mDismissListener = listener;
        return this;
    }

    public ConfirmDialogBuilder show(FragmentManager manager) {
        // Shows under the fixed tag "ConfirmDialog" and returns this dialog so the caller can keep
        // it, for example to dismiss it later.
        show(manager, "ConfirmDialog");
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Texts and listeners are only set through the builder and cannot be restored.
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_confirm, container, false);
        ImageView icon = root.findViewById(R.id.iv_confirm_icon);
        // An icon id of 0 removes the icon view with GONE instead of leaving an empty slot.
        if (mIconRes != 0) {
            icon.setImageResource(mIconRes);
        } else {
            icon.setVisibility(View.GONE);
        }
        bindText(root.findViewById(R.id.tv_confirm_title), mTitle, mTitleRes);
        bindText(root.findViewById(R.id.tv_confirm_message), mMessage, mMessageRes);
        TextView positive = root.findViewById(R.id.btn_confirm_positive);
        // When neither positive text nor resource is set, bindText hides the button, so it is made
        // visible again with the platform OK string; the positive button therefore always shows.
        if (!bindText(positive, mPositiveText, mPositiveRes)) {
            positive.setVisibility(View.VISIBLE);
            positive.setText(android.R.string.ok);
        }
        // Each lambda reads its listener field when the click happens, not when the view is built.
        positive.setOnClickListener(v -> click(v, mPositiveListener));
        TextView negative = root.findViewById(R.id.btn_confirm_negative);
        bindText(negative, mNegativeText, mNegativeRes);
        negative.setOnClickListener(v -> click(v, mNegativeListener));
        TextView turnOff = root.findViewById(R.id.btn_confirm_turn_off);
        // The turn-off button has only a resource form; without setTurnOffText it stays hidden.
        bindText(turnOff, null, mTurnOffRes);
        turnOff.setOnClickListener(v -> click(v, mTurnOffListener));
        return root;
    }

    private void click(View view, MyLookUpdateListener listener) {
        // Dismissing first closes the dialog even when the listener is null or throws.
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onClick(view);
        }
    }

    /** Shows text or a string resource; hides the view and returns false when there is neither. */
    private boolean bindText(TextView view, CharSequence text, int res) {
        // TextUtils.isEmpty treats null and an empty string alike, so an empty text falls through
        // to the resource.
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
        } else if (res != 0) {
            view.setText(res);
        } else {
            view.setVisibility(View.GONE);
            return false;
        }
        // Visibility is set in both branches, so the result does not depend on the layout's
        // default.
        view.setVisibility(View.VISIBLE);
        return true;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after super for every dismissal, whether from a button click or from cancelling.
        if (mDismissListener != null) {
            mDismissListener.onDismiss();
        }
    }
}
