/*
 * Creates the two presenters for a PVCameraComponent, attaches the component as each presenter's
 * view, and stores them in its package-private fields. bindPresenter has to run before the
 * component's lifecycle methods, because onCreate and others call these presenters without null
 * checks.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment;

import com.android.component.mvp.presenter.binder.PresenterBinder;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.presenter.PVCameraPresenter;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.presenter.TakePhotoPresenter;

public final class PVCameraComponent$$PresenterBinder implements PresenterBinder<PVCameraComponent> {
    @Override
    public void bindPresenter(PVCameraComponent pVCameraComponent) {
        // Each call builds fresh presenters, which replace any earlier ones in the fields.
        TakePhotoPresenter takePhotoPresenter = new TakePhotoPresenter();
        takePhotoPresenter.attachView(pVCameraComponent);
        pVCameraComponent.mTakePhotoPresenter = takePhotoPresenter;
        PVCameraPresenter pVCameraPresenter = new PVCameraPresenter();
        pVCameraPresenter.attachView(pVCameraComponent);
        pVCameraComponent.mPVCameraPresenter = pVCameraPresenter;
    }
}
