/*
 * Presenter tied to an activity and an optional unlock view, whose inner listener reacts when an
 * ad finishes loading. isReady reports false, and apart from setUnlockView the Presenter methods
 * do nothing. The listener's ready handler therefore only hides the unlock progress, logs, and
 * consumes a pending show.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter;

import android.app.Activity;
import android.content.Intent;

import com.makeup.library.common.util.DebugUtil;
import com.makeup.library.common.util.LogUtil;

/**
 * 控制广告的展示
 */
public class UnityAdsPresenter implements PurchaseViewContract.Presenter {

    private Activity activity;
    private UnlockView unlockView;
    private PurchaseViewContract.UnLockLoadCallBack callback;
    private boolean loaded;
    /**
     * Marks a show request waiting for the ad to load; the ready handler reads and clears it.
     */
    private boolean pendingShow;
    private final UnityAdsListener listener = new UnityAdsListener();

    public UnityAdsPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    /**
     * Binds the unlock view at construction instead of waiting for setUnlockView.
     */
    public UnityAdsPresenter(Activity activity, UnlockView unlockView) {
        this.activity = activity;
        this.unlockView = unlockView;
    }

    @Override
    public void setUnlockView(UnlockView unlockView) {
        this.unlockView = unlockView;
    }

    @Override
    public void show() {
    }

    private class UnityAdsListener {
        public void onUnityAdsReady(String s) {
            if (unlockView != null) {
                // The unlock progress is hidden on every ready notice, whether or not a show is
                // pending.
                unlockView.onHideProcessUnlock();
            }
            String log = "onUnityAdsReady: " + s;
            DebugUtil.show("Unity 广告已经加载成功");
            LogUtil.e("RewardedVideo", "Unity 广告已经加载成功");
            // The flag is cleared before show() runs, so a repeated ready notice does not show a
            // second time.
            if (pendingShow) {
                pendingShow = false;
                UnityAdsPresenter.this.show();
            }
        }

        public void onUnityAdsStart(String s) {
        }
    }

    @Override
    public void setCallback(PurchaseViewContract.UnLockLoadCallBack callback) {
    }

    @Override
    public void dismiss() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
