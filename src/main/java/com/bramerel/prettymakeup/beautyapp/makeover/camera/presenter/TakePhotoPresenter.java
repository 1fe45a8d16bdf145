/*
 * Turns a camera frame into a saved photo or a bitmap handed to a listener, with the work done on
 * a background executor. startCapture builds CaptureParams from the frame and preview size. It
 * either submits them at once or, for fast captures whose filter view intercepts saving, holds
 * them in pendingCapture until a FilterChangedEvent arrives on the main thread. A submitted job
 * crops and scales the frame in cutBitmap. A normal capture then posts the raw bitmap in a
 * CameraResult, while a fast capture runs face detection, beauty, blur, vignette and filter on it
 * in place and writes a JPEG. Results go out through EventBus, so the presenter registers when
 * constructed and unregister must be called to stop delivery.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Process;

import androidx.annotation.NonNull;

import com.android.component.mvp.presenter.base.BasePresenter;
import com.makeup.library.common.util.LogUtil;
import com.makeup.library.common.util.PathUtil;
import com.makeup.library.common.util.PerfTracker;
import com.meitu.core.face.InterPoint;
import com.meitu.core.imageloader.ImageInfo;
import com.meitu.core.imageloader.MteImageLoader;
import com.meitu.core.processor.BlurProcessor;
import com.meitu.core.processor.DarkCornerProcessor;
import com.meitu.core.processor.ImageEditProcessor;
import com.meitu.core.types.FaceData;
import com.meitu.core.types.NativeBitmap;
import com.meitu.library.application.BaseApplication;
import com.meitu.library.camera.MTCamera;
import com.meitu.parse.FilterData;
import com.meitu.parse.FilterDataHelper;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.data.PictureEntity;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.data.CaptureParams;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.render.RtEffectRenderer;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.callback.CameraFilterView;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.mvpview.TakePhotoView;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.model.CameraMessage;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.model.CameraResult;
import com.bramerel.prettymakeup.beautyapp.makeover.brightness.BeautyProcessor;
import com.bramerel.prettymakeup.beautyapp.makeover.brightness.BeautyResourceManager;
import com.bramerel.prettymakeup.beautyapp.makeover.brightness.BitmapCropper;
import com.bramerel.prettymakeup.beautyapp.makeover.brightness.ThreadPools;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.CameraPrefs;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.ImageSizeHelper;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.core.process.callback.BeautyCallback;
import com.bramerel.prettymakeup.beautyapp.makeover.randomfilter.picker.FilterRepository;
import com.bramerel.prettymakeup.beautyapp.makeover.effect.processor.FilterProcessor2;
import com.bramerel.prettymakeup.beautyapp.makeover.face.detector.FaceDetector;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterBean;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterChangedEvent;

import java.io.File;
import java.util.concurrent.ThreadPoolExecutor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.bramerel.prettymakeup.beautyapp.makeover.analytics.tracking.event.core.AnalyticsHelper;

/**
 *类描述：拍照
 */
public class TakePhotoPresenter extends BasePresenter<TakePhotoView> {
    private static String logTag = "TakePhotoPresenter";
    /**
     * Every capture job from submitCapture runs on this executor, and canCapture reads its task
     * counters to limit new shots.
     */
    private ThreadPoolExecutor captureExecutor = ThreadPools.newCaptureExecutor();
    /**
     * 还存在的拍照任务数
     */
    private static int maxPendingTasks = 3;

    private MTCamera.c_2 cameraMode;
    /**
     * Set by each startCapture call; onMessageEvent submits it later when saveDeferred was set,
     * and it is not cleared after submission.
     */
    private CaptureParams pendingCapture;

    /**
     * These flags, cameraMode and filterType are read only when startCapture builds CaptureParams,
     * so setting them later does not change a capture already built.
     */
    private boolean frontCamera;
    //滤镜id
    private int filterType;
    private boolean mirrored;

