/*
 * Drives the camera self-timer: startTiming builds a task that reposts itself on a Handler once a
 * second, telling the view how many seconds are left and then that time is up. The counting flag
 * stops a second countdown from starting until cancelTiming clears it, and onPause calls
 * cancelTiming.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.presenter;

import android.os.Handler;

import com.android.component.mvp.presenter.base.BasePresenter;
import com.makeup.library.common.util.LogUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.mvpview.CameraCenterView;

public class CameraCenterPresenter extends BasePresenter<CameraCenterView> {

    private static final String TAG = "CameraCenterPresenter";
    /**
     * Set by startTiming and cleared only by cancelTiming, so it stays true after a countdown ends
     * on its own.
     */
    private boolean counting = false;
    private Handler handler = new Handler();
    private CountdownTask countdownTask;

    public CameraCenterPresenter() {
    }

    public boolean isCounting() {
        return counting;
    }

    public void cancelTiming() {
        // After the last tick remainingSeconds is -1 and nothing is queued, so removal is only
        // tried while a tick may still be pending.
        if (countdownTask != null && countdownTask.getRemainingSeconds() >= 0) {
            handler.removeCallbacks(countdownTask);
            countdownTask = null;
        }
        counting = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelTiming();
    }

    public void startTiming(int seconds) {
        if (counting) {
            return;
        }
        LogUtil.debug(TAG, "startTiming :" + seconds);
        counting = true;
        countdownTask = new CountdownTask(seconds);
        countdownTask.start();
    }

    private class CountdownTask implements Runnable {
        private int remainingSeconds = 3;

        public CountdownTask(int seconds) {
            remainingSeconds = seconds;
        }

        public int getRemainingSeconds() {
            return remainingSeconds;
        }

        public void start() {
            handler.post(this);
        }

        @Override
        public void run() {
            if (remainingSeconds > 0) {
                getView().showTimeView(remainingSeconds);
                handler.postDelayed(this, 1000);
            } else if (remainingSeconds == 0) {
                getView().endTimeView();
            }
            remainingSeconds--;
        }
    }

}
