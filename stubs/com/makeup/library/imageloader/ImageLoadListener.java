// Stand-in for the makeup library's image load listener: started (placeholder shown), ready, and
// completed (the final drawable), or failed (the error drawable).
package com.makeup.library.imageloader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface ImageLoadListener {
    void onLoadStarted(Drawable placeholder, ImageView imageView);

    void onResourceReady(Drawable resource, ImageView imageView);

    void onLoadCompleted(Drawable resource, ImageView imageView);

    void onLoadFailed(Drawable error, ImageView imageView);
}
