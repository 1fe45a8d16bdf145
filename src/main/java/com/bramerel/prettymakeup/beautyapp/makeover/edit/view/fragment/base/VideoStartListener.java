/*
 * Video listener that asks the fragment to start the given uri once the tip video view reports
 * ready; every other callback does nothing.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base;

import android.graphics.SurfaceTexture;
import android.net.Uri;

import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.VideoView;

class VideoStartListener implements VideoView.VideoListener {
    private final BaseEditFragment fragment;
    private final Uri uri;

    VideoStartListener(BaseEditFragment fragment, Uri uri) {
        this.fragment = fragment;
        this.uri = uri;
    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onReady() {
        // startVideo still returns early if the help layout is no longer visible.
        fragment.startVideo(uri);
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onError() {

    }

    @Override
    public void onCompletion() {

    }

    @Override
    public void onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {

    }

    @Override
    public void onSizeChanged(int width, int height) {

    }
}
