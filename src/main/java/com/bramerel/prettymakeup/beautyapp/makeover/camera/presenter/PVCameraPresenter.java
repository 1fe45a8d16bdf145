/*
 * Runs a camera screen. It builds an MTCamera with face detection, focus, preview, pinch zoom and
 * listener components, routes the preview through a RenderPipeline and TextureChainRenderer, and
 * reports camera events to a PVCameraView. onCreate must run first because it creates the
 * pipeline. initCamera must follow, because the lifecycle, view and state methods dereference
 * camera without a null check. The chosen aspect ratio is kept in one field, persisted as one of
 * three strings, and turned into both a filter scale type and preview margins. Listener callbacks
 * hand their view updates to AsyncRunner.post rather than calling the view directly.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.presenter;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.component.mvp.presenter.base.BasePresenter;
import com.makeup.library.common.util.LogUtil;
import com.makeup.library.common.util.ToastUtil;
import com.meitu.core.MTRtEffectRender;
import com.meitu.core.types.NativeBitmap;
import com.meitu.face.detect.MTFaceDetector;
import com.meitu.face.ext.MTFaceData;
import com.meitu.library.c.a.n.a_2;
import com.meitu.library.camera.MTCamera;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.render.CameraListenerAdapter;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.render.RtEffectRenderer;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.callback.CameraFilterView;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.callback.CameraMainView;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.mvpview.PVCameraView;
import com.bramerel.prettymakeup.beautyapp.makeover.preview.effects.PreviewZoomGestureListener;
import com.bramerel.prettymakeup.beautyapp.makeover.preview.effects.RenderPipeline;
import com.bramerel.prettymakeup.beautyapp.makeover.preview.effects.TextureChainRenderer;
import com.bramerel.prettymakeup.beautyapp.makeover.brightness.BeautyResourceManager;
import com.bramerel.prettymakeup.beautyapp.makeover.brightness.CameraSizeUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.capture.util.PreviewSizeUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.ActivityStateUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.ImageSizeHelper;
import com.bramerel.prettymakeup.beautyapp.makeover.common.util.GuideUtils;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.util.AsyncRunner;
import com.bramerel.prettymakeup.beautyapp.makeover.face.detector.FaceDetectorManager;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterBean;

/**
 * Implements RtEffectCameraInfo, and initCamera passes this presenter into initRendering, so the
 * render pipeline can read the current facing and scale type through isFrontCamera and
 * getPreviewRatioType.
 */
public class PVCameraPresenter extends BasePresenter<PVCameraView> implements RtEffectRenderer.RtEffectCameraInfo {
    private static final String TAG = "PVCameraPresenter";
    private MTCamera camera;
    private TextureChainRenderer beautyEngine;
    private RenderPipeline filterController;
    /**
     * Returned by filterController.initRendering in initCamera; CameraConfigurator later passes it
     * a preview scale ratio.
     */
    private com.meitu.library.renderarch.arch.input.camerainput.e_2 cameraInput;
    /**
     * Taken from cameraInput.x(); stays null before initCamera, which turns pauseRender and
     * resumeRender into no-ops.
     */
    private com.meitu.library.c.a.d_2 effectRender;
    private com.meitu.library.camera.component.fdmanager.b_2 faceDetector;
    /**
     * Null until CameraConfigurator first picks a facing; afterwards it holds "FRONT_FACING" or
     * "BACK_FACING" as reported by the camera.
     */
    private String cameraFacing;
    private com.meitu.library.camera.component.preview.b_2 previewProcessor;
    /**
     * Tracks the last call made on effectRender so that p() and q() are only issued when the state
     * actually changes.
     */
    private boolean renderPaused;
    /**
     * Default matches the "[AspectRatio 4:3]" branch of loadAspectRatio; it is rewritten by
     * loadAspectRatio, applyAspectRatioLayout and the ratio listener.
     */
    private MTCamera.c_2 aspectRatio = MTCamera.d_2.e;
    /**
     * Stays 0 until setZoom succeeds; a positive value is reapplied when the back camera reopens.
     */
    private float zoomRatio;

