/*
 * Runs the home buttons' fly animation on an overlay layer. start centres the background and the
 * icon over the tapped button, using window positions measured relative to the layer. A 400 ms
 * eased ValueAnimator from 0 to 1 then drives the background's scale and the icon's rise together.
 * Each start first calls stop, so only one run is active at a time, and the end listener fires
 * only when a run finishes without being cancelled.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

/**
 * The home buttons' "fly" animation: the coloured background grows from the tapped button until
 * it covers the screen while the icon moves up by the end distance; the end listener then runs.
 * stop() puts everything back and hides the animation layer.
 */
public class AnimHelper {

    private static final long DURATION_MS = 400;

    private final View animView;
    private final View iconView;
    private final View bgView;
    private final ImageView button;
    private final int endDistance;
    private Runnable onEndListener;
    private ValueAnimator animator;

    public AnimHelper(View animView, View iconView, View bgView, ImageView button, int endDistance) {
        this.animView = animView;
        this.iconView = iconView;
        this.bgView = bgView;
        this.button = button;
        this.endDistance = endDistance;
    }

    public void setOnEndListener(Runnable onEndListener) {
        this.onEndListener = onEndListener;
    }

    public void start() {
        // Cancels any running animation and resets the scale first, so a second tap starts from a
        // clean state.
        stop();
        int[] buttonPos = new int[2];
        int[] layerPos = new int[2];
        button.getLocationInWindow(buttonPos);
        animView.getLocationInWindow(layerPos);
        // Centres bgView on the button in the layer's coordinates. With the button at window x
        // 100, the layer at x 0, a 120-pixel button and a 96-pixel background, x is 100 + (120 -
        // 96) / 2 = 112.
        float x = buttonPos[0] - layerPos[0] + (button.getWidth() - bgView.getWidth()) / 2f;
        float y = buttonPos[1] - layerPos[1] + (button.getHeight() - bgView.getHeight()) / 2f;
        bgView.setTranslationX(x);
        bgView.setTranslationY(y);
        iconView.setTranslationX(buttonPos[0] - layerPos[0] + (button.getWidth() - iconView.getWidth()) / 2f);
        iconView.setTranslationY(buttonPos[1] - layerPos[1] + (button.getHeight() - iconView.getHeight()) / 2f);
        // Captured after positioning, so the rise is measured from the button-centred place.
        final float startIconY = iconView.getTranslationY();
        // Clamped to at least 1 so the scale below never divides by zero before the background is
        // laid out.
        int side = Math.max(1, bgView.getWidth());
        // Grows far past the layer so the scaled shape covers the whole screen. A 1080 x 1920
        // layer with a 96-pixel background gives 2.5 * 1920 / 96 = 50.
        final float endScale = 2.5f * Math.max(animView.getWidth(), animView.getHeight()) / side;
        animView.setVisibility(View.VISIBLE);

        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION_MS);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            // Linear in the eased fraction, from 1 at the start to endScale at the end; at f = 0.5
            // with endScale 50 the scale is 25.5.
            float scale = 1f + (endScale - 1f) * f;
            bgView.setScaleX(scale);
            bgView.setScaleY(scale);
            iconView.setTranslationY(startIconY - endDistance * f);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // A cancelled animator still receives onAnimationEnd, so this flag keeps stop() from
            // firing the end listener.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && onEndListener != null) {
                    onEndListener.run();
                }
            }
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        bgView.setScaleX(1f);
        bgView.setScaleY(1f);
        // Only the scale is reset; the translations stay until the next start sets them again.
        animView.setVisibility(View.GONE);
    }
}
