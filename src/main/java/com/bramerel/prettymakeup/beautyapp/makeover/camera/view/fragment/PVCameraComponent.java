/*
 * Runs the photo camera screen as a component. It forwards camera lifecycle, permission results
 * and UI actions to PVCameraPresenter (preview and filters) and to TakePhotoPresenter (capture).
 * Results go back to the title, bottom and main camera behaviors.
 * PVCameraComponent$$PresenterBinder sets both presenters, and attachContainer takes the EGL
 * engine that onCreate hands to initCamera. Margins and a pending camera-open flag are kept in
 * fields, so values that arrive before the behaviors exist are applied later. Missing permissions
 * are requested shortly after onStart, and denials are reported through one tracked confirm dialog
 * at a time.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.android.component.mvp.fragment.container.ComponentContainer;
import com.makeup.library.common.util.LogUtil;
import com.meitu.core.types.NativeBitmap;
import com.meitu.library.camera.MTCamera;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.presenter.PVCameraPresenter;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.presenter.TakePhotoPresenter;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.render.RtEffectRenderer;
import com.bramerel.prettymakeup.beautyapp.makeover.brightness.WindowBrightnessKt;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.mvpview.PVCameraView;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.mvpview.TakePhotoView;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.callback.CameraFilterView;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.callback.CameraMainView;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.callback.CameraFlashView;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.callback.CameraPhotoView;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.model.TitleState;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.model.VisibilityState;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.ConfirmDialogBuilder;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PVCameraComponent extends BehaviorCameraComponent implements TakePhotoView, PVCameraView, CameraMainView {
    /**
     * Request code for requestPermissions. onRequestPermissionsResult does not filter on it, so
     * every result is forwarded and checked.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    private static final String TAG = "PVCameraComponent";
    /**
     * Both entries are checked, and those denied are requested together. createNoPermissionDialog
     * has a dialog only for these two names.
     */
    private static final String[] REQUIRED_PERMISSIONS = {"android.permission.CAMERA",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Last grid line margins, stored so onContainerInflated can reapply them once
     * mainCameraBehavior exists.
     */
    private int mGlidLineTopMargin;
    /**
     * Set when the camera opens before mainCameraBehavior exists. The next TitleState event then
     * replays onCameraOpenSuccess, which clears the flag once the animation can start.
     */
    private boolean isRequestOpenSuccessed;
    /**
     * Taken from the container in attachContainer, and stays null when the container is not a
     * CameraContainer. In that case beautyRender catches the resulting NullPointerException.
     */
    private com.meitu.library.c.a.n.a_2 eglEngine;
    /**
     * Every assignment to this field is preceded by dismissPermissionDialog, so at most one
     * tracked dialog is open.
     */
    private ConfirmDialogBuilder mPermissionDialog;

    PVCameraPresenter mPVCameraPresenter;
    /**
     * Brightness saved by setBrightness and restored by revertBrightness. It holds 0 until
     * setBrightness first runs.
     */
    private float mPreWindowBrightness;

    TakePhotoPresenter mTakePhotoPresenter;
    /**
     * Preview margins from the three-argument onAspectRatioChange. They are passed to startCapture
     * when a JPEG arrives.
     */
    private int mTopMargin;
    private int mBottomMargin;
    private int mGlidLineBottomMargin;

    /**
     * Uses dismissAllowingStateLoss so it also works from onStop, when state may already be saved.
     * Nulling the field makes a second call do nothing.
     */
    private void dismissPermissionDialog() {
        DialogFragment permissionDialog = this.mPermissionDialog;
        if (permissionDialog != null) {
            permissionDialog.dismissAllowingStateLoss();
            this.mPermissionDialog = null;
        }
    }

    /**
     * Called from a delayed post in onStart and from the dialogs' positive buttons, so the
     * activity may be gone by then. Below API 23 no runtime request is made.
     */
    private void requestPermissionsIfNecessary() {
        if (getActivity() == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            // Collects only the denied permissions. For example, with camera granted and storage
            // denied, a one-element array holding the storage permission is requested.
            ArrayList missing = new ArrayList();
            for (String permission : REQUIRED_PERMISSIONS) {
                if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_DENIED) {
                    missing.add(permission);
                }
            }
            // When everything is already granted, no request is made and no result callback
            // follows.
            if (!missing.isEmpty()) {
                requestPermissions((String[]) missing.toArray(new String[missing.size()]), PERMISSION_REQUEST_CODE);
            }
        }
    }

    /**
     * Restores the value saved by the most recent setBrightness call.
     */
    private void revertBrightness() {
        WindowBrightnessKt.setWindowBrightness(this.mActivity, this.mPreWindowBrightness);
    }

    /**
     * Saves the current brightness before forcing 1.0. Reading it after setting would save 1.0,
     * and revertBrightness would then change nothing.
     */
    private void setBrightness() {
        this.mPreWindowBrightness = WindowBrightnessKt.getWindowBrightness(this.mActivity);
        WindowBrightnessKt.setWindowBrightness(this.mActivity, 1.0f);
    }

    @Override
    public void afterSwitchCamera(String flashMode) {
        // Skipped when there is no title behavior or when activityWithoutFinished() returns false.
        if (this.mCameraTitleBehavior == null || !activityWithoutFinished()) {
            return;
        }
        this.mCameraTitleBehavior.updateFlashVisible(flashMode);
    }

    @Override
    public void attachContainer(@NonNull ComponentContainer container) {
        // Calls super first, then keeps the CameraContainer's engine for initCamera in onCreate
        // and for beautyRender.
        super.attachContainer(container);
        if (container instanceof CameraContainer) {
            this.eglEngine = ((CameraContainer) container).getEglEngine();
        }
    }

    @Override
    public void beautyRender(NativeBitmap nativeBitmap, CameraMainView.BeautyRenderCallback beautyRenderCallback) {
        // Runs the render on the GL thread and waits for it to finish
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        try {
            this.eglEngine.b().a(new Runnable() {
                @Override
                public void run() {
                    // Counted down even when the render throws, so the waiting thread is released.
                    try {
                        PVCameraComponent.this.mPVCameraPresenter.processFrame(nativeBitmap, null, beautyRenderCallback, true);
                    } finally {
                        countDownLatch.countDown();
                    }
                }
            });
            // Blocks the calling thread until the posted runnable has finished processFrame. An
            // interruption is caught and printed, so the method can return before rendering
            // completes.
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } finally {
            countDownLatch.countDown();
        }
    }

    @Override
    public String getFlashMode() {
        CameraFlashView cameraFlashView = this.mCameraTitleBehavior;
        // Falls back to "off" when no title behavior is attached.
        return cameraFlashView != null ? cameraFlashView.getCurrentFlashMode() : "off";
    }

    @Override
    public RtEffectRenderer getRTEffectRender() {
        // Reaches the renderer through the presenter's filter controller, with no null check on
        // the presenter.
        return this.mPVCameraPresenter.getFilterController().getMainRenderer();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_camera_layout;
    }

    @Override
    public boolean isCameraOpenRender() {
        return this.mPVCameraPresenter.isFilterApplied();
    }

    @Override
    public boolean isFrontCamera() {
        return this.mPVCameraPresenter.isFrontCamera();
    }

    @Override
    protected void initData(Bundle arguments, Bundle savedInstanceState) {
    }

    @Override
    protected void initWidgets() {
    }

    @Override
    public void onAspectRatioChange(MTCamera.c_2 ratio) {
        // Updates capture mode, then the bottom UI ratio, then the preview, in that order. The
        // bottom behavior step is skipped when that behavior is absent.
        this.mTakePhotoPresenter.setCameraMode(ratio);
        CameraPhotoView cameraPhotoView = this.mCameraBottomBehavior;
        if (cameraPhotoView != null) {
            cameraPhotoView.setCurrentPhotoRatio(ratio);
            this.mCameraBottomBehavior.changePhotoRatioUI();
        }
        this.mPVCameraPresenter.changeAspectRatio(ratio);
    }

    @Override
    public void onAspectRatioChange(MTCamera.c_2 ratio, int topMargin, int bottomMargin) {
        // Only stores the capture mode and margins. Unlike the one-argument overload, it leaves
        // the preview and the bottom UI unchanged.
        this.mTakePhotoPresenter.setCameraMode(ratio);
        this.mTopMargin = topMargin;
        this.mBottomMargin = bottomMargin;
    }

    @Override
    public void onBeautyLevelChanged(int level) {
        this.mPVCameraPresenter.setFilterIntensity(level);
    }

    @Override
    public void onCameraOpenSuccess() {
        // If mainCameraBehavior is not there yet, the animation is deferred through
        // isRequestOpenSuccessed and replayed from the TitleState event handler.
        CameraFilterView cameraFilterView = this.mainCameraBehavior;
        if (cameraFilterView == null) {
            this.isRequestOpenSuccessed = true;
            return;
        }
        cameraFilterView.startOpenCameraAnimation();
        this.isRequestOpenSuccessed = false;
    }

    @Override
    public void onCameraPermissionDeniedBySecurityPrograms(List<MTCamera.SecurityProgram> list) {
        // Lists each security program by its c() value. Tapping an entry calls a(activity) on the
        // list element at the same position, and the negative button finishes the activity. This
        // AlertDialog is not stored in mPermissionDialog, so dismissPermissionDialog does not
        // close it.
        dismissPermissionDialog();
        String[] strArr = new String[list.size()];
        for (int i = 0; i < strArr.length; i++) {
            strArr[i] = list.get(i).c();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("相机权限不可用");
        builder.setCancelable(true);
        builder.setNegativeButton("关闭相机", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i2) {
                PVCameraComponent.this.getActivity().finish();
            }
        });
        builder.setItems(strArr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i2) {
                list.get(i2).a(PVCameraComponent.this.getActivity());
            }
        });
        builder.show();
    }

    @Override
    public void onCameraPermissionDeniedByUnknownSecurityPrograms() {
        // Uses the camera dialog with canRequestAgain true, so its positive button runs the
        // permission request again.
        dismissPermissionDialog();
        this.mPermissionDialog = createCameraNoPermissionDialog(true);
    }

    @Override
    public void onContainerInflated() {
        // Applies the selected filter and replays the stored grid line margins once the
        // container's views exist. mainCameraBehavior is dereferenced here without a null check.
        super.onContainerInflated();
        setFilter(this.mainCameraBehavior.getCurrentFlterBean());
        onGridLineMarginChange(this.mGlidLineTopMargin, this.mGlidLineBottomMargin);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        // Registers for the TitleState and VisibilityState events, then initialises the camera
        // into R.id.camera_layout. It passes whatever eglEngine holds, so attachContainer has to
        // run first or null is passed.
        super.onCreate(bundle);
        EventBus.getDefault().register(this);
        this.mPVCameraPresenter.onCreate(bundle);
        this.mPVCameraPresenter.initCamera(this, this.eglEngine, bundle, R.id.camera_layout);
    }

    @Override
    public void onDarkCornerEnabledChanged(boolean enabled) {
        this.mPVCameraPresenter.setFilterFlipped(enabled);
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus, matching the register in onCreate, so events stop reaching
        // the destroyed component.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        this.mPVCameraPresenter.onDestroy();
        this.mTakePhotoPresenter.unregister();
    }

    @Override
    public void onFilterAlphaChanged(int alpha) {
        this.mPVCameraPresenter.setBeautyLevel(alpha);
    }

    @Override
    public void onFitlerChanged(FilterBean filterBean, int filterAlpha, int beautyLevelValue) {
        // Forwards filter, alpha and beauty level to the presenter in a single call.
        this.mPVCameraPresenter.applyFilterWithParams(filterBean, filterAlpha, beautyLevelValue);
    }

    @Override
    public void onFocusBlurEnabledChanged(boolean enabled) {
        this.mPVCameraPresenter.setFilterVisible(enabled);
    }

    @Override
    public void onGridLineMarginChange(int topMargin, int bottomMargin) {
        this.mGlidLineTopMargin = topMargin;
        this.mGlidLineBottomMargin = bottomMargin;
        CameraFilterView cameraFilterView = this.mainCameraBehavior;
        if (cameraFilterView != null) {
            cameraFilterView.setGridLineMargin(topMargin, bottomMargin);
        }
    }

    @Override
    public void onHideFrontFlashView() {
        // Restores brightness and then hides the flash view, the reverse of onShowFrontFlashView.
        // It relies on an earlier show having saved the brightness.
        revertBrightness();
        ((CameraContainer) getContainer()).setFrontFlashViewVisible(false);
    }

    @Override
    public void onJpegPictureTaken(@NonNull MTCamera camera, @NonNull MTCamera.h cameraInfo, @NonNull MTCamera.n picture) {
        // On success, startCapture receives the capture info, the picture and the margins from the
        // three-argument onAspectRatioChange. When the capture info or picture.c is null, the
        // bottom behavior is told the capture finished and nothing is captured.
        MTCamera.o captureInfo = cameraInfo.q();
        if (captureInfo == null || picture.c == null) {
            LogUtil.d(TAG, "onJpegPictureTaken fail");
            this.mCameraBottomBehavior.onTakePictureFinish();
            return;
        }
        LogUtil.d(TAG, "onJpegPictureTaken success");
        this.mTakePhotoPresenter.startCapture(captureInfo, picture, this.mTopMargin, this.mBottomMargin);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TitleState titleState) {
        // Runs on the main thread. It only replays a camera-open success that arrived before
        // mainCameraBehavior existed, and otherwise ignores the event.
        if (this.isRequestOpenSuccessed) {
            onCameraOpenSuccess();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VisibilityState visibilityState) {
        // Passes the event's enabled flag to setMirror, the same call setMTRenderEnable makes.
        this.mPVCameraPresenter.setMirror(visibilityState.enabled);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.mPVCameraPresenter.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The camera object receives the raw result first, if one exists. Denied permissions are
        // then turned into dialogs, and the request code is never checked.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (this.mPVCameraPresenter.getCamera() != null) {
            this.mPVCameraPresenter.getCamera().a(requestCode, permissions, grantResults);
        }
        checkRequestPermissionsResult(permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.mPVCameraPresenter.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
        this.mPVCameraPresenter.onSaveInstanceState(bundle);
    }

    @Override
    public void onShowFrontFlashView() {
        ((CameraContainer) getContainer()).setFrontFlashViewVisible(true);
        setBrightness();
    }

    @Override
    public void onSkinModeChanged(float progress) {
        this.mPVCameraPresenter.setFilterRatio(progress);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The permission check runs 300 ms later on mHandler, after the presenter's onStart. By
        // then the activity may be gone, which requestPermissionsIfNecessary guards against.
        this.mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PVCameraComponent.this.requestPermissionsIfNecessary();
            }
        }, 300L);
        this.mPVCameraPresenter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.mPVCameraPresenter.onStop();
        // Closes any tracked permission dialog when the screen stops. A later denial builds a new
        // one.
        dismissPermissionDialog();
    }

    @Override
    public void onSwitchAspectRatio(MTCamera.c_2 ratio) {
        this.mPVCameraPresenter.setAspectRatio(ratio);
    }

    @Override
    public void onSwitchCamera() {
        this.mPVCameraPresenter.refreshPreview();
    }

    @Override
    public void onSwitchFlashMode(String flashMode) {
        this.mPVCameraPresenter.setFlashMode(flashMode);
    }

    @Override
    public void onTakePicture(boolean z, boolean z2, int filterId) {
        // Capture proceeds only while canCapture() returns true. Otherwise the shutter UI is reset
        // right away.
        if (this.mTakePhotoPresenter.canCapture()) {
            this.mTakePhotoPresenter.setMirrored(z);
            this.mTakePhotoPresenter.setFrontCamera(z2);
            this.mTakePhotoPresenter.setFilterType(filterId);
            // When a front flash is needed, the flash view and full brightness come first, and
            // setTorch runs 100 ms later on mHandler. Otherwise setTorch runs at once.
            if (this.mPVCameraPresenter.isFrontFlashNeeded()) {
                onShowFrontFlashView();
                this.mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PVCameraComponent.this.mPVCameraPresenter.setTorch(z);
                    }
                }, 100L);
                return;
            } else {
                this.mPVCameraPresenter.setTorch(z);
                return;
            }
        }
        this.mCameraBottomBehavior.onTakePictureFinish();
    }

    @Override
    public void onTakePictureFailed(@NonNull MTCamera camera, @NonNull MTCamera.h cameraInfo) {
        // Logs and resets the bottom UI, the same handling as a JPEG with missing data.
        LogUtil.d(TAG, "onTakePictureFailed fail");
        this.mCameraBottomBehavior.onTakePictureFinish();
    }

    @Override
    public void onTouchDown() {
        // Any touch on the preview hides both the filter and the magic components.
        hideFilterComponent();
        hideMagicComponent();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.mPVCameraPresenter.onViewCreated(view, bundle);
    }

    @Override
    public void resumeManual() {
        // Resumes rendering and clears the flash behavior's manual flag; stopManual does the
        // opposite. Both skip the presenter or flash behavior when it is absent.
        PVCameraPresenter presenter = this.mPVCameraPresenter;
        if (presenter != null) {
            presenter.resumeRender();
        }
        CameraFlashView cameraFlashView = findBehavior(CameraFlashView.class);
        if (cameraFlashView != null) {
            cameraFlashView.updateManual(false);
        }
    }

    @Override
    public void setFilter(FilterBean filterBean) {
        // The filter sent to the presenter is read from mainCameraBehavior's current bean. Nothing
        // is applied when that behavior is absent.
        CameraFilterView cameraFilterView = this.mainCameraBehavior;
        if (cameraFilterView != null) {
            FilterBean currentFlterBean = cameraFilterView.getCurrentFlterBean();
            this.mPVCameraPresenter.setFilter(currentFlterBean);
        }
    }

    @Override
    public void setMTRenderEnable(boolean enable) {
        this.mPVCameraPresenter.setMirror(enable);
    }

    @Override
    public void setZoom(float zoom) {
        PVCameraPresenter presenter = this.mPVCameraPresenter;
        // Skipped silently when the presenter has not been bound.
        if (presenter != null) {
            presenter.setZoom(zoom);
        }
    }

    @Override
    public void stopManual() {
        PVCameraPresenter presenter = this.mPVCameraPresenter;
        // Pauses rendering and marks the flash behavior as manual. Each part is skipped when its
        // object is missing.
        if (presenter != null) {
            presenter.pauseRender();
        }
        CameraFlashView cameraFlashView = findBehavior(CameraFlashView.class);
        if (cameraFlashView != null) {
            cameraFlashView.updateManual(true);
        }
    }

    private void checkRequestPermissionsResult(String[] permissions, int[] grantResults) {
        // grantResults is read in parallel with permissions. For each denied entry, the previous
        // dialog is dismissed and a new one built, so only the dialog for the last denied entry
        // stays. For example, with camera then storage both denied, the storage dialog remains.
        // The rationale check picks canRequestAgain.
        if (Build.VERSION.SDK_INT >= 23) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    if (shouldShowRequestPermissionRationale(permissions[i])) {
                        dismissPermissionDialog();
                        this.mPermissionDialog = createNoPermissionDialog(permissions[i], true);
                    } else {
                        dismissPermissionDialog();
                        this.mPermissionDialog = createNoPermissionDialog(permissions[i], false);
                    }
                }
            }
        }
    }

    private ConfirmDialogBuilder createCameraNoPermissionDialog(final boolean canRequestAgain) {
        // Builds and shows the dialog at once through the child fragment manager. The positive
        // button requests again when canRequestAgain is true, and otherwise calls g.a with the
        // activity. The negative button finishes the activity if one is still attached.
        return ConfirmDialogBuilder.with(getContext()).setTitle(R.string.no_permission_prompt_camera_title).setMessage(R.string.no_permission_prompt_camera_captions).setPositiveText(R.string.no_permission_prompt_camera_cta).setNegativeText(R.string.no_permission_prompt_camera_off).setOnPositiveClickListener(new ConfirmDialogBuilder.MyLookUpdateListener() {
            @Override
            public void onClick(View view) {
                if (canRequestAgain) {
                    PVCameraComponent.this.requestPermissionsIfNecessary();
                } else {
                    com.meitu.library.camera.util.g.a(PVCameraComponent.this.mActivity);
                }
            }
        }).setOnNegativeListener(new ConfirmDialogBuilder.OnCancelListener() {
            @Override
            public void onClick(View view) {
                if (PVCameraComponent.this.getActivity() != null) {
                    PVCameraComponent.this.getActivity().finish();
                }
            }
        }).show(getChildFragmentManager());
    }

    private ConfirmDialogBuilder createNoPermissionDialog(String permission, boolean canRequestAgain) {
        // 0: camera permission, 1: storage permission, -1: anything else
        int type;
        int hashCode = permission.hashCode();
        // Each hash branch is confirmed with equals, so only the exact camera or storage names map
        // to 0 or 1. Any other name yields -1 and a null dialog, which clears mPermissionDialog in
        // the caller.
        if (hashCode != 463403621) {
            if (hashCode == 1365911975 && permission.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                type = 1;
            } else {
                type = -1;
            }
        } else if (permission.equals("android.permission.CAMERA")) {
            type = 0;
        } else {
            type = -1;
        }
        if (type == 0) {
            return createCameraNoPermissionDialog(canRequestAgain);
        }
        if (type != 1) {
            return null;
        }
        return createStorageNoPermissionDialog(canRequestAgain);
    }

    private ConfirmDialogBuilder createStorageNoPermissionDialog(final boolean canRequestAgain) {
        // Same flow as the camera dialog but with the storage texts. The negative button reuses
        // the camera-off string.
        return ConfirmDialogBuilder.with(getContext()).setTitle(R.string.no_permission_prompt_storage_title).setMessage(R.string.no_permission_prompt_storage_captions).setPositiveText(R.string.no_permission_prompt_storage_cta).setNegativeText(R.string.no_permission_prompt_camera_off).setOnPositiveClickListener(new ConfirmDialogBuilder.MyLookUpdateListener() {
            @Override
            public void onClick(View view) {
                if (canRequestAgain) {
                    PVCameraComponent.this.requestPermissionsIfNecessary();
                } else {
                    com.meitu.library.camera.util.g.a(PVCameraComponent.this.mActivity);
                }
            }
        }).setOnNegativeListener(new ConfirmDialogBuilder.OnCancelListener() {
            @Override
            public void onClick(View view) {
                if (PVCameraComponent.this.getActivity() != null) {
                    PVCameraComponent.this.getActivity().finish();
                }
            }
        }).show(getChildFragmentManager());
    }
}
