// Stand-in for the makeup library's ViewUtils: visibility and enabled state for groups of views.
package com.makeup.library.common.util;

import android.view.View;

public class ViewUtils {

    public static void setVisible(boolean visible, View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    public static void setViewsVisible(boolean visible, View... views) { setVisible(visible, views); }
    public static void setVisibility(boolean visible, View... views) { setVisible(visible, views); }
    public static void setRedDotVisible(boolean visible, View... views) { setVisible(visible, views); }

    public static void setViewsEnabled(boolean enabled, View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setEnabled(enabled);
            }
        }
    }
}
