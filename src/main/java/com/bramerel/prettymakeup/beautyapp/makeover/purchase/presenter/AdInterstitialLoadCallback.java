/*
 * Receives the result of loading an interstitial ad and writes it back into the
 * AdInterstitialUnlockPresenter that owns it. Each result is applied inside AsyncRunner.run, where
 * it sets the presenter's adState and hides the unlock progress view. Only a failure also reports
 * onFinished to the callback.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter;

import com.makeup.library.common.util.LogUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.advert.AdActionListener;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.util.AsyncRunner;

class AdInterstitialLoadCallback implements AdActionListener {
	final AdInterstitialUnlockPresenter presenter;
	final PurchaseViewContract.UnLockLoadCallBack callback;

	AdInterstitialLoadCallback(AdInterstitialUnlockPresenter presenter, PurchaseViewContract.UnLockLoadCallBack callback) {
		this.presenter = presenter;
		this.callback = callback;
	}

	@Override
	public void onAdLoaded() {
		LogUtil.log("AdInterstitialPresentImpl", "loadAd4Succeed...");
		AsyncRunner.run(() -> {
			presenter.adState = AdInterstitialUnlockPresenter.STATE_LOADED;
			// The presenter's view may not have been set yet, so it is checked each time.
			if (presenter.unlockView != null) {
				presenter.unlockView.onHideProcessUnlock();
			}
		});
	}

	@Override
	public void onAdFailed(String error) {
		LogUtil.log("AdInterstitialPresentImpl", "loadAd4Failed... :" + error);
		AsyncRunner.run(() -> {
			presenter.adState = AdInterstitialUnlockPresenter.STATE_FAILED;
			if (presenter.unlockView != null) {
				presenter.unlockView.onHideProcessUnlock();
			}
			if (callback != null) {
				callback.onFinished();
			}
		});
	}
}
