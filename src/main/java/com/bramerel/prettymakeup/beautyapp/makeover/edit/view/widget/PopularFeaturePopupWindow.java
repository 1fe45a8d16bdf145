/*
 * Fills the shared feature popup layout with the model's title and content resources and plays its
 * raw video in the VideoView. Playback starts only from the view's onReady callback; the other
 * callbacks do nothing. Dismissing by any route releases the video, and the try button also
 * navigates to the model's router path when one is set.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.common.entity.PopularFeatureModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.util.EditARouter;

/**
 * Introduces a popular feature after the first-run guide: its help video, title and text, and a
 * button that opens it.
 */
public class PopularFeaturePopupWindow extends PopupWindow {

    private final VideoView mVideoView;

    public PopularFeaturePopupWindow(final Activity activity, final PopularFeatureModel model) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_window_feature, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View root = getContentView();
        // The 0x99 alpha dims what lies beneath with about 60% black, across the full-screen
        // window.
        setBackgroundDrawable(new ColorDrawable(0x99000000));
        ((TextView) root.findViewById(R.id.tv_feature_title)).setText(model.titleRes);
        ((TextView) root.findViewById(R.id.tv_feature_content)).setText(model.contentRes);
        mVideoView = root.findViewById(R.id.feature_video);
        // Builds the platform's android.resource URI, which addresses a raw resource of this
        // package by its id.
        final Uri video = Uri.parse("android.resource://" + activity.getPackageName() + "/" + model.videoRaw);
        mVideoView.setVideoListener(new VideoView.VideoListener() {
            @Override
            public void onPrepared() {
            }

            @Override
            public void onReady() {
                // The video is started only here, once the view reports it is ready.
                mVideoView.play(video);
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
        });
        root.findViewById(R.id.btn_feature_try).setOnClickListener(v -> {
            // Dismissing first also releases the video through the dismiss listener; navigation
            // follows only for a non-empty router path.
            dismiss();
            if (!TextUtils.isEmpty(model.router)) {
                EditARouter.getInstance().build(model.router).withAnimation(true).navigation();
            }
        });
        // Taps that reach the root view close the popup.
        root.setOnClickListener(v -> dismiss());
        // Runs on every dismissal, so the video is released however the popup closes.
        setOnDismissListener(mVideoView::release);
    }
}
