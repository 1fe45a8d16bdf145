/*
 * A small loading dialog whose image view plays a frame animation while the dialog is visible. The
 * Builder creates the dialog, inflates the progress layout, stores its image view in progressImage
 * and gives the content a fixed size. The show and dismiss overrides then start and stop that
 * view's AnimationDrawable background. Both check isShowing first, so repeated calls do nothing,
 * and any Throwable they raise is logged instead of thrown.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.meitu.library.util.display.DimensionUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.R;

public class ProgressDialog2 extends Dialog {

    private static final String TAG = "CommonProgressDialog";
    private ImageView progressImage;

    public ProgressDialog2(Context context) {
        super(context);
    }

    public ProgressDialog2(Context context, int theme) {
        super(context, theme);
    }

    protected ProgressDialog2(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void dismiss() {
        if (isShowing()) {
            try {
                if (progressImage != null) {
                    // Stopping is posted to the image view's queue, so it runs after this call
                    // returns, by which time super.dismiss has already hidden the window.
                    progressImage.post(new Runnable() {
                        @Override
                        public void run() {
                            AnimationDrawable animationDrawable = (AnimationDrawable) progressImage.getBackground();
                            animationDrawable.stop();
                        }
                    });
                }
                super.dismiss();
            } catch (Throwable e) {
                Log.w(TAG, e);
            }
        }
    }

    @Override
    public void show() {
        try {
            if (!isShowing()) {
                super.show();

                if (progressImage != null) {
                    // Starting is posted only after super.show, so it runs once the view is
                    // attached; the iv_dialog background in the layout must be an
                    // AnimationDrawable for the cast to work.
                    progressImage.post(new Runnable() {
                        @Override
                        public void run() {
                            AnimationDrawable animationDrawable = (AnimationDrawable) progressImage.getBackground();
                            animationDrawable.start();
                        }
                    });
                }
            }
        } catch (Throwable e) {
            Log.w(TAG, e);
        }
    }

    /**
     * Defaults are not cancelable, not closed by outside touches, default style and no explicit
     * position.
     */
    public static class Builder {
        private int gravity;
        private int offsetX;
        private int offsetY;
        private boolean canceledOnTouchOutside = false;
        private boolean cancelable = false;
        private int style;
        private boolean hasPosition = false;
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        /**
         * Gravity and offsets reach the window only when this has been called; otherwise the
         * theme's placement stands.
         */
        public Builder setPosition(int gravity, int offsetX, int offsetY) {
            hasPosition = true;
            this.gravity = gravity;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public ProgressDialog2 build() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            if (style <= 0) {
                // A style of zero or below, which includes the unset default, falls back to
                // updateDialog_disable_dim.
                style = R.style.updateDialog_disable_dim;
            }
            final ProgressDialog2 dialog = new ProgressDialog2(context, style);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setCancelable(cancelable);

            View layout = inflater.inflate(R.layout.dialog_progress, null);

            dialog.progressImage = layout.findViewById(R.id.iv_dialog);

            // The content view gets a fixed 120 by 90 dp size, converted to pixels for this
            // context.
            dialog.setContentView(layout, new ViewGroup.LayoutParams(DimensionUtil.dpToPx(context, 120f),
                    DimensionUtil.dpToPx(context, 90f)));

            if (hasPosition) {
                Window window = dialog.getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                window.setGravity(gravity);
                // The window's x and y attributes are offsets measured from the edge chosen by the
                // gravity.
                params.x = offsetX;
                params.y = offsetY;
                window.setAttributes(params);
            }
            return dialog;

        }

    }

}
