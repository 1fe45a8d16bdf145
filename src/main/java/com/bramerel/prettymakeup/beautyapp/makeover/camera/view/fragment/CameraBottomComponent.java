/*
 * Runs the camera's bottom bar and the capture flow. A shutter press goes through
 * setStartTakePhoto, which asks the title component for the timer and either starts the center
 * behavior's countdown or calls takePicture. takePicture locks the shutter, plays the optional
 * sound and asks the main behavior to capture. Results come back as EventBus events on the main
 * thread: a CameraResult with a picture and bitmap stores the bitmap, tells the presenter and
 * replaces check-photo with a new one, and every CameraResult unlocks the shutter. The ratio
 * loaded from preferences picks a light or dark bar.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment;

import android.media.MediaActionSound;
import android.os.Bundle;
import android.view.View;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.data.PictureEntity;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.presenter.CameraBottomPresenter;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.model.CameraMessage;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.model.CameraResult;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.ActivityStateUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.ImageSizeHelper;
import com.android.component.mvp.fragment.container.AbstractComponentContainer;
import com.makeup.library.common.util.ToastUtil;
import com.meitu.core.types.NativeBitmap;
import com.meitu.library.camera.MTCamera;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The camera's bottom bar: shutter (through the self-timer when one is set), filter panel and
 * beauty-magic panel. It receives the capture results and opens check-photo with a new picture.
 */
