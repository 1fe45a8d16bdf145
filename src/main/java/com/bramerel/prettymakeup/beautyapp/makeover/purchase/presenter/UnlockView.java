package com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter;

/**
 * The screen an unlock presenter reports to: progress while an unlock is under way, and
 * completion once the task (share or ad) is done.
 */
public interface UnlockView {
    void onShowProcessUnlock();

    void onHideProcessUnlock();

    void onComplete();
}
