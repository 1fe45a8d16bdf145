/*
 * Binds each VideoHelp to a row by setting its title and turning its raw resource id into an
 * android.resource URI stored on the holder; binding alone does not start playback. Whoever owns
 * the list calls play(), preview(), pause() or release() on a holder. Each holder is its
 * VideoView's listener, so when a preview's player is prepared and started, the holder pauses it
 * again, leaving the first frame on screen.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.common.entity.VideoHelp;

import java.util.List;

/**
 * The help-video list: each row has the video and its title; a row plays (or shows its first
 * frame as a preview) when asked.
 */
public class VideoHelpAdapter extends RecyclerView.Adapter<VideoHelpAdapter.VideoHelpViewHolder> {

    private final Context mContext;
    /**
     * The list is kept as given and read by position on every bind and every count.
     */
    private final List<VideoHelp> mData;

    public VideoHelpAdapter(Context context, List<VideoHelp> data) {
        mContext = context;
        mData = data;
    }

    @NonNull
    @Override
    public VideoHelpViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoHelpViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_video_help, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VideoHelpViewHolder holder, int position) {
        VideoHelp help = mData.get(position);
        holder.title.setText(help.titleRes);
        holder.video = Uri.parse("android.resource://" + mContext.getPackageName() + "/" + help.videoRaw);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class VideoHelpViewHolder extends RecyclerView.ViewHolder implements VideoView.VideoListener {
        final VideoView videoView;
        final TextView title;
        Uri video;
        /**
         * Read in onPrepared: true makes the row stop right after playback starts.
         */
        private boolean mPreviewOnly;

        VideoHelpViewHolder(View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.vv_show_help);
            title = itemView.findViewById(R.id.tv_video_help_title);
            videoView.setVideoListener(this);
        }

        public void play() {
            mPreviewOnly = false;
            start();
        }

        /** Loads the video and stops on its first frame. */
        public void preview() {
            mPreviewOnly = true;
            start();
        }

        private void start() {
            // Skips a row with no bound video and does not restart one that is already playing; in
            // any other state VideoView.play releases the old player and starts from the
            // beginning.
            if (video != null && videoView.getState() != VideoView.MediaState.PLAYING) {
                videoView.play(video);
            }
        }

        public void pause() {
            videoView.pause();
        }

        public void release() {
            videoView.release();
        }

        @Override
        public void onPrepared() {
            // Only this callback acts; the other listener methods are empty.
            if (mPreviewOnly) {
                videoView.pause();
            }
        }

        @Override
        public void onReady() {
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
}
