/*
 * Runs the camera's title bar. Each button press moves a small cycle along, either held here
 * (flash mode, timer seconds) or taken from the bottom behavior's ratio. It then passes the new
 * value to the preview behavior, where there is one, and redraws that button's icon. Other
 * components read the state back: the bottom bar asks getTimerSeconds before shooting.
 * updateManual, updateFlashVisible and showMoreTip are called from outside to change the buttons,
 * and a RedDot event on the main thread refreshes the dot on the settings button.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.callback.CameraFlashView;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences;
import com.bramerel.prettymakeup.beautyapp.makeover.common.reddot.RedDot;
import com.bramerel.prettymakeup.beautyapp.makeover.common.reddot.RedDotManager;
import com.makeup.library.common.util.ViewUtils;
import com.meitu.library.camera.MTCamera;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The camera's title bar: back, flash (off, on, auto), self-timer (off, 3 s, 5 s), aspect ratio
 * (4:3, 1:1, full screen), switch camera and the shooting-settings popup ("more").
 */
public class CameraTitleComponent extends BehaviorCameraComponent implements CameraFlashView, View.OnClickListener {
    /**
     * The order sets the cycle: off, on, auto, then back to off.
     */
    private static final String[] FLASH_MODES = {"off", "on", "auto"};
    /**
     * Presses cycle 0, 3, 5, 0; setTimerUI has icons for 3 and 5 only.
     */
    private static final int[] TIMER_SECONDS = {0, 3, 5};
    /**
     * Preference flag set once the settings tip has been shown.
     */
    private static final String KEY_MORE_TIP = "camera_more_tip_shown";

    private ImageView mIvFlash;
    private ImageView mIvTimer;
    private ImageView mIvRatio;
    private View mMoreRedDot;
    /**
     * Starts as "off" each time the component is made; the preview behavior hears of the mode only
     * on a flash press.
     */
    private String mFlashMode = "off";
    private int mTimerSeconds;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_camera_title_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for RedDot events until onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initMembers() {
        mRlTop = findViewById(R.id.ll_camera_title);
        mBackButton = findViewById(R.id.iv_camera_back);
        mCameraSwitch = findViewById(R.id.iv_camera_switch);
        mCameraMore = findViewById(R.id.iv_camera_more);
        mIvFlash = findViewById(R.id.iv_camera_flash);
        mIvTimer = findViewById(R.id.iv_camera_timer);
        mIvRatio = findViewById(R.id.iv_camera_ratio);
        mMoreRedDot = findViewById(R.id.iv_camera_more_red_dot);
    }

    @Override
    protected void initWidgets() {
        mBackButton.setOnClickListener(this);
        mCameraSwitch.setOnClickListener(this);
        mCameraMore.setOnClickListener(this);
        mIvFlash.setOnClickListener(this);
        mIvTimer.setOnClickListener(this);
        mIvRatio.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle arguments, Bundle savedInstanceState) {
        setFlashUI();
        setTimerUI();
        refreshRedDot();
    }

