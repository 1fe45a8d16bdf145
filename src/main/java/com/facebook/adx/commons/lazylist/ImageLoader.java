/*
 * Keeps one shared Glide-backed loader tied to the application context, so image loads are not
 * bound to any activity's lifecycle. DisplayImage starts an asynchronous load of the URL into the
 * view.
 */
package com.facebook.adx.commons.lazylist;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader {
    private static ImageLoader sInstance;
    private final Context context;

    private ImageLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ImageLoader getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ImageLoader(context);
        }
        return sInstance;
    }

    public void DisplayImage(String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
