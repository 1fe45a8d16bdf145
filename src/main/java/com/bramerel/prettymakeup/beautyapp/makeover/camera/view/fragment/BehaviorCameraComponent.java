/*
 * Abstract base fragment that, once the container has inflated, copies view references out of the
 * title and bottom components and resolves behavior interfaces by type, so subclasses can drive
 * them directly. It also closes the magic and filter panels on request. The copied fields are
 * valid only after onContainerInflated has run.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeup.library.common.ui.BaseFragment;
import com.meitu.library.camera.MTCamera;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.callback.CameraBottomView;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.callback.CameraFilterView;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.callback.CameraFlashView;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.callback.CameraMainView;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.callback.CameraTimingView;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.callback.CameraTipsView;

public abstract class BehaviorCameraComponent extends BaseFragment {

    /**
     * Views borrowed from CameraTitleComponent (top bar, back, switch, more) and
     * CameraBottomComponent (shutter, bottom bar, filter, magic). They stay null until
     * onContainerInflated runs.
     */
    LinearLayout mRlTop;
    ConstraintLayout mRlBottom;
    ImageView mIvTakePicture;
    ImageView mBackButton;
    ImageView mCameraSwitch;
    ImageView mIvFilter;
    ImageView mMagicImageView;
    ImageView mCameraMore;

    /**
     * Resolved by interface type. Field names differ from their types: mCameraTitleBehavior holds
     * a CameraFlashView, for example.
     */
    protected CameraFilterView mainCameraBehavior;
    protected CameraTipsView mCameraTipsBehavior;
    protected CameraMainView mPVCameraBehavior;
    protected CameraFlashView mCameraTitleBehavior;
    protected CameraBottomView mCameraBottomBehavior;
    protected CameraTimingView mCameraCenterBehavior;
    protected CameraTipsComponent mCameraTipsComponent;

    /**
     * Looked up lazily by hideMagicComponent and kept once found. A null result is looked up again
     * on the next call.
     */
    protected MagicFragment magicFragment;

    @Override
    public void onContainerInflated() {
        super.onContainerInflated();
        // Both sibling components must already be attached with their views bound, because their
        // fields are read directly.
        CameraTitleComponent cameraTitleComponent = getComponent(CameraTitleComponent.class);
        mRlTop = cameraTitleComponent.mRlTop;
        mBackButton = cameraTitleComponent.mBackButton;
        mCameraSwitch = cameraTitleComponent.mCameraSwitch;
        mCameraMore = cameraTitleComponent.mCameraMore;
        CameraBottomComponent cameraBottomComponent = getComponent(CameraBottomComponent.class);
        mIvTakePicture = cameraBottomComponent.mIvTakePicture;
        mRlBottom = cameraBottomComponent.mRlBottom;
        mIvFilter = cameraBottomComponent.mIvFilter;
        mMagicImageView = cameraBottomComponent.mMagicImageView;
        mainCameraBehavior = findBehavior(CameraFilterView.class);
        mCameraTipsBehavior = findBehavior(CameraTipsView.class);
        mPVCameraBehavior = findBehavior(CameraMainView.class);
        mCameraTitleBehavior = findBehavior(CameraFlashView.class);
        mCameraBottomBehavior = findBehavior(CameraBottomView.class);
        mCameraCenterBehavior = findBehavior(CameraTimingView.class);
        mCameraTipsComponent = getComponent(CameraTipsComponent.class);
    }

    @Override
    protected void initMembers() {

    }

    /**
     * Does nothing when no CameraFilterView behavior was resolved.
     */
    protected void hideFilterComponent() {
        if (mainCameraBehavior != null) {
            mainCameraBehavior.hideFilterFragment();
        }
    }

    /**
     * Returns true only if the magic panel was visible and is now hidden, so callers can tell
     * whether anything was closed.
     */
    public boolean hideMagicComponent() {
        if (magicFragment == null) {
            magicFragment = getComponent(MagicFragment.class);
        }
        if (magicFragment != null && magicFragment.isVisible()) {
            magicFragment.hideSelf();
            // Resets the magic button icon. When the photo ratio equals MTCamera.d_2.a, it gets
            // the light icon and the bottom bar switches via changeToLight. Any other ratio gets
            // the normal icon.
            if (mCameraBottomBehavior.getCurrentPhotoRatio() == MTCamera.d_2.a) {
                mMagicImageView.setImageResource(R.drawable.ic_magic_light);
                mCameraBottomBehavior.changeToLight();
            } else {
                mMagicImageView.setImageResource(R.drawable.ic_camera_beauty_magic_normal);
            }
            return true;
        }
        return false;
    }

}