    @Override
    public void onContainerInflated() {
        super.onContainerInflated();
        // Reads the ratio from the bottom behavior; with none it shows the d_2.e icon.
        setRatioUI(mCameraBottomBehavior == null ? MTCamera.d_2.e : mCameraBottomBehavior.getCurrentPhotoRatio());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_camera_back) {
            // Back closes the whole activity, not just the title bar.
            mActivity.finish();
        } else if (id == R.id.iv_camera_switch) {
            if (mPVCameraBehavior != null) {
                mPVCameraBehavior.onSwitchCamera();
            }
        } else if (id == R.id.iv_camera_more) {
            if (mainCameraBehavior != null) {
                mainCameraBehavior.showOrHideCameraSettingWindow();
            }
        } else if (id == R.id.iv_camera_flash) {
            // For example, "on" becomes "auto"; the icon is updated even when there is no preview
            // behavior.
            mFlashMode = next(FLASH_MODES, mFlashMode);
            if (mPVCameraBehavior != null) {
                mPVCameraBehavior.onSwitchFlashMode(mFlashMode);
            }
            setFlashUI();
        } else if (id == R.id.iv_camera_timer) {
            // Finds the current value's index; a value not in the table leaves index 0, so the
            // next press gives 3.
            int index = 0;
            for (int i = 0; i < TIMER_SECONDS.length; i++) {
                if (TIMER_SECONDS[i] == mTimerSeconds) {
                    index = i;
                }
            }
            // For example, 5 is at index 2, and (2 + 1) % 3 = 0, so the timer goes back to 0
            // (off).
            mTimerSeconds = TIMER_SECONDS[(index + 1) % TIMER_SECONDS.length];
            setTimerUI();
        } else if (id == R.id.iv_camera_ratio) {
            MTCamera.c_2 current = mCameraBottomBehavior == null ? MTCamera.d_2.e : mCameraBottomBehavior.getCurrentPhotoRatio();
            // Cycle d_2.e, d_2.f, d_2.a, then d_2.e; any other current value, null included, goes
            // to d_2.e.
            MTCamera.c_2 next = current == MTCamera.d_2.e ? MTCamera.d_2.f
                    : current == MTCamera.d_2.f ? MTCamera.d_2.a : MTCamera.d_2.e;
            if (mPVCameraBehavior != null) {
                mPVCameraBehavior.onSwitchAspectRatio(next);
            }
            setRatioUI(next);
        }
    }

    private static String next(String[] values, String current) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(current)) {
                return values[(i + 1) % values.length];
            }
        }
        // A value not in the array, null included, starts the cycle over at the first entry.
        return values[0];
    }

    /** Self-timer in seconds; 0 = off. */
    public int getTimerSeconds() {
        return mTimerSeconds;
    }

    private void setRatioUI(MTCamera.c_2 ratio) {
        mIvRatio.setImageResource(ratio == MTCamera.d_2.f ? R.drawable.ic_camera_ratio_1_1
                : ratio == MTCamera.d_2.a ? R.drawable.ic_camera_ratio_full : R.drawable.ic_camera_ratio_4_3);
    }

    @Override
    public void setFlashUI() {
        mIvFlash.setImageResource("on".equals(mFlashMode) ? R.drawable.ic_camera_flash_on
                : "auto".equals(mFlashMode) ? R.drawable.ic_camera_flash_auto : R.drawable.ic_camera_flash_off);
    }

    @Override
    public void setTimerUI() {
        // Any value other than 3 or 5 shows the off icon.
        mIvTimer.setImageResource(mTimerSeconds == 3 ? R.drawable.ic_camera_timer_3
                : mTimerSeconds == 5 ? R.drawable.ic_camera_timer_5 : R.drawable.ic_camera_timer_off);
    }

    @Override
    public String getCurrentFlashMode() {
        return mFlashMode;
    }

    /** The front camera has no flash, so the flash button shows for the back camera only. */
    @Override
    public void updateFlashVisible(String cameraFacing) {
        // Only the exact string "BACK_FACING" shows it; any other value, null included, hides it.
        mIvFlash.setVisibility("BACK_FACING".equals(cameraFacing) ? View.VISIBLE : View.GONE);
    }

    /** While the camera is paused for check-photo, the title's buttons are off. */
    @Override
    public void updateManual(boolean manual) {
        // Back is left enabled, so the screen can still be left.
        boolean enabled = !manual;
        mCameraSwitch.setEnabled(enabled);
        mIvFlash.setEnabled(enabled);
        mIvTimer.setEnabled(enabled);
        mIvRatio.setEnabled(enabled);
        mCameraMore.setEnabled(enabled);
    }

    /** Points at the settings button once, the first time the camera opens. */
    @Override
    public void showMoreTip() {
        if (AppPreferences.getBoolean(mActivity, KEY_MORE_TIP)) {
            return;
        }
        // Stored before the tip is shown, so it is never tried again, even when there is no tips
        // behavior to show it.
        AppPreferences.putBoolean(mActivity, KEY_MORE_TIP, true);
        if (mCameraTipsBehavior != null) {
            mCameraTipsBehavior.showSecondTips(getString(R.string.camera_more_tip));
        }
    }

    private void refreshRedDot() {
        // Shown only while a TakePhotoSound red dot is pending.
        ViewUtils.setVisible(RedDotManager.INSTANCE.hasRedDot(RedDot.TakePhotoSound.class), new View[]{mMoreRedDot});
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RedDot redDot) {
        // Any RedDot event, whatever its type, re-checks the dot.
        refreshRedDot();
    }
}
