// Stand-in for the makeup library's ImageLoader, built on the real Glide: loads a URL, file path,
// Uri or drawable resource into an ImageView (with optional placeholder/error drawables and a
// listener), preloads into Glide's cache, and forwards memory trimming.
package com.makeup.library.imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    private RequestBuilder<Drawable> request(Context context, Object model, int placeholder, int error) {
        RequestBuilder<Drawable> builder = Glide.with(context.getApplicationContext()).load(model);
        if (placeholder != 0) {
            builder = builder.placeholder(placeholder);
        }
        if (error != 0) {
            builder = builder.error(error);
        }
        return builder;
    }

    public void display(Context context, ImageView imageView, Object model) {
        load(context, imageView, model, 0, 0, null);
    }

    public void display(Context context, ImageView imageView, Object model, int placeholder, int error) {
        load(context, imageView, model, placeholder, error, null);
    }

    public void load(Context context, ImageView imageView, Object model) {
        load(context, imageView, model, 0, 0, null);
    }

    public void loadImage(Context context, ImageView imageView, Object model) {
        load(context, imageView, model, 0, 0, null);
    }

    public void loadImageWithPlaceholder(Context context, ImageView imageView, Object model, int placeholder, int error) {
        load(context, imageView, model, placeholder, error, null);
    }

    public void load(Context context, final ImageView imageView, Object model, int placeholder, int error,
                     final ImageLoadListener listener) {
        if (context == null || imageView == null) {
            return;
        }
        RequestBuilder<Drawable> builder = request(context, model, placeholder, error);
        if (listener != null) {
            listener.onLoadStarted(placeholder != 0 ? context.getResources().getDrawable(placeholder, null) : null, imageView);
            builder = builder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object m, @NonNull Target<Drawable> target,
                                            boolean isFirstResource) {
                    listener.onLoadFailed(error != 0 ? context.getResources().getDrawable(error, null) : null, imageView);
                    return false;
                }

                @Override
                public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object m, Target<Drawable> target,
                                               @NonNull DataSource dataSource, boolean isFirstResource) {
                    listener.onResourceReady(resource, imageView);
                    listener.onLoadCompleted(resource, imageView);
                    return false;
                }
            });
        }
        builder.into(imageView);
    }

    public void preload(Context context, String url) {
        preload(context, (Object) url);
    }

    public void preload(Context context, Object model) {
        if (context == null || model == null || "".equals(model)) {
            return;
        }
        Glide.with(context.getApplicationContext()).load(model).preload();
    }

    public void clearMemory(Context context) {
        Glide.get(context).clearMemory();
    }

    public void trimMemory(Context context, int level) {
        Glide.get(context).trimMemory(level);
    }
}
