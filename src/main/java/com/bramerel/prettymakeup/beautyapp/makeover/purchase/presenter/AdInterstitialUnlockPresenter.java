/*
 * Runs an ad-based unlock: show() checks the network and shows a progress view while no ad is
 * loaded. From STATE_IDLE or STATE_LOADED it ends by setting adState to STATE_FAILED, hiding the
 * progress and reporting onFinished. adState is shared with AdInterstitialLoadCallback, which sets
 * it from load results. Set the view and callback before show(), and call dismiss() when done to
 * unregister from the default EventBus.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter;

import android.app.Activity;
import android.content.Intent;

import com.makeup.library.common.util.LogUtil;
import com.makeup.library.common.util.ToastUtil;
import com.meitu.library.util.net.NetworkUtils;
import com.bramerel.prettymakeup.beautyapp.makeover.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

public class AdInterstitialUnlockPresenter implements UnLockContract.Presenter {
	private static final String LOG_TAG = "AdInterstitialPresentImpl";

	public static final int STATE_IDLE = 0;
	public static final int STATE_LOADED = 1;
	public static final int STATE_FAILED = -1;

	/**
	 * Package-private so AdInterstitialLoadCallback can write it; holds one of the three STATE_
	 * constants.
	 */
	int adState = STATE_IDLE;

	UnlockView unlockView;
	private PurchaseViewContract.UnLockLoadCallBack callback;
	private Activity activity;
	private boolean unlocked;

	public AdInterstitialUnlockPresenter(Activity activity) {
		this.activity = activity;
		// EventBus throws EventBusException for a class without subscriber methods; it is logged
		// so construction still succeeds.
		try {
			EventBus.getDefault().register(this);
		} catch (EventBusException e) {
			LogUtil.log(LOG_TAG, "register skipped: " + e.getMessage());
		}
	}

	@Override
	public void dismiss() {
		EventBus.getDefault().unregister(this);
	}

	@Override
	public boolean isReady() {
		return false;
	}

	@Override
	public void setCallback(PurchaseViewContract.UnLockLoadCallBack callback) {
		this.callback = callback;
	}

	@Override
	public void setUnlockView(UnlockView unlockView) {
		this.unlockView = unlockView;
	}

	@Override
	public void show() {
		LogUtil.log(LOG_TAG, "doUnlock...");
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			ToastUtil.show(activity, R.string.unable_network);
			return;
		}

		// isReady() is always false, so the progress view appears whenever adState is not
		// STATE_LOADED; unlockView is used without a null check here, so it must be set first.
		if (adState != STATE_LOADED && !isReady()) {
			LogUtil.log(LOG_TAG, "onShowProcessUnlock");
			unlockView.onShowProcessUnlock();
		}

		// Once adState is STATE_FAILED, each later show() with a callback reports onFinished here
		// and returns.
		if (adState == STATE_FAILED && callback != null) {
			callback.onFinished();
			return;
		}

		// showing the interstitial is disabled, so the ad always counts as failed
		if (false) {
			unlocked = true;
			if (unlockView != null) {
				unlockView.onHideProcessUnlock();
			}
		} else {
			// The first show() from IDLE also hides the progress view and reports onFinished.
			adState = STATE_FAILED;
			if (unlockView != null) {
				unlockView.onHideProcessUnlock();
			}
			if (callback != null) {
				callback.onFinished();
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}
}
