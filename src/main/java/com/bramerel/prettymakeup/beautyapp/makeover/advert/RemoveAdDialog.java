/*
 * Builds a themed confirmation dialog from a layout that holds a message, a positive button and a
 * negative button. Callers chain the Builder setters to store text, listeners and cancel flags,
 * then call create(), which inflates the layout, applies only the values that were set and wires
 * both buttons. A button click is dropped when ClickUtils reports a fast repeat. Otherwise the
 * stored listener, if any, runs with the dialog and its button constant, and the dialog is then
 * dismissed. The caller still has to show the returned dialog.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.advert;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.makeup.library.common.util.ClickUtils;
import com.bramerel.prettymakeup.beautyapp.makeover.R;

public class RemoveAdDialog extends Dialog {
    public RemoveAdDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public RemoveAdDialog(Context context) {
        super(context);
    }

    /**
     * Holds settings until create(). Each setter returns the same Builder so calls can be chained,
     * and a later call to a setter replaces the earlier value.
     */
    public static class Builder {
        private Context context;
        private String message;
        private String positiveText;
        private android.content.DialogInterface.OnClickListener positiveListener;
        private String negativeText;
        private android.content.DialogInterface.OnClickListener negativeListener;
        /**
         * Defaults to false, so tapping outside does not close the dialog unless the caller asks
         * for it.
         */
        private boolean canceledOnTouchOutside;
        private android.content.DialogInterface.OnDismissListener dismissListener;
        /**
         * Defaults to true, so back can close the dialog unless setCancelable(false) is called.
         */
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * The string resource is resolved at once through the Builder's context, so the text is
         * fixed at this call.
         */
        public Builder setPositiveButton(int id, android.content.DialogInterface.OnClickListener listener) {
            this.positiveText = (String) context.getText(id);
            this.positiveListener = listener;
            return this;
        }

        public Builder setMessage(int id) {
            this.message = (String) context.getText(id);
            return this;
        }

        public Builder setNegativeButton(int id, android.content.DialogInterface.OnClickListener listener) {
            this.negativeText = (String) context.getText(id);
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, android.content.DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, android.content.DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setOnDismissListener(android.content.DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public RemoveAdDialog create() {
            final LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final RemoveAdDialog dialog = new RemoveAdDialog(context,R.style.updateDialog);
            dialog.setCancelable(cancelable);
            // Runs after setCancelable. On an Android Dialog, passing true here also makes the
            // dialog cancelable, even if setCancelable(false) was requested.
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            View layout = inflater.inflate(R.layout.dialog_remove_ad, null);
            // Text is replaced only when it was set, so an unset button or message keeps the text
            // defined in the layout.
            if (positiveText != null) {
                ((Button) layout.findViewById(R.id.btn_positive)).setText(positiveText);
            }
            layout.findViewById(R.id.btn_positive).setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dropping fast repeats keeps a double tap from running the listener twice.
                    if (ClickUtils.isFastClick()) return;
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                    // Dismissal happens even without a listener, and after it, so the listener
                    // still sees the open dialog.
                    dialog.dismiss();
                }
            });
            if(negativeText != null){
                ((TextView) layout.findViewById(R.id.btn_negative)).setText(negativeText);
            }
            layout.findViewById(R.id.btn_negative).setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick()) return;
                    if (negativeListener != null) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                    dialog.dismiss();
                }
            });
            if (message != null) {
                ((TextView) layout.findViewById(R.id.message)).setText(message);
            }
            if (dismissListener != null) {
                dialog.setOnDismissListener(dismissListener);
            }
            // The width comes from a dimension resource in pixels, truncated to int, and the
            // height follows the content.
            dialog.setContentView(layout,
                    new android.view.ViewGroup.LayoutParams(
                            (int) context.getResources().getDimension(R.dimen.dialog_unlock_remove_ad_width),
                            android.view.ViewGroup.LayoutParams.WRAP_CONTENT));

            return dialog;
        }
    }
}
