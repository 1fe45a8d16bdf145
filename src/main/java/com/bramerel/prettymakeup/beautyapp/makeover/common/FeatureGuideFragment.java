/*
 * Shows one page of a feature guide: a looping video from a raw resource, a text, and a skip
 * button styled by the page's place in the sequence. Every playback action is posted as a message
 * to one Handler and run later by handleMessage. Each sender first cancels pending start, stop,
 * pause and resume messages, so only the latest of those four is acted on. Prepared and completion
 * events both post a start, so the video replays; errors post a stop; and onResume/onPause post
 * resume/pause. onDestroyView stops playback, detaches the listeners and drops the VideoView.
 * After that no sender posts anything, because each requires a non-null videoView.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common;

import android.content.ContentResolver;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.makeup.library.common.util.AppUtil;
import com.meitu.library.application.BaseApplication;
import com.meitu.library.util.display.DimensionUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.common.entity.FeatureGuideModel;

public class FeatureGuideFragment extends Fragment {
    private static final String KEY_MODEL = "MODEL_KEY";

    private FeatureGuideModel model;

    private TextView skipView;
    private VideoView videoView;
    private FrameLayout videoContainer;

    private Uri videoUri;
    private GuideCallback listener;

    private final String resourcePrefix = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + AppUtil.getPackageName() + "/";
    /**
     * This is the shown way to supply the model, and onViewCreated dereferences it, so a fragment
     * built without these arguments fails there.
     */
    public static FeatureGuideFragment newInstance(FeatureGuideModel model) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_MODEL, model);
        FeatureGuideFragment fragment = new FeatureGuideFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Message codes dispatched by handleMessage; each maps to one playback method.
     */
    private final int MSG_START = 0x2000;
    private final int MSG_REWIND = 0x2001;
    private final int MSG_PAUSE = 0x2002;
    private final int MSG_RESUME = 0x2003;
    private final int MSG_STOP = 0x2004;


    /**
     * Built with no Looper argument, so it runs messages on the thread that creates the fragment,
     * which must have a Looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START:
                    startPlayback();
                    break;
                case MSG_REWIND:
                    rewind();
                    break;
                case MSG_PAUSE:
                    pausePlayback();
                    break;
                case MSG_RESUME:
                    resumePlayback();
                    break;
                case MSG_STOP:
                    stopPlayback();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Leaves MSG_REWIND queued, so a pending rewind survives any other request and keeps restart
     * from queuing a second one.
     */
    private void cancelPendingMessages() {
        if (handler.hasMessages(MSG_START)) {
            handler.removeMessages(MSG_START);
        }
        if (handler.hasMessages(MSG_STOP)) {
            handler.removeMessages(MSG_STOP);
        }
        if (handler.hasMessages(MSG_PAUSE)) {
            handler.removeMessages(MSG_PAUSE);
        }
        if (handler.hasMessages(MSG_RESUME)) {
            handler.removeMessages(MSG_RESUME);
        }
    }

    private void startWithMessage() {
        cancelPendingMessages();
        // Nothing is posted once onDestroyView has cleared videoView.
        if (!handler.hasMessages(MSG_START) && videoView != null) {
            handler.sendEmptyMessage(MSG_START);
        }
    }

    private void stopWithMessage() {
        cancelPendingMessages();
        if (!handler.hasMessages(MSG_STOP) && videoView != null) {
            handler.sendEmptyMessage(MSG_STOP);
        }
    }

    private void pauseWithMessage() {
        cancelPendingMessages();
        if (!handler.hasMessages(MSG_PAUSE) && videoView != null) {
            handler.sendEmptyMessage(MSG_PAUSE);
        }
    }

    private void resumeWithMessage() {
        cancelPendingMessages();
        if (!handler.hasMessages(MSG_RESUME) && videoView != null) {
            handler.sendEmptyMessage(MSG_RESUME);
        }
    }

    /**
     * Seeks back to the start through the handler; it does not start playback by itself.
     */
    public void restart() {
        cancelPendingMessages();
        if (!handler.hasMessages(MSG_REWIND) && videoView != null) {
            handler.sendEmptyMessage(MSG_REWIND);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_feature_guide_page, container, false);
        return rootView;
    }

    /**
     * Playback is stopped while videoView is still set, because stopPlayback does nothing once
     * it is null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopPlayback();
        if (videoView != null) {
            // The listener lambdas capture this fragment; clearing them drops those references
            // from the VideoView.
            videoView.setOnPreparedListener(null);
            videoView.setOnCompletionListener(null);
            videoView.setOnErrorListener(null);
            videoView = null;
        }

        if (videoContainer != null) {
            // Detaches the VideoView created in onViewCreated from the container.
            videoContainer.removeAllViews();
        }

        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume go through the handler like the other actions, replacing any queued
        // start, stop, pause or resume.
        pauseWithMessage();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeWithMessage();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run first, because the model it reads is used below for the texts, the layout and
        // the video.
        initData();

        videoContainer = view.findViewById(R.id.vv_feature_guide_fl);
        // Built in code with the application context and added so it fills the container.
        videoView = new VideoView(BaseApplication.getInstance().getApplicationContext());
        FrameLayout.LayoutParams videoLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        videoView.setLayoutParams(videoLayoutParams);
        videoContainer.addView(videoView);

        skipView = view.findViewById(R.id.tv_skip);
        skipView.setText(model.buttonTextResourceId);
        TextView guideContent = view.findViewById(R.id.tv_guide_content);
        guideContent.setText(model.contentTextResourceId);

        // FIRST and NORMAL pages share bottom-centred text; only LAST turns the button into a
        // full-width, 36dp-inset, white bold button with a background.
        if (model.type == FeatureGuideModel.Timeline.FIRST) {
            skipView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        } else if (model.type == FeatureGuideModel.Timeline.LAST){
            skipView.setBackgroundResource(R.drawable.bg_guide_skip);
            skipView.setGravity(Gravity.CENTER);
            // The cast requires the skip view's parent to be a ConstraintLayout in the layout
            // file.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) skipView.getLayoutParams();
            layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            int margin36 = DimensionUtil.dpToPx(36.0F);
            layoutParams.leftMargin = margin36;
            layoutParams.rightMargin = margin36;
            skipView.setTextColor(0xFFFFFFFF);
            skipView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            skipView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        }

        videoUri = Uri.parse(resourcePrefix + model.videoRawResourceId);
        videoView.setVideoURI(videoUri);

        videoView.setOnPreparedListener(mp -> startWithMessage());
        // Completion posts start again, which plays the finished video from the beginning, so the
        // video loops.
        videoView.setOnCompletionListener(mp -> startWithMessage());
        // Returning true marks the error as handled, so VideoView does not show its own error
        // dialog.
        videoView.setOnErrorListener((mp, what, extra) -> {
            stopWithMessage();
            return true;
        });

        // A set listener takes the tap; without one the host activity is finished, and with
        // neither nothing happens.
        skipView.setOnClickListener(v -> {
            if(listener != null) {
                listener.onSkip();
            } else if(getActivity() != null){
                getActivity().finish();
            }
        });
    }

    private void initData() {
        Bundle arguments = getArguments();
        // Without arguments the model stays null.
        if (arguments != null) {
            model = arguments.getParcelable(KEY_MODEL);
        }
    }

    private void startPlayback() {
        try {
            if (videoView != null) {
                videoView.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resumePlayback() {
        try {
            // A null videoView throws here and, like any exception, is caught and printed.
            if (!videoView.isPlaying()) {
                videoView.resume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void pausePlayback() {
        try {
            // canPause guards the pause; exceptions, including those from a null view, are printed
            // and dropped.
            if (videoView.canPause()) {
                videoView.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void rewind() {
        try {
            if (videoView != null) {
                videoView.seekTo(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopPlayback() {
        try {
            if (videoView != null) {
                videoView.stopPlayback();
                // Clears every queued message, rewind included, so nothing runs on the stopped
                // view.
                handler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A listener set here takes the place of finishing the activity on skip, and onDestroyView
     * clears it.
     */
    public void setListener(GuideCallback listener) {
        this.listener = listener;
    }
}
