package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget;

import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Gives a view a soft shadow: an elevation of shadowSize dp with the given shadow colour, over a
 * rounded outline of cornerRadius dp shifted by (dx, dy) px.
 */
public class ViewShadowHelper {

    public static void applyShadow(View view, int cornerRadius, int shadowColor, int shadowSize, int dx, int dy) {
        if (view == null) {
            return;
        }
        final float density = view.getResources().getDisplayMetrics().density;
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(dx, dy, v.getWidth() + dx, v.getHeight() + dy, cornerRadius * density);
            }
        });
        view.setElevation(shadowSize * density);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            view.setOutlineAmbientShadowColor(shadowColor);
            view.setOutlineSpotShadowColor(shadowColor);
        }
    }
}