    /**
     * 设置是否等待滤镜选择之后再拍照
     */
    private boolean saveDeferred;


    /**
     * Registers with the default EventBus so onMessageEvent receives FilterChangedEvent; the bus
     * keeps a reference to the presenter until unregister is called.
     */
    public TakePhotoPresenter() {
        EventBus.getDefault().register(this);
    }

    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }

    public void setFrontCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Pending jobs are taskCount minus completedTaskCount, both approximate in ThreadPoolExecutor;
     * for example, 5 submitted and 3 completed leaves 2, which is below 3, so another shot is
     * allowed.
     */
    public boolean canCapture() {
        return captureExecutor != null && (captureExecutor.getTaskCount() - captureExecutor.getCompletedTaskCount()) < maxPendingTasks;
    }

    public void setCameraMode(MTCamera.c_2 mode) {
        this.cameraMode = mode;
    }

    /**
     * Delivered on the main thread. It acts only while a fast capture waits on saveDeferred, and
     * it clears the flag first so a second filter event cannot submit the same capture again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FilterChangedEvent event) {
        if (pendingCapture == null || !saveDeferred) {
            return;
        }
        saveDeferred = false;
        final CameraFilterView filterView = (CameraFilterView) getView(CameraFilterView.class);
        // A locked filter drops the waiting capture instead of saving it.
        if (filterView.isFilterLocked()) {
            pendingCapture = null;
        } else {
            submitCapture(pendingCapture);
        }
    }

    public void startCapture(MTCamera.r previewSize, MTCamera.n frame, int topMargin, int bottomMargin) {
        RectF screenTile = new RectF();
        // When frame.g is a multiple of 180, frame.c is used as it is: left 0.25 with
        // previewSize.b 1200 gives 300. Otherwise top/left and bottom/right are swapped before
        // scaling, with x still scaled by previewSize.b and y by previewSize.a.
        if (frame.g % 180 == 0) {
            screenTile.left = frame.c.left * previewSize.b;
            screenTile.top = frame.c.top * previewSize.a;
            screenTile.right = frame.c.right * previewSize.b;
            screenTile.bottom = frame.c.bottom * previewSize.a;
        } else {
            screenTile.left = frame.c.top * previewSize.b;
            screenTile.top = frame.c.left * previewSize.a;
            screenTile.right = frame.c.bottom * previewSize.b;
            screenTile.bottom = frame.c.right * previewSize.a;
        }
        pendingCapture = CaptureParams.create(frame, screenTile, cameraMode, mirrored, frontCamera, filterType, topMargin, bottomMargin);
        // A fast capture posts an empty CameraResult at once, before any processing or deferral;
        // the saved image is reported later through CameraMessage.
        if (pendingCapture.fastCapture) {
            EventBus.getDefault().post(new CameraResult(0));
        }
        // Only fast captures whose filter view intercepts saving are deferred, and they wait in
        // pendingCapture for onMessageEvent.
        if (pendingCapture != null && pendingCapture.fastCapture && ((CameraFilterView) getView(CameraFilterView.class)).isFilterSaveIntercepted()) {
            this.saveDeferred = true;
        } else {
            submitCapture(pendingCapture);
        }
    }

    private void submitCapture(CaptureParams captureParams) {
        if (captureParams == null) {
            return;
        }
        // Processing, saving and analytics all run on the capture executor rather than the
        // caller's thread, and the priority change applies to the pool thread that runs this job.
        captureExecutor.execute(() -> {
            Process.setThreadPriority(Process.THREAD_PRIORITY_FOREGROUND);
            if (captureParams.fastCapture) {
                processFastCapture(captureParams);
            } else {
                processNormalCapture(captureParams);
            }
            // Analytics read the current preferences after either path has finished, not values
            // stored in captureParams.
            reportBeautyStats(context);
        });
    }

    private void processFastCapture(CaptureParams captureParams) {
        LogUtil.debug(logTag, "takePhotoProcess start " + captureParams.toString());
        EventBus.getDefault().post(new CameraMessage(0));
        // processAndSave modifies this bitmap in place, so the unprocessed original must be
        // written before that call.
        NativeBitmap cutBitmap = cutBitmap(captureParams.cutRect, captureParams.frame);

        if (captureParams.saveOriginal) {
            String path = PathUtil.getOriginalPhotoPath();
            MteImageLoader.saveImageToDisk(cutBitmap, path, 100, ImageInfo.ImageFormat.JPEG);
            // Asks the media scanner to index the new file.
            context.sendBroadcast(
                    new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
        }
        processAndSave(cutBitmap, captureParams);
        LogUtil.debug(logTag, "takePhotoProcess fastCapture end");
    }

    private void processNormalCapture(CaptureParams captureParams) {
        LogUtil.debug(logTag, "takePhotoProcess start");

        NativeBitmap nativeBitmap = cutBitmap(captureParams.cutRect, captureParams.frame);
        // When the crop result is null, CameraMessage(1) is posted, then an empty CameraResult(0).
        // Otherwise the unprocessed bitmap goes to the listener with its metadata; an original
        // save path is recorded, but no file is written here.
        if (nativeBitmap != null) {
            PictureEntity pictureEntity = new PictureEntity();
            pictureEntity.setOriSavePath(PathUtil.getOriginalPhotoPath());
            pictureEntity.setScreenOrientation(captureParams.frame.g);
            pictureEntity.setFilterId(captureParams.filterId);
            pictureEntity.setCurrentRatio(captureParams.frame.b);
            pictureEntity.setTopMargin(captureParams.topMargin);
            pictureEntity.setBottomMargin(captureParams.bottomMargin);
            EventBus.getDefault().post(new CameraResult(0, pictureEntity, nativeBitmap));
        } else {
            EventBus.getDefault().post(new CameraMessage(1));
            EventBus.getDefault().post(new CameraResult(0));
        }
        onCaptureFinished(captureParams);
        LogUtil.debug(logTag, "takePhotoProcess normalCapture end");
    }

    @NonNull
    private NativeBitmap cutBitmap(RectF cutRect, MTCamera.n frame) {
        int maxImageSize = ImageSizeHelper.getMaxImageSize(BaseApplication.a());
        int x = Math.round(cutRect.left);
        int y = Math.round(cutRect.top);
        int width = Math.round(cutRect.width());
        int height = Math.round(cutRect.height());

        // The scale shrinks the longer side to maxImageSize but never enlarges. With maxImageSize
        // 2000, a 3000x4000 cut gives 2000/4000 = 0.5, while a 1000x1500 cut gives 1.33, clamped
        // to 1.
        float scale = maxImageSize * 1.0f / Math.max(width, height);
        scale = Math.min(scale, 1.0f);
        NativeBitmap bitmap = BitmapCropper.crop(x, y, width, height, frame.d, frame.g, frame.a, scale);
        // Applies a further trim, only in one camera mode; see cropToPreview.
        cropToPreview(bitmap, frame.g);
        LogUtil.info(logTag, "takePhotoProcess cutBitmap height " + bitmap.getHeight() + ", width " + bitmap.getWidth());
        return bitmap;
    }

    /**
     * 保存图像
     */
    private void processAndSave(NativeBitmap nativeBitmap, CaptureParams captureParams) {
        // The effects write into nativeBitmap itself. The callback receives that same object,
        // saves it and recycles it, so the bitmap must not be used after this call.
        applyEffects(context, nativeBitmap, captureParams, FilterRepository.getFilter(captureParams.filterId),
                (faceData, bitmap) -> {
                    String path = PathUtil.getPhotoSavePath();
                    MteImageLoader.saveImageToDisk(bitmap, path, 100, ImageInfo.ImageFormat.JPEG);
                    EventBus.getDefault().post(new CameraMessage(2, path));
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
                    // Recycled only after the file has been written and the scan requested.
                    bitmap.recycle();
                    onCaptureFinished(captureParams);
                });
    }


    private void applyEffects(@NonNull Context context,
                              @NonNull NativeBitmap inputOutput,
                              final CaptureParams captureParams,
                              FilterBean filterBean,
                              BeautyCallback callback) {
        // The timer is stopped after the callback, so the time spent saving is included in the
        // report.
        long beautyLogId = PerfTracker.start("beauty");
        boolean beautifyEnable = !captureParams.isBeautyDisabled(context);
        boolean blurEnable = captureParams.blurEnabled;
        // The filter counts only when it exists and has a positive id and a positive alpha; id 0
        // still matters for the vignette below.
        boolean filterEnable = filterBean != null && filterBean.getFilterId() > 0 && filterBean.getFilterAlpha() > 0;
        FaceData faceData = null;
        // Faces are detected only if some step may use them, so faceData stays null when all three
        // are off. InterPoint runs only when at least one face was found.
        if (beautifyEnable || filterEnable || blurEnable) {
            faceData = FaceDetector.getInstance().detect(inputOutput);
            if (faceData != null && faceData.getFaceCount() > 0) {
                new InterPoint().run(inputOutput, faceData);
            }
        }

        if (beautifyEnable) {
            long wrapLogId = System.currentTimeMillis();
            applyBeautify(inputOutput, faceData);
            LogUtil.warn(logTag, "new doBeauty cost time :" + (System.currentTimeMillis() - wrapLogId));
        }

        if (blurEnable) {
            BlurProcessor.filmFocus(inputOutput, faceData, 0);
        }

        // A filter without dark-corner support turns the vignette off even when the capture asked
        // for it.
        boolean darkCornerEnable = captureParams.darkCornerEnabled;
        if (filterBean != null && !filterBean.isDarkCornerSupported()) {
            darkCornerEnable = false;
        }
        // The vignette is applied once, either before or after the filter. With no filterBean the
        // before branch is taken, and there applyDarkCorner returns without drawing.
        boolean beforeFilter = filterBean == null || filterBean.isDarkCornerBeforeFilter();
        if (beforeFilter) {
            applyDarkCorner(inputOutput, filterBean, darkCornerEnable);
        }
        if (filterEnable) {
            FilterProcessor2.apply(inputOutput, faceData, filterBean);
        }
        if (!beforeFilter) {
            applyDarkCorner(inputOutput, filterBean, darkCornerEnable);
        }
        if (null != callback) {
            callback.onProcessed(faceData, inputOutput);
        }
        PerfTracker.report(beautyLogId, PerfTracker.stop("beauty"));
        // Released after the callback, so the callback runs while beauty resources are still held.
        BeautyResourceManager.release();
    }

    /**
     * Apply all beauty filter on the inputOutput.
     */
    private void applyBeautify(@NonNull NativeBitmap inputOutput,
                               FaceData faceData) {
        // A new RtEffectRenderer is built from the presenter's context for each capture.
        BeautyProcessor.apply(inputOutput, faceData, new RtEffectRenderer(context));
    }

    /**
     * Draws nothing without a filter or when disabled. Filter id 0 uses fixed parameters; other
     * filters take the style name and alpha from their parsed config and load the style from
     * assets/style/.
     */
    private static void applyDarkCorner(@NonNull NativeBitmap inputOutput, FilterBean filterBean, boolean darkCornerEnable) {
        if (filterBean == null || !darkCornerEnable) {
            return;
        }
        if (filterBean.getFilterId() == 0) {
            //默认暗角
            DarkCornerProcessor.darkCorner(inputOutput, 1, 0.8f);
            return;
        }
        FilterData filterData = FilterDataHelper.parserFilterData(filterBean.getFilterConfigPath(), filterBean.getFilterAssetDir());
        DarkCornerProcessor.darkCorner(inputOutput, "assets/style/" + filterData.getDarkStyle(), filterData.getDarkAlpha());
    }

    /**
     * Only in one cameraMode, trims a fraction of the photo equal to how far previewHeight exceeds
     * i() minus the two dimension resources.
     */
    private void cropToPreview(@NonNull NativeBitmap inputOutput, int photoAngle) {
        if (cameraMode == MTCamera.d_2.e) {
            Resources resources = context.getResources();
            int topHeight = resources.getDimensionPixelOffset(R.dimen.camera_top_height);
            int bottomHeight = resources.getDimensionPixelOffset(R.dimen.camera_bottom_height);
            int visiblePreviewHeight = com.meitu.library.d.g.a_2.i() - bottomHeight - topHeight;
            // Divides before multiplying, in integers: a j() of 1080 gives 360 * 4 = 1440.
            int previewHeight = com.meitu.library.d.g.a_2.j() / 3 * 4;

            // For example, i() 1920 with top 200 and bottom 400 leaves 1320, so cutHeight is 120;
            // zero or a negative value means nothing is cut.
            int cutHeight = previewHeight - visiblePreviewHeight;
            if (cutHeight > 0) {
                Rect cutRect = new Rect();
                // The same fraction, cutHeight/previewHeight, is removed from an edge chosen by
                // photoAngle: 90 trims the left, 180 the top, 270 the right, and any other value
                // the bottom. For a 4000-row image at angle 0, 4000*120/1440 = 333 rows go from
                // the bottom.
                if (photoAngle == 90) {
                    int cutWidth = (int) (inputOutput.getWidth() * cutHeight / Float.valueOf(previewHeight));
                    cutRect.set(cutWidth, 0, inputOutput.getWidth(), inputOutput.getHeight());
                } else if (photoAngle == 180) {
                    int cutTop = (int) (inputOutput.getHeight() * cutHeight / Float.valueOf(previewHeight));
                    cutRect.set(0, cutTop, inputOutput.getWidth(), inputOutput.getHeight());
                } else if (photoAngle == 270) {
                    int cutWidth = (int) (inputOutput.getWidth() * cutHeight / Float.valueOf(previewHeight));
                    cutRect.set(0, 0, inputOutput.getWidth() - cutWidth, inputOutput.getHeight());
                } else {
                    int cutBottom = (int) (inputOutput.getHeight() * cutHeight / Float.valueOf(previewHeight));
                    cutRect.left = 0;
                    cutRect.top = 0;
                    cutRect.right = inputOutput.getWidth();
                    cutRect.bottom = inputOutput.getHeight() - cutBottom;
                }
                ImageEditProcessor.cut(inputOutput, cutRect);
            }
        }
    }

    /**
     * Logs one event for each beauty setting active in CameraPrefs at call time: smoothing above
     * 0, tone other than 0, and each enabled flag.
     */
    private void reportBeautyStats(Context context) {
        if (CameraPrefs.getSmoothLevel(context) > 0) {
            AnalyticsHelper.logEvent("camera_photo_taken_bm_smooth");
        }
        if (CameraPrefs.isBrightenEnabled(context)) {
            AnalyticsHelper.logEvent("camera_photo_taken_bm_brighten");
        }
        if (CameraPrefs.getToneValue(context) != 0) {
            AnalyticsHelper.logEvent("camera_photo_taken_bm_tone");
        }
        if (CameraPrefs.isDarkCircleEnabled(context)) {
            AnalyticsHelper.logEvent("camera_photo_taken_bm_dark_circle");
        }
        if (CameraPrefs.isWhitenEnabled(context)) {
            AnalyticsHelper.logEvent("camera_photo_taken_bm_whiten");
        }
    }

    private void onCaptureFinished(final CaptureParams captureParams) {
    }


}
