package com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter;

import android.content.Intent;

/**
 * Contract implemented by the unlock presenters, such as sharing and rewarded ads.
 */
public interface PurchaseViewContract {

    interface Presenter {
        void show();

        boolean isReady();

        void setUnlockView(UnlockView unlockView);

        void setCallback(UnLockLoadCallBack callback);

        void dismiss();

        void onActivityResult(int requestCode, int resultCode, Intent data);

        /**
         * Callers release a presenter they drop; the implementers name this dismiss().
         */
        default void release() {
            dismiss();
        }
    }

    /**
     * Single-method callback handed to presenters through setCallback.
     */
    interface UnLockLoadCallBack {
        void onFinished();
    }

    /**
     * The callback the edit screens hand to setCallback.
     */
    interface Callback extends UnLockLoadCallBack {
    }
}
