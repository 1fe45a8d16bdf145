// Stand-in for the makeup library's image loader under its obfuscated name b_2: a() is the loader;
// b(context, view, model) loads a model, a(context, view, model, placeholder, error) with
// placeholder and error drawables, a(context, view, resId, width, height, tag) a resource at that
// size (its caller, the My Kit list, passes its image size twice). All go through Glide.
package com.makeup.library.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class b_2 {

    private static final b_2 INSTANCE = new b_2();

    public static b_2 a() {
        return INSTANCE;
    }

    public void b(Context context, ImageView imageView, Object model) {
        ImageLoader.getInstance().load(context, imageView, model);
    }

    public void a(Context context, ImageView imageView, Object model, int placeholder, int error) {
        ImageLoader.getInstance().loadImageWithPlaceholder(context, imageView, model, placeholder, error);
    }

    public void a(Context context, ImageView imageView, int resId, int width, int height, String tag) {
        Glide.with(context.getApplicationContext()).load(resId).override(width, height).into(imageView);
    }
}
