/*
 * Forwards touch-down events to PVCameraPresenter.onTouch and both horizontal fling directions to
 * the presenter's CameraFilterView, leaving each return value to the a_2 superclass. With a null
 * presenter or a null zoomer nothing is forwarded, but the superclass handling still runs.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.preview.effects;

import android.view.MotionEvent;

import com.meitu.library.camera.h.a_2;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.callback.CameraFilterView;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.presenter.PVCameraPresenter;

public class PreviewZoomGestureListener extends a_2 {
    private static final String TAG = "PVCameraZoomer";
    private PVCameraPresenter presenter;

    public PreviewZoomGestureListener(PVCameraPresenter presenter,
                                      a_2.a_3 listener, boolean longpress) {
        super(listener, longpress);
        this.presenter = presenter;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        if (presenter != null) {
            presenter.onTouch(e);
        }
        return super.onDown(e);
    }

    @Override
    public boolean onFlingFromLeftToRight(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        dispatchFling(e1, e2);
        return super.onFlingFromLeftToRight(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onFlingFromRightToLeft(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        dispatchFling(e1, e2);
        return super.onFlingFromRightToLeft(e1, e2, velocityX, velocityY);
    }

    /**
     * Both fling directions share this path and pass no direction, so handleFlingTouchEvent gets
     * only the two events to tell them apart by.
     */
    private void dispatchFling(MotionEvent e1, MotionEvent e2) {
        if (presenter != null) {
            CameraFilterView zoomer = presenter.getZoomer();
            if (null != zoomer) {
                zoomer.handleFlingTouchEvent(e1, e2);
            }
        }
    }
}
