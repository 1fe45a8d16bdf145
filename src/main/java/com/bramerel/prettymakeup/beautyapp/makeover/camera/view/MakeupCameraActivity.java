/*
 * Runs the camera screen. On create it waits for core SDK startup, prepares beauty resources, then
 * builds the rendering engine object, hands it to the CameraContainer and tears it down on
 * destroy. Activity results, new intents and back presses are passed into the container. While the
 * bottom camera component is resumed, the volume keys and key code 27 start a capture. A launch
 * flagged as coming from the guide reopens the home screen when it finishes.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.makeup.library.common.ui.BaseFragmentActivity;
import com.makeup.library.common.util.LogUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.brightness.BeautyResourceManager;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.render.RtEffectRenderer;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.CameraBottomComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.CameraContainer;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.CheckPhotoComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.PVCameraComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.mvpview.CameraView;
import com.bramerel.prettymakeup.beautyapp.makeover.common.MakeupHomeActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.common.util.ShareAction;
import com.bramerel.prettymakeup.beautyapp.makeover.startup.AppStartupManager;
import com.bramerel.prettymakeup.beautyapp.makeover.startup.task.CoreSdkInitTask;
import com.bramerel.prettymakeup.beautyapp.makeover.analytics.tracking.event.core.AnalyticsHelper;

public class MakeupCameraActivity extends BaseFragmentActivity<CameraContainer> implements CameraView {
    private static final String TAG = "CameraActivity";
    /**
     * Created in onCreate and released in onDestroy, so onDestroy relies on onCreate having set
     * it.
     */
    private com.meitu.library.c.a.n.a_2 eglEngine;

    @Override
    protected void initData(Bundle savedInstanceState) {
        AnalyticsHelper.logEvent("camera_enter");
    }

    @Override
    protected void initWidgets() {
    }

    @Override
    public void finish() {
        // A missing extra reads as false, so only launches that set EXTRA_FROM_GUIDE to true start
        // the home screen before this one closes.
        if (getIntent().getBooleanExtra("EXTRA_FROM_GUIDE", false)) {
            Intent toHome = new Intent(this, MakeupHomeActivity.class);
            startActivity(toHome);
        }
        super.finish();
        // Called after super.finish so the closing transition plays no animation.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to ShareAction first and then to the container, whatever its request
        // code.
        ShareAction.handleActivityResult(requestCode, resultCode, data);
        getContainer().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 等待CoreSdk初始化完毕
        AppStartupManager.getInstance(this).waitForTask(CoreSdkInitTask.class);
        LogUtil.d(TAG, "waitForTask...");
        getWindow().setBackgroundDrawable(null);
        BeautyResourceManager.prepare();
        // The container receives this instance before b(false) and g() run, so both act on the
        // engine the container holds. The waitForTask call above keeps all of this behind core SDK
        // startup.
        eglEngine = new com.meitu.library.c.a.n.a_2();
        getContainer().setEglEngine(eglEngine);
        eglEngine.b(false);
        eglEngine.g();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_camera;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the setup in onCreate: h runs before i.
        eglEngine.h();
        eglEngine.i();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (getContainer() != null) {
            if (getContainer().getComponent(CheckPhotoComponent.class) != null) {
                getContainer().removeComponent(CheckPhotoComponent.class);
                // Removed rather than hidden, so the camera it stopped is resumed here.
                getContainer().getComponent(PVCameraComponent.class).resumeManual();
            }
        }

        // This check is separate from the one above, so stored renderer parameters are reapplied
        // whenever a PVCameraComponent exists, even with no photo-check screen open. A null
        // renderer is skipped.
        if (getContainer() != null) {
            if (getContainer().getComponent(PVCameraComponent.class) != null) {
                PVCameraComponent pvCameraComponent = getContainer().getComponent(PVCameraComponent.class);
                RtEffectRenderer rtEffectRender = pvCameraComponent.getRTEffectRender();
                if (rtEffectRender != null) {
                    rtEffectRender.applyStoredParameters();
                }
            }
        }

    }

    @Override
    public void onBackPressed() {
        // The container gets the press first. If it reports the press as handled, nothing more
        // happens. Otherwise the default path normally finishes the activity through the finish
        // override above.
        if (getContainer().onBackPressed()) {
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Returns null when no CameraBottomComponent is attached, so callers check it before use.
     */
    private CameraBottomComponent getCameraComponent() {
        return getContainer().getComponent(CameraBottomComponent.class);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only while the bottom component is resumed does key code 27 become a capture and get
        // consumed. Every other key or state takes the default path.
        if (getCameraComponent() != null && getCameraComponent().isResumed()) {
            // 如果当前在相机页，可用使用相机键拍照
            if (keyCode == 27) {
                getCameraComponent().setStartTakePhoto();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (getCameraComponent() == null || !getCameraComponent().isResumed()) {
            return super.dispatchKeyEvent(event);
        }
        // Despite the names, action holds the key code and what holds the event action. Only
        // ACTION_DOWN of a volume key starts a capture, so the matching up event still reaches
        // super.
        int action = event.getKeyCode();
        int what = event.getAction();
        if (what == KeyEvent.ACTION_DOWN) {
            switch (action) {
                case KeyEvent.KEYCODE_VOLUME_UP:
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    // 音量键拍照
                    getCameraComponent().setStartTakePhoto();
                    return true;
                default:
                    return super.dispatchKeyEvent(event);
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
