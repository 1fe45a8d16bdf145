// Stand-in for the component framework's BasePresenter: holds the view it is attached to (a component
// or activity) and that view's activity/context; the lifecycle calls are made by the view itself.
// findView/getView(Class) give the live component of the view's container that implements a behaviour.
package com.android.component.mvp.presenter.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.component.mvp.fragment.MTComponent;

public abstract class BasePresenter<V> {
    protected FragmentActivity activity;
    protected Context context;
    private V mView;

    public void attachView(V view) {
        mView = view;
        if (view instanceof Fragment) {
            activity = ((Fragment) view).getActivity();
            context = ((Fragment) view).getContext();
        } else if (view instanceof FragmentActivity) {
            activity = (FragmentActivity) view;
            context = activity;
        }
    }

    public V getView() {
        return mView;
    }

    public V getMvpView() {
        return mView;
    }

    public <T> T getView(Class<T> behavior) {
        return findView(behavior);
    }

    public <T> T findView(Class<T> behavior) {
        return mView instanceof MTComponent ? ((MTComponent) mView).findBehavior(behavior) : null;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }
}
