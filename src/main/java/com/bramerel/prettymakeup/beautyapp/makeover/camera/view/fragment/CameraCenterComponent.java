/*
 * Camera fragment that counts down before a timed photo. It forwards start, cancel and pause
 * requests to its presenter. The presenter calls back showTimeView for each remaining second,
 * which swaps in the digit image and replays a hint animation. It then calls endTimeView, which
 * hides the digit and asks the bottom behavior to take the picture.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.mvpview.CameraCenterView;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.callback.CameraTimingView;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.presenter.CameraCenterPresenter;

public class CameraCenterComponent extends BehaviorCameraComponent implements CameraCenterView, CameraTimingView {

    /**
     * Assigned by CameraCenterComponent$$PresenterBinder, so it stays package-visible and is null
     * until that binder runs.
     */
    CameraCenterPresenter mPresenter;

    @BindView(R.id.iv_timing_text)
    ImageView mIvTimingText;

    private Animation mTimingHint;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_camera_center_layout;
    }

    @Override
    protected void initData(Bundle arguments, Bundle savedInstanceState) {

    }

    @Override
    protected void initWidgets() {
        // Loaded once here and reused for every countdown tick, so initWidgets must run before
        // showTimeView.
        mTimingHint = AnimationUtils.loadAnimation(mActivity, R.anim.timing_hint);
    }

    @Override
    public boolean isStartTiming() {
        return mPresenter.isCounting();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.onPause();
        // Pausing also removes any digit still on screen, so a paused countdown leaves no number
        // visible.
        mIvTimingText.clearAnimation();
        mIvTimingText.setVisibility(View.GONE);
    }

    @Override
    public void startTimingTakingPicture(int count) {
        mPresenter.startTiming(count);
    }

    @Override
    public void clearTiming() {
        mPresenter.cancelTiming();
    }

    @Override
    public void showTimeView(int time) {
        // Ticks can arrive after the fragment is detached or its views are unbound; such ticks are
        // ignored.
        if (!isAdded() || mIvTimingText == null) {
            return;
        }
        if (mIvTimingText.getVisibility() != View.VISIBLE) {
            mIvTimingText.setVisibility(View.VISIBLE);
        }
        // Only 1 to 5 have images; any other value keeps the previous image, e.g. a tick of 6
        // shows whatever digit was last set.
        switch (time) {
            case 5:
                mIvTimingText.setImageResource(R.drawable.icon_timing_text_5);
                break;
            case 4:
                mIvTimingText.setImageResource(R.drawable.icon_timing_text_4);
                break;
            case 3:
                mIvTimingText.setImageResource(R.drawable.icon_timing_text_3);
                break;
            case 2:
                mIvTimingText.setImageResource(R.drawable.icon_timing_text_2);
                break;
            case 1:
                mIvTimingText.setImageResource(R.drawable.icon_timing_text_1);
                break;
        }
        // Clearing first makes the animation restart from the beginning on each tick.
        mIvTimingText.clearAnimation();
        mIvTimingText.startAnimation(mTimingHint);
    }

    @Override
    public void endTimeView() {
        mIvTimingText.clearAnimation();
        mIvTimingText.setVisibility(View.GONE);
        mCameraBottomBehavior.takePicture();
    }
}
