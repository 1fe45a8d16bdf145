package com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter;

/**
 * The rewarded-ad presenters' form of the unlock contract. It is the same presenter as
 * PurchaseViewContract.Presenter, with the ad presenters' own step names joined to it.
 */
public interface UnLockContract {

    interface Presenter extends PurchaseViewContract.Presenter {
        default void init(LoadCallBack loadCallBack) {
        }

        default void setView(UnlockView view) {
        }

        default void doUnlock() {
        }

        default void onDestory() {
        }

        @Override
        default void show() {
            doUnlock();
        }

        @Override
        default void setUnlockView(UnlockView unlockView) {
            setView(unlockView);
        }

        @Override
        default void setCallback(PurchaseViewContract.UnLockLoadCallBack callback) {
            init(callback == null ? null : callback::onFinished);
        }

        @Override
        default void dismiss() {
            onDestory();
        }
    }

    interface LoadCallBack extends PurchaseViewContract.UnLockLoadCallBack {
    }
}