public class CameraBottomComponent extends BehaviorCameraComponent implements
        com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.callback.CameraBottomView,
        com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.mvpview.CameraBottomView,
        View.OnClickListener {

    /**
     * Set by CameraBottomComponent$$PresenterBinder; null until that runs.
     */
    CameraBottomPresenter mPresenter;
    /**
     * Bitmap of the last result that had a picture; kept until the next such result.
     */
    private NativeBitmap mResultBitmap;
    /**
     * True from takePicture until onTakePictureFinish; a second shot is refused in between.
     */
    private boolean mIsTakingPicture;
    private MTCamera.c_2 mCurrentPhotoRatio;
    /**
     * Made on the first shot taken with sound on, and released in onDestroy.
     */
    private MediaActionSound mShutterSound;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_camera_bottom_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; the two @Subscribe methods get events only in
        // between.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mShutterSound != null) {
            mShutterSound.release();
        }
    }

    @Override
    protected void initMembers() {
        mRlBottom = findViewById(R.id.rl_camera_bottom);
        mIvTakePicture = findViewById(R.id.iv_take_picture);
        mIvFilter = findViewById(R.id.iv_btn_camera_filter);
        mMagicImageView = findViewById(R.id.iv_btn_camera_magic);
    }

    @Override
    protected void initWidgets() {
        mIvTakePicture.setOnClickListener(this);
        mIvFilter.setOnClickListener(this);
        mMagicImageView.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle arguments, Bundle savedInstanceState) {
        // The same stored ratio the camera presenter opens with.
        String ratio = ActivityStateUtil.getString(mActivity, "CAMERA_ASPECTRATIO", "[AspectRatio 4:3]");
        // Any other stored string, the default included, maps to d_2.e; "[Full Screen]" gives
        // d_2.a and so the light bar.
        mCurrentPhotoRatio = "[AspectRatio 1:1]".equals(ratio) ? MTCamera.d_2.f
                : "[Full Screen]".equals(ratio) ? MTCamera.d_2.a : MTCamera.d_2.e;
        changePhotoRatioUI();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_take_picture) {
            setStartTakePhoto();
        } else if (id == R.id.iv_btn_camera_filter) {
            // The magic panel is hidden first, so the two panels are not shown together.
            hideMagicComponent();
            if (mainCameraBehavior != null) {
                mainCameraBehavior.showFilterFragment();
            }
        } else if (id == R.id.iv_btn_camera_magic) {
            hideFilterComponent();
            showMagicComponent();
        }
    }

    private void showMagicComponent() {
        MagicFragment magic = getComponent(MagicFragment.class);
        // First use adds the panel; later it is shown again if hidden, and left as is if already
        // visible.
        if (magic == null) {
            getContainer().addComponent(MagicFragment.class);
        } else if (magic.isHidden()) {
            magic.getParentFragmentManager().beginTransaction().show(magic).commitAllowingStateLoss();
        }
        // An open panel always gets the dark bar, whatever the ratio.
        changeToDark();
        mMagicImageView.setSelected(true);
    }

    /** Shutter, camera key or volume key: counts down when a timer is set, else shoots. */
    public void setStartTakePhoto() {
        // A countdown already running swallows the press, so repeated presses don't restart it.
        if (mCameraCenterBehavior != null && mCameraCenterBehavior.isStartTiming()) {
            return;
        }
        CameraTitleComponent title = getComponent(CameraTitleComponent.class);
        // Without a title component the timer counts as 0, so the press shoots at once.
        int seconds = title == null ? 0 : title.getTimerSeconds();
        // A 3 s timer with a center behavior starts a 3-second countdown; with no center behavior
        // the photo is taken at once.
        if (seconds > 0 && mCameraCenterBehavior != null) {
            mCameraCenterBehavior.startTimingTakingPicture(seconds);
        } else {
            takePicture();
        }
    }

    @Override
    public void takePicture() {
        // Presses while a capture is in flight, or with no main behavior, are ignored and leave
        // the flags as they are.
        if (mIsTakingPicture || mainCameraBehavior == null) {
            return;
        }
        mIsTakingPicture = true;
        // The button stays disabled until onTakePictureFinish, which the CameraResult handler
        // calls.
        mIvTakePicture.setEnabled(false);
        if (ImageSizeHelper.isShutterSoundEnabled(mActivity)) {
            if (mShutterSound == null) {
                mShutterSound = new MediaActionSound();
            }
            mShutterSound.play(MediaActionSound.SHUTTER_CLICK);
        }
        mainCameraBehavior.takePicture();
    }

    @Override
    public boolean isTakingPicture() {
        return mIsTakingPicture;
    }

    @Override
    public void onTakePictureFinish() {
        mIsTakingPicture = false;
        if (mIvTakePicture != null) {
            mIvTakePicture.setEnabled(true);
        }
    }

    @Override
    public void changeToDark() {
        mRlBottom.setBackgroundColor(getResources().getColor(R.color.camera_common_bg));
        mIvFilter.setImageResource(R.drawable.ic_camera_filter);
        mMagicImageView.setImageResource(R.drawable.ic_camera_beauty_magic_normal);
    }

    @Override
    public void changeToLight() {
        mRlBottom.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mIvFilter.setImageResource(R.drawable.ic_filters_light);
        mMagicImageView.setImageResource(R.drawable.ic_magic_light);
    }

    /** Full screen puts the bar over the preview (light); the other ratios give it its own area. */
    @Override
    public void changePhotoRatioUI() {
        if (mCurrentPhotoRatio == MTCamera.d_2.a) {
            changeToLight();
        } else {
            changeToDark();
        }
    }

    @Override
    public void setCurrentPhotoRatio(MTCamera.c_2 ratio) {
        mCurrentPhotoRatio = ratio;
    }

    @Override
    public MTCamera.c_2 getCurrentPhotoRatio() {
        return mCurrentPhotoRatio;
    }

    @Override
    public NativeBitmap getResultBitmap() {
        return mResultBitmap;
    }

    @Override
    public boolean isCameraFront() {
        return mPVCameraBehavior != null && mPVCameraBehavior.isFrontCamera();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CameraMessage message) {
        // TYPE_TEXT shows the capture-failed toast and TYPE_ALERT the save-success toast; other
        // codes do nothing.
        if (message.getCode() == CameraMessage.TYPE_TEXT) {
            ToastUtil.show(mActivity, R.string.camera_capture_failed);
        } else if (message.getCode() == CameraMessage.TYPE_ALERT) {
            ToastUtil.show(mActivity, R.string.save_success);
        }
    }

    /**
     * A result with a picture opens check-photo on it (a new check-photo each time); an empty one
     * (auto save, or a failed crop) only frees the shutter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CameraResult result) {
        // Both the picture and the bitmap are needed; either one null counts as an empty result.
        if (result.getPicture() != null && result.getBitmap() != null) {
            mResultBitmap = result.getBitmap();
            // The presenter hears of the shot only when a filter bean is known; check-photo opens
            // either way.
            if (mainCameraBehavior != null && mainCameraBehavior.getCurrentFlterBean() != null) {
                mPresenter.onPhotoTaken(mainCameraBehavior.getCurrentFlterBean());
            }
            showCheckPhoto(result.getPicture());
        }
        // Runs for every result, empty or not, so the shutter is never left locked once a result
        // arrives.
        onTakePictureFinish();
    }

    private void showCheckPhoto(PictureEntity picture) {
        AbstractComponentContainer<?> container = getContainer();
        // An existing check-photo is removed first, so the one added below is built with this
        // picture's arguments.
        if (container.getComponent(CheckPhotoComponent.class) != null) {
            container.removeComponent(CheckPhotoComponent.class);
        }
        Bundle args = new Bundle();
        args.putSerializable(CheckPhotoComponent.EXTRA_PICTURE_ENTITY, picture);
        container.addComponent(CheckPhotoComponent.class, args);
    }
}
