package com.bramerel.prettymakeup.beautyapp.makeover.common;

import android.os.Bundle;

import com.android.component.mvp.fragment.container.AbstractComponentContainer;
import com.makeup.library.common.ui.BaseFragmentActivity;

/**
 * A plain page with a title: shows getRootViewRes() titled getActivityLabel(), then lets the page set
 * up its views (initView) and their listeners (initEvent).
 */
public abstract class BaseToolBarActivity extends BaseFragmentActivity<AbstractComponentContainer<?>> {

    protected abstract int getRootViewRes();

    protected abstract int getActivityLabel();

    protected void initView() {
    }

    protected void initEvent() {
    }

    @Override
    protected int getLayoutRes() {
        return getRootViewRes();
    }

    @Override
    protected void initWidgets() {
        setTitle(getActivityLabel());
        initView();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initEvent();
    }
}
