package com.bramerel.prettymakeup.beautyapp.makeover.common.prefs;

import android.content.Context;
import android.util.DisplayMetrics;

/** The largest side, in pixels, an image is shown at on this screen. */
public class DisplaySizeHelper {

    public static int getMaxSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return Math.max(dm.widthPixels, dm.heightPixels);
    }
}
