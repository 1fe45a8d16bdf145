/*
 * Unlocks content once the user shares a fixed link and message to one of four social apps.
 * shareTo checks the activity and network, dispatches on the tapped view id to the matching
 * ShareHelper call, and logs an analytics event. Each share callback's onSuccess schedules the
 * unlock view's onComplete one second later. Apart from setUnlockView the Presenter methods are
 * empty, and isReady always returns true, so nothing has to load before use.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter;

import android.app.Activity;
import android.content.Intent;

import com.makeup.library.common.util.ToastUtil;
import com.meitu.library.util.net.NetworkUtils;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.util.AsyncRunner;

import com.bramerel.prettymakeup.beautyapp.makeover.analytics.tracking.event.core.AnalyticsHelper;
import lib.core.module.share.ShareHelper;

public class SharePresenterImpl implements PurchaseViewContract.Presenter {
    private static final String SHARE_TAG = "SharePresenterImpl";
    /**
     * Used for toasts, resource strings and every share call; when it is null, shareTo returns at
     * once and does nothing.
     */
    private Activity activity;
    private UnlockView unlockView;

    public SharePresenterImpl(Activity activity) {
        this.activity = activity;
    }

    /**
     * The null check runs when the delayed task fires, 1000 ms after a successful share, so a view
     * cleared or replaced in that second is respected.
     */
    private void unlockAfterDelay() {
        AsyncRunner.postDelayed(() -> {
            if (unlockView != null) {
                unlockView.onComplete();
            }
        }, 1000L);
    }

    @Override
    public void setUnlockView(UnlockView unlockView) {
        this.unlockView = unlockView;
    }

    @Override
    public void show() {
    }

    @Override
    public void setCallback(PurchaseViewContract.UnLockLoadCallBack callback) {
    }

    @Override
    public void dismiss() {
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }


    /**
     * viewId is the id of the tapped share button; only the four share ids below do anything.
     */
    public void shareTo(int viewId) {
        if (activity == null) {
            return;
        }
        // Without a network the method stops after a toast, so no share starts and no analytics
        // event is logged.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtil.showRes(activity, R.string.unable_network);
            return;
        }

        switch (viewId) {
            case R.id.purchase_share_facebook://分享到facebook
                // A missing Facebook app only adds a toast; the share call below still runs either
                // way.
                if (!ShareHelper.isFacebookInstalled(activity)) {
                    // The not-installed text is a format string filled in with the localised app
                    // name.
                    ToastUtil.showText(activity, String.format(activity.getResources().getString(R.string.share_app_not_installed), activity.getResources().getString(R.string.facebook)));
                }
                ShareHelper.shareToFacebook(
                        activity,
                        activity.getString(R.string.unlock_share_url_en),
                        activity.getString(R.string.share_to_unlock_message),
                        new ShareHelper.ShareCallback() {
                            @Override
                            public void onError(String msg) {
                                // For Facebook, the error text that ShareHelper supplies is shown
                                // as is.
                                ToastUtil.showText(activity, msg);
                            }

                            @Override
                            public void onSuccess() {
                                unlockAfterDelay();
                            }
                        });
                // The event is logged whenever this branch runs, whatever the share's later
                // outcome.
                AnalyticsHelper.logEvent("Share_to_unlock_share", "platform", "facebook");
                break;
            case R.id.purchase_share_twitter://分享到Twitter
                ShareHelper.shareToTwitter(activity,
                        activity.getString(R.string.unlock_share_url_en),
                        activity.getString(R.string.share_to_unlock_message),
                        new ShareHelper.ShareCallback() {
                            @Override
                            public void onError(String msg) {
                                // For Twitter, any error is shown as the not-installed message,
                                // and the text ShareHelper passes is ignored.
                                ToastUtil.showText(activity, String.format(activity.getResources().getString(R.string.share_app_not_installed), activity.getResources().getString(R.string.twitter)));
                            }

                            @Override
                            public void onSuccess() {
                                unlockAfterDelay();
                            }
                        });
                AnalyticsHelper.logEvent("Share_to_unlock_share", "platform", "twitter");
                break;
            case R.id.purchase_share_instagram://分享到Instagram
                ShareHelper.shareToInstagram(activity,
                        activity.getString(R.string.unlock_share_url_en),
                        activity.getString(R.string.share_to_unlock_message),
                        new ShareHelper.ShareCallback() {
                            @Override
                            public void onError(String msg) {
                                // Instagram follows the Twitter rule: every error becomes the
                                // app-not-installed message.
                                ToastUtil.showText(activity, String.format(activity.getResources().getString(R.string.share_app_not_installed), activity.getResources().getString(R.string.instagram)));
                            }

                            @Override
                            public void onSuccess() {
                                unlockAfterDelay();
                            }
                        });
                AnalyticsHelper.logEvent("Share_to_unlock_share", "platform", "instagram");
                break;
            case R.id.purchase_share_whatsapp://分享到whatsapp
                ShareHelper.shareToWhatsapp(activity,
                        activity.getString(R.string.unlock_share_url_en),
                        activity.getString(R.string.share_to_unlock_message),
                        new ShareHelper.ShareCallback() {
                            @Override
                            public void onError(String msg) {
                                // WhatsApp errors are likewise replaced by the app-not-installed
                                // message.
                                ToastUtil.showText(activity, String.format(activity.getResources().getString(R.string.share_app_not_installed), activity.getResources().getString(R.string.whatsapp)));
                            }

                            @Override
                            public void onSuccess() {
                                unlockAfterDelay();
                            }
                        });
                AnalyticsHelper.logEvent("Share_to_unlock_share", "platform", "whatsapp");
                break;
            // Any other view id shares nothing and logs no event.
            default:
                break;
        }
    }
}
