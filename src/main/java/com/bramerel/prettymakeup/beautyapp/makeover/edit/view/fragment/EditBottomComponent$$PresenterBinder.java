/*
 * Creates an EditBottomPresenter for an EditBottomComponent, binds the component to it as the
 * presenter's view, and stores the presenter in the component's package-visible mPresenter field.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment;

import com.android.component.mvp.presenter.binder.PresenterBinder;
import com.bramerel.prettymakeup.beautyapp.makeover.mvp.presenter.EditBottomPresenter;

public final class EditBottomComponent$$PresenterBinder implements PresenterBinder<EditBottomComponent> {
    @Override
    public void bindPresenter(EditBottomComponent viewHost) {
        EditBottomPresenter presenter = new EditBottomPresenter();
        presenter.bindView(viewHost);
        viewHost.mPresenter = presenter;
    }
}
