/*
 * Wraps one MediaPlayer at a time and tracks its stage in mState: INIT becomes PREPARING on
 * play(), PLAYING once prepared, PAUSE on pause() and RELEASE when the player is freed. Output
 * goes to a Surface made from the view's SurfaceTexture. The surface may arrive before or after
 * play(), and whichever comes second attaches it to the player. Destroying the texture frees both
 * player and surface, so play() must be called again after onReady reports a new one.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

/**
 * Plays a help video (looping, muted) on a TextureView and reports its state to a VideoListener.
 */
public class VideoView extends TextureView implements TextureView.SurfaceTextureListener {

    public enum MediaState {
        INIT, PREPARING, PLAYING, PAUSE, RELEASE
    }

    public interface VideoListener {
        void onPrepared();

        /** The surface is there: play() may be called. */
        void onReady();

        void onStop();

        void onError();

        void onCompletion();

        void onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture);

        void onSizeChanged(int width, int height);
    }

    private MediaPlayer mMediaPlayer;
    /**
     * Stays INIT until the first play(); release() moves it to RELEASE only when a player existed.
     */
    private MediaState mState = MediaState.INIT;
    private VideoListener mListener;
    private Surface mSurface;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setVideoListener(VideoListener listener) {
        mListener = listener;
    }

    public MediaState getState() {
        return mState;
    }

    public MediaPlayer getMediaPlayer() {
        return mMediaPlayer;
    }

    /** Starts the video at uri from the beginning; a video already loaded is released first. */
    public void play(Uri uri) {
        // Frees any earlier player first, so only one player is held at a time.
        release();
        mMediaPlayer = new MediaPlayer();
        mState = MediaState.PREPARING;
        try {
            mMediaPlayer.setDataSource(getContext(), uri);
            // Before the texture is available mSurface is null, and onSurfaceTextureAvailable
            // attaches the surface later.
            if (mSurface != null) {
                mMediaPlayer.setSurface(mSurface);
            }
            mMediaPlayer.setLooping(true);
            mMediaPlayer.setVolume(0f, 0f);
            mMediaPlayer.setOnPreparedListener(mp -> {
                // If pause() ran while preparing, the state is no longer PREPARING and the player
                // is left unstarted.
                if (mState != MediaState.PREPARING) {
                    return;
                }
                mp.start();
                mState = MediaState.PLAYING;
                if (mListener != null) {
                    mListener.onPrepared();
                }
            });
            mMediaPlayer.setOnCompletionListener(mp -> {
                if (mListener != null) {
                    mListener.onCompletion();
                }
            });
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener.
            mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
                release();
                if (mListener != null) {
                    mListener.onError();
                }
                return true;
            });
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            // Failures from setDataSource or prepareAsync land here: the half-built player is
            // freed, the state becomes RELEASE and the listener is told.
            release();
            if (mListener != null) {
                mListener.onError();
            }
        }
    }

    public void pause() {
        if ((mState == MediaState.PLAYING || mState == MediaState.PREPARING) && mMediaPlayer != null) {
            // A player still preparing was never started, so only the state changes; the prepared
            // callback then sees PAUSE and does not start it.
            if (mState == MediaState.PLAYING) {
                mMediaPlayer.pause();
            }
            mState = MediaState.PAUSE;
            if (mListener != null) {
                mListener.onStop();
            }
        }
    }

    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
            mState = MediaState.RELEASE;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        mSurface = new Surface(surface);
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(mSurface);
        }
        if (mListener != null) {
            mListener.onReady();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (mListener != null) {
            mListener.onSizeChanged(width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        release();
        if (mSurface != null) {
            mSurface.release();
        }
        mSurface = null;
        if (mListener != null) {
            mListener.onSurfaceTextureDestroyed(surface);
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
