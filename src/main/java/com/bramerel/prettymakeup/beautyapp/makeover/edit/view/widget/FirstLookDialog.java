/*
 * Builds a plain alert dialog titled My Look with an OK button and an optional message. The
 * message resource travels in the fragment arguments, which the fragment manager restores, so it
 * survives recreation.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bramerel.prettymakeup.beautyapp.makeover.R;

/**
 * The dialog shown when the first My Look is saved.
 */
public class FirstLookDialog extends DialogFragment {
    private static final String TAG = "FirstLookDialog";
    private static final String ARG_MESSAGE = "message";

    public static FirstLookDialog with(Activity activity) {
        FirstLookDialog dialog = new FirstLookDialog();
        // The empty bundle is what lets setMessage call requireArguments; a dialog made with the
        // constructor instead would throw there.
        dialog.setArguments(new Bundle());
        return dialog;
    }

    public FirstLookDialog setMessage(int messageRes) {
        requireArguments().putInt(ARG_MESSAGE, messageRes);
        return this;
    }

    public FirstLookDialog show(FragmentManager fragmentManager) {
        show(fragmentManager, TAG);
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.makeup_customization_my_look)
                .setPositiveButton(R.string.primary_ok, null);
        // getInt yields 0 when no message was set, and 0 leaves the dialog without a message.
        int message = requireArguments().getInt(ARG_MESSAGE);
        if (message != 0) {
            builder.setMessage(message);
        }
        return builder.create();
    }
}