    /**
     * Any stored value other than the two special strings, the default "[AspectRatio 4:3]"
     * included, selects d_2.e, so the field always ends up with one of three constants.
     */
    private void loadAspectRatio() {
        String ratio = ActivityStateUtil.getString(context, "CAMERA_ASPECTRATIO", "[AspectRatio 4:3]");
        if (ratio.equals("[AspectRatio 1:1]")) {
            aspectRatio = MTCamera.d_2.f;
        } else if (ratio.equals("[Full Screen]")) {
            aspectRatio = MTCamera.d_2.a;
        } else {
            aspectRatio = MTCamera.d_2.e;
        }
    }

    @Override
    public boolean isFrontCamera() {
        return cameraFacing == "FRONT_FACING";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initCamera and most setters below dereference this pipeline without checking it, so they
        // rely on onCreate having run.
        filterController = new RenderPipeline(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each lifecycle callback forwards to camera with a single call, and camera is assigned
        // only in initCamera.
        camera.C();
    }

    @Override
    public void onPause() {
        super.onPause();
        camera.D();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rendering paused by pauseRender is resumed before the camera's own resume call runs.
        resumeRender();
        camera.E();
    }

    @Override
    public void onStart() {
        super.onStart();
        camera.F();
    }

    @Override
    public void onStop() {
        super.onStop();
        camera.G();
    }

    private void applyFilterScale() {
        // The scale depends on both facing and aspect ratio, so the listeners call this whenever
        // either of them may have changed.
        filterController.setRendererScale(isFrontCamera(), getPreviewRatioType());
    }

    private void hideZoomer() {
        CameraFilterView cameraFilterView = findView(CameraFilterView.class);
        if (cameraFilterView != null) {
            cameraFilterView.hideCameraZoomer();
        }
    }

    private void restoreCameraDefaults() {
        ActivityStateUtil.setCameraOpened(context, true);
        ActivityStateUtil.setCameraStarted(context, true);
    }

    /**
     * Does nothing while camera is null, and the ratio is recorded only once it has been applied.
     */
    public void setZoom(float ratio) {
        if (camera != null) {
            camera.a(ratio);
            zoomRatio = ratio;
        }
    }

    public void setMirror(boolean enable) {
        filterController.setEffectsEnabled(enable);
    }

    /**
     * Both branches pass the same first argument, computed from the guide and image size settings;
     * only the second argument and the BeautyResourceManager call differ.
     */
    public void setTorch(boolean status) {
        if (status) {
            BeautyResourceManager.onTorchOn();
            camera.a(GuideUtils.isGuideShown(context) || ImageSizeHelper.isLargeSize(context), true);
        } else {
            BeautyResourceManager.onTorchOff();
            camera.a(GuideUtils.isGuideShown(context) || ImageSizeHelper.isLargeSize(context), false);
        }
    }

    public CameraFilterView getZoomer() {
        return findView(CameraFilterView.class);
    }

    public MTCamera getCamera() {
        return camera;
    }

    public RenderPipeline getFilterController() {
        return filterController;
    }

    public boolean isFilterApplied() {
        return filterController.isEffectActive();
    }

    /**
     * The picture callbacks use this to decide whether to hide the front flash view.
     */
    public boolean isFrontFlashNeeded() {
        return isFrontCamera() && ActivityStateUtil.isFrontFlashEnabled(context);
    }

    public void refreshPreview() {
        camera.K();
    }

    public void resumeRender() {
        // The flag check plus the null check mean that repeated calls, or calls made before
        // initCamera, never reach effectRender.
        if (effectRender != null && renderPaused) {
            effectRender.p();
            renderPaused = false;
        }
    }

    public void pauseRender() {
        if (effectRender != null && !renderPaused) {
            effectRender.q();
            renderPaused = true;
        }
    }

    private void saveAspectRatio(MTCamera.c_2 newAspectRatio) {
        // Inverse of loadAspectRatio: any ratio other than d_2.f and d_2.a is stored as the 4:3
        // string, so a save followed by a load round-trips each of the three constants.
        saveSetting("CAMERA_ASPECTRATIO", newAspectRatio == MTCamera.d_2.f ? "[AspectRatio 1:1]" : newAspectRatio == MTCamera.d_2.a ? "[Full Screen]" : "[AspectRatio 4:3]");
    }

    private void setupCameraCallback(MTCamera.e_2 builder) {
        // Pinch gestures are passed to the detector together with this presenter, so zoom changes
        // go through setZoom and updateZoom.
        builder.a(new PreviewZoomGestureListener(this, new PinchZoomListener(), false));
    }

    public void setFilter(FilterBean filter) {
        if (filterController != null) {
            filterController.applyFilter(filter);
        }
    }

    @Override
    public MTRtEffectRender.MTFilterScaleType getPreviewRatioType() {
        // The 4:3 starting value means any aspectRatio outside the three constants still yields a
        // type. For example, after loading "[Full Screen]" the field is d_2.a and
        // Filter_Scale_FullScreen is returned.
        MTRtEffectRender.MTFilterScaleType type = MTRtEffectRender.MTFilterScaleType.Filter_Scale_4_3;
        if (aspectRatio == MTCamera.d_2.a) {
            type = MTRtEffectRender.MTFilterScaleType.Filter_Scale_FullScreen;
        } else if (aspectRatio == MTCamera.d_2.e) {
            type = MTRtEffectRender.MTFilterScaleType.Filter_Scale_4_3;
        } else if (aspectRatio == MTCamera.d_2.f) {
            type = MTRtEffectRender.MTFilterScaleType.Filter_Scale_1_1;
        }
        return type;
    }

    public void setBeautyLevel(int level) {
        filterController.setFilterAlpha(level);
    }

    /**
     * Edits the camera's current params in place without notifying the view, hands them back
     * through camera.a(params), then persists the ratio. changeAspectRatio, by contrast, notifies
     * the view but neither hands params back nor persists.
     */
    public void setAspectRatio(MTCamera.c_2 newAspectRatio) {
        MTCamera.p params = camera.s();
        applyAspectRatioLayout(params, newAspectRatio, false);
        camera.a(params);
        saveAspectRatio(newAspectRatio);
    }

    public void initCamera(Fragment fragment, a_2 lifecycleOwner, Bundle savedInstanceState, int previewRootId) {
        // Loaded before the camera is built, because CameraConfigurator lays out the first params
        // from this field.
        loadAspectRatio();
        MTCamera.e_2 builder = new MTCamera.e_2(fragment);
        beautyEngine = TextureChainRenderer.create();
        // cameraInput must exist before setupPreview, which builds the preview component from it,
        // and before effectRender is taken from it.
        cameraInput = filterController.initRendering(context, builder, beautyEngine, lifecycleOwner, this);
        effectRender = cameraInput.x();
        builder.a(new CameraConfigurator());
        builder.a(new PictureCallback());
        builder.a(new CameraStateListener());
        builder.b(true);
        builder.d(true);
        setupFaceDetector(builder);
        setupPreview(builder, fragment, previewRootId, cameraInput);
        setupFocus(builder);
        setupCameraCallback(builder);
        // Builds the camera only after every component and listener has been added to the builder;
        // no later step adds to it.
        camera = builder.a();
        camera.a(savedInstanceState);
        restoreCameraDefaults();
    }

    public void setFilterVisible(boolean enabled) {
        filterController.setLutEnabled(enabled);
    }

    private void setupFaceDetector(MTCamera.e_2 builder) {
        // The component is added even when the manager has no detector; a detector is only
        // attached when one is available.
        faceDetector = new com.meitu.library.camera.component.fdmanager.b_2.a_2().a();
        MTFaceDetector mtFaceDetector = FaceDetectorManager.getInstance().getDetector();
        if (mtFaceDetector != null) {
            faceDetector.a(mtFaceDetector);
        }
        // The binder is tied to R.id.face_view before being added to the builder.
        com.meitu.library.camera.component.fdmanager.c_2.b_2 faceViewBinder = new com.meitu.library.camera.component.fdmanager.c_2.b_2();
        faceViewBinder.a(R.id.face_view);
        builder.a(faceDetector);
        builder.a(faceViewBinder.a());
    }

    public void setFilterIntensity(int intensity) {
        filterController.setRendererMode(intensity);
    }

    /**
     * Does nothing, and never calls callback, when beautyEngine or the bitmap is null.
     */
    public void processFrame(NativeBitmap toPreviewBitmap, MTFaceData faceData, CameraMainView.BeautyRenderCallback callback, boolean needRecycle) {
        if (beautyEngine != null && toPreviewBitmap != null) {
            try {
                // On OutOfMemoryError the callback receives the unprocessed bitmap as both
                // arguments. The method then returns without running processFace.
                beautyEngine.setInputBitmap(toPreviewBitmap.getImage(), true);
            } catch (OutOfMemoryError error) {
                error.printStackTrace();
                ToastUtil.show(context, R.string.out_of_memory);
                System.gc();
                if (callback != null) {
                    callback.onFaceDataReady(faceData, toPreviewBitmap, toPreviewBitmap);
                }
                return;
            }
            // Recycling happens only after setInputBitmap succeeds, and before processFace runs,
            // which receives only faceData and callback.
            if (needRecycle) {
                toPreviewBitmap.recycle();
            }
            beautyEngine.processFace(faceData, callback);
        }
    }

    private void saveSetting(String key, String value) {
        ActivityStateUtil.putString(context, key, value);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Camera state is written after the base presenter's state, into the same bundle.
        camera.b(outState);
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Hands the created view to the camera; camera must already exist, so initCamera has to
        // run first.
        this.camera.a(view, savedInstanceState);
    }

    private void setupFocus(MTCamera.e_2 builder) {
        // The single computed value is used for both size arguments of the focus component.
        int size = com.meitu.library.d.g.a_2.b(45.0f);
        builder.a(new com.meitu.library.camera.component.focusmanager.b_2.i(size, size).a(R.id.focus_view).b("FOCUS_ONLY", true)
                .c("FOCUS_AND_METERING", true).a());
    }

    private void setupPreview(MTCamera.e_2 builder, Object lifeCycleOwner, int previewRootId, com.meitu.library.renderarch.arch.input.camerainput.e_2 input) {
        // The preview component is built from the fragment, the root view id and the camera input,
        // and it is stored so the field keeps a reference to it.
        previewProcessor = new com.meitu.library.camera.component.preview.b_2.b_3(lifeCycleOwner, previewRootId, input).b(false).a();
        builder.a(previewProcessor);
    }

    // Lays out the preview for the ratio; 1:1 is centered between the top and bottom bars
    private void applyAspectRatioLayout(MTCamera.p params, MTCamera.c_2 newAspectRatio, boolean syncToView) {
        // These stay 0 for full screen and for any ratio outside the three branches; in that case
        // the view, if notified, receives zero margins and the current aspectRatio.
        int topBarHeight = 0;
        int topMargin = 0;
        int bottomMargin = 0;
        if (newAspectRatio == MTCamera.d_2.a) {
            aspectRatio = MTCamera.d_2.a;
            params.i = aspectRatio;
            params.d = 0;
            params.f = 0;
            params.h = 0;
        } else if (newAspectRatio == MTCamera.d_2.e) {
            topBarHeight = context.getResources().getDimensionPixelOffset(R.dimen.camera_top_height);
            aspectRatio = MTCamera.d_2.e;
            params.i = aspectRatio;
            params.d = topBarHeight;
            params.f = 0;
            params.h = 1;
            topMargin = topBarHeight;
            // With topBarHeight 150 and a_2.j() returning 1080, bottomMargin is 150 + (int)(1080 *
            // 1.3333334) = 150 + 1440 = 1590.
            bottomMargin = (int) (topMargin + com.meitu.library.d.g.a_2.j() * 1.3333334f);
        } else if (newAspectRatio == MTCamera.d_2.f) {
            topBarHeight = context.getResources().getDimensionPixelOffset(R.dimen.camera_top_height);
            int bottomHeight = context.getResources().getDimensionPixelOffset(R.dimen.camera_bottom_height);
            // Integer division truncates. With i() = 2340, j() = 1080, bottomHeight 400 and
            // topBarHeight 150, the offset is (2340 - 1080 - 400 - 150) / 2 = 355, so params.d is
            // 505 and bottomMargin is 505 + 1080 = 1585.
            int centerOffset = (com.meitu.library.d.g.a_2.i() - com.meitu.library.d.g.a_2.j() - bottomHeight - topBarHeight) / 2;
            aspectRatio = MTCamera.d_2.f;
            params.i = aspectRatio;
            params.d = topBarHeight + centerOffset;
            topMargin = topBarHeight + centerOffset;
            params.f = 0;
            LogUtil.debug("margin", topBarHeight + " " + 0 + " pianyi:" + centerOffset);
            params.h = 1;
            bottomMargin = topMargin + com.meitu.library.d.g.a_2.j();
        }
        if (syncToView) {
            // The view receives topBarHeight rather than the centred top margin; the centred
            // values go only to the grid line margins.
            getMvpView().onAspectRatioChange(aspectRatio, topBarHeight, 0);
            getMvpView().onGridLineMarginChange(topMargin, bottomMargin);
        }
    }

    private void updateZoom(float currentZoom, float maxZoom) {
        // Silently skipped when no CameraFilterView is found.
        CameraFilterView cameraFilterView = findView(CameraFilterView.class);
        if (cameraFilterView != null) {
            cameraFilterView.setCameraZoomer(currentZoom, maxZoom);
        }
    }

    public void onTouch(MotionEvent event) {
        // Every event reported here calls onTouchDown, whatever its action.
        getMvpView().onTouchDown();
    }

    // Applies pinch gestures to the camera zoom and the zoomer view
    private class PinchZoomListener implements com.meitu.library.camera.h.a_2.a_3 {

        @Override
        public void a(float scale) {
            if (camera != null) {
                setZoom(scale);
                updateZoom(scale, 0.0F);
            }
            LogUtil.verbose(TAG, "onPinchZoom ... :" + scale + Thread.currentThread().getName());
        }

        @Override
        public void b() {
            LogUtil.verbose(TAG, "onPinchZoomBegin ..." + Thread.currentThread().getName());
        }

        @Override
        public void a() {
            LogUtil.verbose(TAG, "onPinchZoomEnd ... :" + Thread.currentThread().getName());
        }
    }

    private class CameraStateListener extends CameraListenerAdapter implements com.meitu.library.camera.i.i.l {

        @Override
        public void a(MTCamera mtCamera, MTCamera.h cameraInfo) {
            LogUtil.info(TAG, "onCameraOpenSuccess ...");
            LogUtil.verbose(TAG, "current zoom :" + cameraInfo.m() + ", min zoom :" + cameraInfo.h() + ", max zoom :" + cameraInfo.u());
            if (cameraInfo.g().equals("BACK_FACING") && cameraInfo.v()) {
                if (camera != null && zoomRatio > 0) {
                    camera.a(zoomRatio);
                    AsyncRunner.post(() -> {
                        getMvpView().onCameraOpenSuccess();
                        updateZoom(zoomRatio, 0);
                    });
                } else {
                    AsyncRunner.post(() -> {
                        getMvpView().onCameraOpenSuccess();
                        updateZoom(cameraInfo.m(), cameraInfo.u());
                    });
                }
            } else {
                AsyncRunner.post(() -> hideZoomer());
                AsyncRunner.post(() -> getMvpView().onCameraOpenSuccess());
            }
        }

        @Override
        public void a(String cameraId) {
            LogUtil.info(TAG, "onCameraOpenFailed :" + cameraId);
        }

        @Override
        public void a() {
        }

        @Override
        public void b(String cameraId) {
            LogUtil.info(TAG, "onCameraError :" + cameraId);
        }

        @Override
        public void b() {
        }

        @Override
        public void c() {
        }

        @Override
        public void d() {
        }

        @Override
        public void e() {
        }

        @Override
        public void f() {
        }

        @Override
        public void g() {
        }

        @Override
        public void i() {
        }

        @Override
        public void a(MTCamera.h cameraInfo) {
            // Forwards readiness to BeautyResourceManager and does nothing else.
            BeautyResourceManager.onCameraReady();
        }

        @Override
        public void h() {
            String newCameraFacing;
            if (camera.r() != null) {
                newCameraFacing = camera.r().g();
            } else {
                newCameraFacing = "FRONT_FACING";
            }
            boolean facingChanged = !cameraFacing.equals(newCameraFacing);
            cameraFacing = newCameraFacing;
            if (facingChanged) {
                applyFilterScale();
            }
            AsyncRunner.post(() -> getMvpView().afterSwitchCamera(cameraFacing));
        }

        @Override
        public void a(@NonNull MTCamera.c_2 newAspectRatio) {
            if (aspectRatio != newAspectRatio) {
                applyFilterScale();
            }
            aspectRatio = newAspectRatio;
            AsyncRunner.post(() -> getMvpView().onAspectRatioChange(aspectRatio));
        }

        @Override
        public void a(@NonNull MTCamera.c_2 oldRatio, @NonNull MTCamera.c_2 currRatio) {
        }

    }

    public void changeAspectRatio(MTCamera.c_2 newAspectRatio) {
        if (camera != null) {
            applyAspectRatioLayout(camera.s(), newAspectRatio, true);
        }
    }

    public void setFilterFlipped(boolean inverted) {
        filterController.setBeautyEnabled(inverted);
    }

    public void applyFilterWithParams(FilterBean filter, int filterAlpha, int beautyLevelValue) {
        filterController.applyFilterWithIntensity(filter, filterAlpha, beautyLevelValue);
    }

    public void setFilterRatio(float intensity) {
        filterController.setRendererLevel(intensity);
    }

    public void setFlashMode(String flashMode) {
        camera.f(flashMode);
    }

    private class PictureCallback extends CameraListenerAdapter implements com.meitu.library.camera.i.i.r {

        @Override
        public void f(@NonNull MTCamera mtCamera) {
        }

        @Override
        public void a(@NonNull MTCamera mtCamera, MTCamera.n result) {
            AsyncRunner.post(() -> {
                if (isFrontFlashNeeded()) {
                    getMvpView().onHideFrontFlashView();
                }
                BeautyResourceManager.onPictureTaken();
                getMvpView().onJpegPictureTaken(mtCamera, mtCamera.r(), result);
            });
        }

        @Override
        public void g(@NonNull MTCamera mtCamera) {
            AsyncRunner.post(() -> {
                if (isFrontFlashNeeded()) {
                    getMvpView().onHideFrontFlashView();
                }
                getMvpView().onTakePictureFailed(mtCamera, mtCamera.r());
            });
        }

        @Override
        public void h(@NonNull MTCamera mtCamera) {
        }

    }

    private class CameraConfigurator extends MTCamera.f {

        @Override
        protected MTCamera.p a(@NonNull MTCamera.p params) {
            applyAspectRatioLayout(params, aspectRatio, true);
            return params;
        }

        @Override
        protected MTCamera.q a(@NonNull MTCamera.h cameraInfo, @Nullable MTCamera.o pictureSize) {
            MTCamera.q previewSizeSize = CameraSizeUtil.resolvePreviewSize(cameraInfo, pictureSize);
            MTCamera.r targetSize = PreviewSizeUtil.getTargetPreviewSize(1.0F * pictureSize.a / pictureSize.b);
            LogUtil.info(TAG, "targetDefinedPreviewSize height " + targetSize.b + ", width :" + targetSize.a);
            if (PVCameraPresenter.this.cameraInput != null) {
                float scaleRatio = Math.min(targetSize.b * 1.0f / previewSizeSize.b, 1.0F);
                PVCameraPresenter.this.cameraInput.a(scaleRatio);
            }
            LogUtil.info(TAG, "configPreviewSize height " + previewSizeSize.b + ", width :" + previewSizeSize.a);
            return previewSizeSize;
        }

        @Override
        protected String a(boolean hasFrontCamera, boolean hasBackCamera) {
            if (cameraFacing == null) {
                if (hasFrontCamera) {
                    cameraFacing = "FRONT_FACING";
                } else if (hasBackCamera) {
                    cameraFacing = "BACK_FACING";
                } else {
                    getMvpView().onCameraPermissionDeniedByUnknownSecurityPrograms();
                }
                applyFilterScale();
            }
            return cameraFacing;
        }

        @Override
        protected String a(@NonNull MTCamera.h cameraInfo) {
            if (getMvpView().getFlashMode() != null) {
                return getMvpView().getFlashMode();
            }
            return super.a(cameraInfo);
        }

        @Override
        protected MTCamera.o c(@NonNull MTCamera.h cameraInfo) {
            return CameraSizeUtil.resolvePictureSize(cameraInfo);
        }
    }

}
