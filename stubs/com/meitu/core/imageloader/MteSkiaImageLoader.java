// Stand-in for the Meitu Skia image loader: nothing native to set up here.
package com.meitu.core.imageloader;

import android.content.Context;

public class MteSkiaImageLoader {
    public void init(Context context) {
    }
}
