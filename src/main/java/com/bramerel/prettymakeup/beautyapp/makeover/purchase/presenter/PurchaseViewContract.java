package com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter;

import android.content.Intent;

/**
 * Contract implemented by the unlock presenters, such as sharing and rewarded ads.
 */
public interface PurchaseViewContract {

    interface UnLockContractPresenter {
        void show();

        boolean isReady();

        void setUnlockView(UnlockView unlockView);

        void setCallback(UnLockLoadCallBack callback);

        void dismiss();

        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * Single-method callback handed to presenters through setCallback.
     */
    interface UnLockLoadCallBack {
        void onFinished();
    }
}
