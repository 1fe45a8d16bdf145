// Stand-in for the component framework's PresenterBinder: the generated <Class>$$PresenterBinder
// classes implement it to make a host's presenter(s), attach the host as their view and store them.
package com.android.component.mvp.presenter.binder;

public interface PresenterBinder<T> {
    void bindPresenter(T target);
}
