// Stand-in for the component framework's MvpPresenter: holds the view it is attached to and that
// view's activity (mActivity); the view calls onDestroy when it goes.
package com.android.component.mvp.mvp.presenter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public abstract class MvpPresenter<V> {
    protected FragmentActivity mActivity;
    private V mView;

    public void attachView(V view) {
        mView = view;
        if (view instanceof Fragment) {
            mActivity = ((Fragment) view).getActivity();
        } else if (view instanceof FragmentActivity) {
            mActivity = (FragmentActivity) view;
        }
    }

    public V getView() {
        return mView;
    }

    public void onDestroy() {
    }
}
