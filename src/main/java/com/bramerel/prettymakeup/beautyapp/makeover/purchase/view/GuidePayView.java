package com.bramerel.prettymakeup.beautyapp.makeover.purchase.view;

import com.android.component.mvp.mvp.view.MvpView;

/**
 * The new-user pay content, as its presenter sees it: a loading state while the store answers,
 * then the yearly plan's price.
 */
public interface GuidePayView extends MvpView {
    void showLoading(Boolean show);

    void showPrice(String price);
}
