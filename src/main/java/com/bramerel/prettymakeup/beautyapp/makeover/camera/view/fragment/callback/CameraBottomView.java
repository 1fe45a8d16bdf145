package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.callback;

/**
 * The camera's bottom bar as the other components see it: the shutter and the photo ratio and
 * light/dark state of the bar (see CameraPhotoView).
 */
public interface CameraBottomView extends CameraPhotoView {
}
