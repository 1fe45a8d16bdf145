/*
 * Builds the app's settings and about screen and keeps it in step with the user's purchase state.
 * onAttach stores the host activity and registers with EventBus before onViewCreated runs, because
 * nearly every helper reads that stored activity. onViewCreated wires every tappable row to the
 * single onClick dispatcher and sets the first visibility of the subscription banner, the no-ads
 * button and the membership date from PurchaseRules. Later purchase, red-dot and membership events
 * arrive on the main thread and re-run the same update helpers. A restore tap sets
 * restoreRequested before querying PurchaseManager, and only the next onGoodsLoaded or onStatus
 * callback consumes that flag.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.makeup.library.common.util.AppUtil;
import com.makeup.library.common.util.ClickUtils;
import com.makeup.library.common.util.DebugUtil;
import com.makeup.library.common.util.LanguageUtil;
import com.makeup.library.common.util.LogUtil;
import com.makeup.library.common.util.ToastUtil;
import com.makeup.library.common.util.ViewUtils;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.advert.RemoveAdDialog;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.IapConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.ImageSizeHelper;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.PrefsStore;
import com.bramerel.prettymakeup.beautyapp.makeover.common.reddot.RedDot;
import com.bramerel.prettymakeup.beautyapp.makeover.common.reddot.RedDotManager;
import com.bramerel.prettymakeup.beautyapp.makeover.common.ui.dialogs.LanguagePopupWindow;
import com.bramerel.prettymakeup.beautyapp.makeover.common.ui.dialogs.SupportLinkKt;
import com.bramerel.prettymakeup.beautyapp.makeover.common.ui.dialogs.VipLauncherDialog;
import com.bramerel.prettymakeup.beautyapp.makeover.common.ui.widget.MaterialCheckBox;
import com.bramerel.prettymakeup.beautyapp.makeover.common.ui.widget.PictureQualityPicker;
import com.bramerel.prettymakeup.beautyapp.makeover.common.util.ActivityNavigator;
import com.bramerel.prettymakeup.beautyapp.makeover.common.util.TimeUtils;
import com.bramerel.prettymakeup.beautyapp.makeover.common.util.ViewUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.util.AsyncRunner;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.MakeupEditActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.MakeupVideoHelpActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.ConfirmDialog;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.ConfirmDialogBuilder;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.callback.PurchaseCallback;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.callback.PurchaseResultListener;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseHelper;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseInfo;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.MembershipExpireHelper;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseManager;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseRestoreManager;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseRules;
import com.bramerel.prettymakeup.beautyapp.makeover.test.TestFunctionFragment;

import java.util.List;

import com.bramerel.prettymakeup.beautyapp.makeover.analytics.tracking.event.core.AnalyticsHelper;

/**
 * Settings fragment that is its own click listener for every wired view and the
 * PurchaseResultListener for restore queries; the lint suppression covers the anonymous Handler
 * field below.
 */
@SuppressLint("HandlerLeak")
public class AboutFragment extends Fragment implements View.OnClickListener, PurchaseResultListener {

    private static final String TAG = "AboutFragment";

    /**
     * Request codes matched in onRequestPermissionsResult; each one picks what happens after a
     * grant or a denial.
     */
    private static final int REQUEST_CODE_CAMERA = 1;
    private static final int REQUEST_CODE_STORAGE = 2;
    private static final int REQUEST_CODE_WRITE_SETTINGS = 3;
    /**
     * The what value handleMessage reacts to; any other value falls through to the default branch
     * and does nothing.
     */
    private static final int MSG_SHOW_TEST_INPUT = 5;
    /**
     * Set in onAttach and read by most helpers below, so none of them should run before the
     * fragment is attached.
     */
    private Activity activity;
    /**
     * Kept after the first failed restore so later failures show this same dialog again instead of
     * stacking new ones.
     */
    private ConfirmDialogBuilder restoreDialog;
    /**
     * Reused by showToast so a new message replaces the text of the visible toast rather than
     * queueing another.
     */
    private Toast toast;
    private TextView pictureQualityText;
    private Button noAdsButton;
    private PictureQualityPicker qualityPicker;

    private SwitchCompat vipIconSwitch;
    /**
     * Cached launcher-icon state, read in onViewCreated and toggleVipIcon; the non-purchased click
     * path resets the switch to this value when its dialog closes.
     */
    private boolean vipIconEnabled = false;

    private EditText testIdInput;
    private TextView languageText;

    private TextView changeAppIconText;

    /**
     * Created in onViewCreated; handleMessage dereferences it, so the message must not be handled
     * before the view exists.
     */
    private AlertDialog testIdDialog;

    /**
     * A Handler with no explicit looper binds to the looper of the thread that builds this
     * fragment. On MSG_SHOW_TEST_INPUT it builds a new single-line EditText and places it in
     * testIdDialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SHOW_TEST_INPUT:
                    // Skipped while the dialog is visible, so a repeated message does not swap the
                    // view out from under the user.
                    if (!testIdDialog.isShowing()) {
                        testIdInput = new EditText(getContext());
                        testIdInput.setHint(getContext().getResources().getString(R.string.test_id));
                        testIdInput.setTextColor(getContext().getResources().getColor(android.R.color.black));
                        testIdInput.setImeOptions(EditorInfo.IME_ACTION_GO);
                        testIdInput.setSingleLine(true);
                        testIdInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                            @Override
                            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                // GO closes the dialog and consumes the action; other actions
                                // return false so the default editor handling still runs.
                                if (actionId == EditorInfo.IME_ACTION_GO) {
                                    if (testIdDialog.isShowing()) {
                                        testIdDialog.dismiss();
                                    }
                                    return true;
                                }
                                return false;
                            }
                        });
                        testIdDialog.setView(testIdInput);
                        testIdDialog.show();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Visibility is recomputed from the same two conditions in onViewCreated and in the RedDot
     * event handler.
     */
    View pictureQualityRedDot;
    RelativeLayout changeAppIconLayout;


    /**
     * Public; found in initSubscriptionViews just before the fragment itself is passed to
     * AboutLinksKt.initCancelBtn.
     */
    public Button cancelSubscriptionButton;
    private View manageSubscriptionButton;

    private TextView bannerDescText;
    private TextView bannerDateText;
    private TextView subscriptionDateText;
    private Button subscriptionButton;
    private LinearLayout membershipLayout;
    private View subscriptionLayout;
    private MaterialCheckBox savePhotoCheckBox;
    private LanguagePopupWindow languageDialog;
    /**
     * True only between a Restore tap and the next onGoodsLoaded or onStatus call; it makes
     * purchase callbacks from queries not started here get ignored.
     */
    private boolean restoreRequested;

    /**
     * Counts empty restore results across taps in this fragment: the first one shows a tip, the
     * second and later ones hand off to restorePurchases.
     */
    private int restoreAttempts;
    /**
     * Both set in onActivityCreated; the listener is registered for the accelerometer in onResume
     * and removed in onPause, so it is only attached while the screen is in the foreground.
     */
    private SensorManager sensorManager;
    private Vibrator vibrator;
    private SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {

        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    /**
     * Reads the current icon state, flips the switch ahead of time, then asks for confirmation
     * with a dialog whose texts depend on that state. Confirming swaps which of the two launcher
     * components is enabled and re-reads the real state into the switch. Cancel and dismiss put
     * the switch back. Example: icon enabled, the switch shows off while the dialog is open, and
     * cancel sets it back to on.
     */
    private void toggleVipIcon() {
        vipIconEnabled = ViewUtil.isVipIconEnabled(activity);
        // Shows the requested new position while the dialog is open; every outcome of the dialog
        // then overwrites it.
        vipIconSwitch.setChecked(!vipIconEnabled);
        if (ViewUtil.isVipIconEnabled(activity)) {
            ConfirmDialogBuilder.with(activity)
                    .setMessage(R.string.switch_vip_icon_alert_content)
                    .setTitle(R.string.switch_off_vip_icon_alert_content)
                    .setNegativeText(R.string.switch_off_vip_icon_alert_cancel_btn)
                    .setPositiveText(R.string.switch_off_vip_icon_alert_continue_btn)
                    .setOnPositiveClickListener((ConfirmDialogBuilder.MyLookUpdateListener) v -> {
                        // The component being turned off is disabled first and the other one
                        // enabled second; if either step throws, the catch re-enables the first
                        // one.
                        try {
                            ViewUtil.disableComponent(activity, "com.bramerel.prettymakeup.beautyapp.makeover.common.MakeupStartupActivity$VIP");
                            ViewUtil.enableComponent(activity, "com.bramerel.prettymakeup.beautyapp.makeover.common.MakeupStartupActivity");
                            vipIconSwitch.setChecked(ViewUtil.isVipIconEnabled(activity));
                        } catch (Throwable throwable) {
                            LogUtil.printError(TAG, throwable);
                            ViewUtil.enableComponent(activity, "com.bramerel.prettymakeup.beautyapp.makeover.common.MakeupStartupActivity$VIP");
                        }
                    }).setOnNegativeListener((ConfirmDialogBuilder.OnNegativeListener) v -> vipIconSwitch.setChecked(true))
                    .setOnDismissListener(() -> vipIconSwitch.setChecked(true))
                    .show(getChildFragmentManager());
        } else {
            // Mirror of the branch above for switching the VIP icon on, with the component roles
            // reversed.
            ConfirmDialogBuilder.with(activity)
                    .setMessage(R.string.switch_vip_icon_alert_content)
                    .setTitle(R.string.switch_on_vip_icon_alert_content)
                    .setNegativeText(R.string.switch_on_vip_icon_alert_cancel_btn)
                    .setPositiveText(R.string.switch_on_vip_icon_alert_continue_btn).setOnPositiveClickListener((ConfirmDialogBuilder.MyLookUpdateListener) v -> {
                try {
                    ViewUtil.disableComponent(activity, "com.bramerel.prettymakeup.beautyapp.makeover.common.MakeupStartupActivity");
                    ViewUtil.enableComponent(activity, "com.bramerel.prettymakeup.beautyapp.makeover.common.MakeupStartupActivity$VIP");
                    vipIconSwitch.setChecked(ViewUtil.isVipIconEnabled(activity));
                } catch (Throwable throwable) {
                    LogUtil.printError(TAG, throwable);
                    ViewUtil.enableComponent(activity, "com.bramerel.prettymakeup.beautyapp.makeover.common.MakeupStartupActivity");
                }
            })
                    .setOnNegativeListener((ConfirmDialogBuilder.OnNegativeListener) v -> vipIconSwitch.setChecked(false))
                    .setOnDismissListener(() -> vipIconSwitch.setChecked(false))
                    .show(getChildFragmentManager());
        }
    }

    /**
     * Greys out the change-icon row for non-purchasers; the PurchaseEvent handler repeats the same
     * two-way colour choice.
     */
    private void refreshVipIconStyle() {
        if (PurchaseRules.isPurchased()) {
            changeAppIconText.setTextColor(getResources().getColor(R.color.color_setting_normal_text));
            changeAppIconLayout.setBackgroundColor(getResources().getColor(R.color.color_about_bg));
        } else {
            changeAppIconText.setTextColor(getResources().getColor(R.color.color_a1a1a1));
            changeAppIconLayout.setBackgroundColor(getResources().getColor(R.color.color_f4f4f4_bg));
        }
    }

    /**
     * Opens the app's page in the Facebook app when its package is installed. setPackage limits
     * the intent to that one package, so startActivity can still throw ActivityNotFoundException
     * after the install check. That case shows the same not-installed toast, and other exceptions
     * are dropped without a message.
     */
    private void shareToFacebook() {
        if (isFacebookInstalled()) {
            Uri uri = Uri.parse(getString(R.string.facebook_app_attention_url, "YOUR_FACEBOOK_PAGE_ID"));
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            intent.setPackage("com.facebook.katana");
            try {
                startActivity(intent);
            } catch (Exception e) {
                if (e instanceof ActivityNotFoundException) {
                    // share_app_not_installed is a format string that takes the localized app name
                    // as its argument.
                    String text = String.format(getString(R.string.share_app_not_installed), getString(R.string.facebook));
                    showToast(text);
                }
            }
        } else {
            String text = String.format(getString(R.string.share_app_not_installed), getString(R.string.facebook));
            showToast(text);
        }
    }


    /**
     * Same install check, package-bound view intent and fallback toast as shareToFacebook, for
     * Instagram.
     */
    private void shareToInstagram() {
        if (isInstagramInstalled()) {
            Uri uri = Uri.parse(getString(R.string.instagram_app_attention_url));
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            intent.setPackage("com.instagram.android");
            try {
                startActivity(intent);
            } catch (Exception e) {
                if (e instanceof ActivityNotFoundException) {
                    String text = String.format(getString(R.string.share_app_not_installed), getString(R.string.instagram));
                    showToast(text);
                }
            }
        } else {
            String text = String.format(getString(R.string.share_app_not_installed), getString(R.string.instagram));
            showToast(text);
        }
    }

    /**
     * Same pattern for Twitter; the install check is the public isTwitterInstalled below.
     */
    private void shareToTwitter() {
        if (isTwitterInstalled()) {
            Uri uri = Uri.parse(getString(R.string.twitter_app_attention_url));
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            intent.setPackage("com.twitter.android");
            try {
                startActivity(intent);
            } catch (Exception e) {
                if (e instanceof ActivityNotFoundException) {
                    String text = String.format(getString(R.string.share_app_not_installed), getString(R.string.twitter));
                    showToast(text);
                }
            }
        } else {
            String text = String.format(getString(R.string.share_app_not_installed), getString(R.string.twitter));
            showToast(text);
        }
    }

    /**
     * Returns null when the package lookup fails, and onViewCreated appends the result to the
     * version label as is.
     */
    private String getVersionName() {
        //包管理器
        PackageManager pm = activity.getPackageManager();
        try {
            //获取包的信息
            PackageInfo packageInfo = pm.getPackageInfo(activity.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 反馈
     */
    private void sendFeedback() {
        ViewUtil.openFeedback(getContext());
    }

    /**
     * Chooses one of three banner states. isSubscribed is tested first, so the hide branch applies
     * only when isPurchased is true and isSubscribed is false. Everyone else gets the sales text
     * and button, and a show event is logged each time that branch runs.
     */
    private void updateSubscriptionBanner() {
        if (PurchaseRules.isSubscribed()) {
            ViewUtils.setVisible(true, subscriptionLayout, bannerDateText);
            ViewUtils.setVisible(false, bannerDescText, subscriptionButton);
            // The subscribed text is formatted with whatever PurchaseRules.getEmptyId() returns.
            bannerDateText.setText(activity.getString(R.string.setting_banner_subsribed, PurchaseRules.getEmptyId()));
        } else if (PurchaseRules.isPurchased()) {
            ViewUtils.setVisible(false, subscriptionLayout);
        } else {
            AnalyticsHelper.logEvent("settings_non_sub_banner_show");
            ViewUtils.setVisible(true, subscriptionLayout, bannerDescText, subscriptionButton);
        }
    }

    /**
     * @return facebook是否安装
     */

    private boolean isFacebookInstalled() {
        return ViewUtil.isAppInstalled(activity, "com.facebook.katana");
    }

    /**
     * @return Instagram是否安装
     */
    private boolean isInstagramInstalled() {
        return ViewUtil.isAppInstalled(activity, "com.instagram.android");
    }

    /**
     * Shows the membership row only for purchasers, then hides it again when the recent expiry
     * time is not positive. Example: expireTime 0 hides the row even though isPurchased is true.
     */
    private void updateMembershipInfo() {
        ViewUtils.setVisible(PurchaseRules.isPurchased(), membershipLayout);
        if (PurchaseRules.isPurchased()) {
            long expireTime = MembershipExpireHelper.getRecentMembershipExpireDate();
            if (expireTime > 0) {
                subscriptionDateText.setText(TimeUtils.formatDate(expireTime));
            } else {
                ViewUtils.setVisible(false, membershipLayout);
            }
        }
    }

    /**
     * Shown on the fragment manager returned by getFragmentManager() under the tag test_dialog;
     * only reachable from the control-panel button, which onViewCreated shows only in debug
     * builds.
     */
    private void showTestFunctionDialog() {
        new TestFunctionFragment().show(getFragmentManager(), "test_dialog");
    }


    /**
     * Starts the editor with EXTRA_FROM_MODEL_PHOTO set to true; it is also started after a
     * storage permission grant.
     */
    private void openEditorFromModelPhoto() {
        Intent i = new Intent(activity, MakeupEditActivity.class);
        i.putExtra("EXTRA_FROM_MODEL_PHOTO", true);
        startActivity(i);
    }

    /**
     * Delegates the restore to PurchaseRestoreManager. Success posts a toast to the UI thread and
     * stores is_auto_restore_enable as true. Failure shows a prompt whose positive button opens a
     * help page.
     */
    private void restorePurchases() {
        PurchaseRestoreManager.restorePurchase(new PurchaseCallback() {
            @Override
            public void onPurchaseCompleted() {
                // The toast uses the application context from AppUtil rather than the fragment's
                // stored activity.
                AsyncRunner.runOnUiThread(() -> ToastUtil.show(AppUtil.getContext(), AppUtil.getContext().getString(R.string.purchases_restored)));
                PrefsStore.getInstance().putBoolean("is_auto_restore_enable", true);
            }

            @Override
            public void onPurchaseFailed() {
                LogUtil.warn("PurchaseFlow", "Show restore dialog");
                // The prompt is skipped when there is no activity or the activity is finishing.
                if (activity != null && !activity.isFinishing()) {
                    // The first failure builds and shows the dialog and keeps the builder; later
                    // failures reshow it only when its dialog is null or not showing.
                    if (restoreDialog == null) {
                        restoreDialog = ConfirmDialogBuilder.with(activity).setMessage(R.string.restore_purchases_failed_prompt_content)
                                .setTitle(R.string.restore_purchases_failed_prompt_title)
                                .setNegativeText(R.string.edit_dialog_cancel)
                                .setPositiveText(R.string.restore_purchases_failed_prompt_cta)
                                .setOnPositiveClickListener((ConfirmDialogBuilder.MyLookUpdateListener) v -> ActivityNavigator.openUrl(getContext(), "https://support.google.com/goplay/answer/1050566"))
                                .show(getChildFragmentManager());
                    } else if (restoreDialog.getDialog() == null || restoreDialog.getDialog() != null && !restoreDialog.getDialog().isShowing()) {
                        restoreDialog.show(getChildFragmentManager(), "ConfirmDialog");
                    }
                }
            }
        });
    }

    /**
     * Calls checkImageQuality before reading the stored level, then maps levels 0 to 3 to their
     * labels. Any other value leaves the previous text unchanged. Example: a stored 2 shows the
     * higher-quality label.
     */
    private void updateImageQualityText() {
        ViewUtil.checkImageQuality(getActivity());
        int quality = ImageSizeHelper.getImageQuality(getActivity());
        if (quality == 0) {
            pictureQualityText.setText(getString(R.string.setting_image_quality_lower));
        }
        if (quality == 1) {
            pictureQualityText.setText(getString(R.string.setting_image_quality_normal));
        }
        if (quality == 2) {
            pictureQualityText.setText(getString(R.string.setting_image_quality_higher));
        }
        if (quality == 3) {
            pictureQualityText.setText(getString(R.string.photo_settings_pro_quality));
        }
    }

    /**
     * Called from onResume so a value changed elsewhere while this screen was away is reflected.
     */
    private void updateSavePhotoCheckBox() {
        savePhotoCheckBox.setChecked(ImageSizeHelper.isSaveOriginalPhoto(getActivity()));
    }

    /**
     * Both services are looked up once the host activity exists; onResume and onPause check
     * sensorManager for null before using it.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        EventBus.getDefault().register(this);
    }

    /**
     * Single dispatcher for every wired view; isFastClick lets it drop rapid repeated taps before
     * any branch runs.
     */
    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_go_tutorial:
                startActivity(new Intent(activity, MakeupVideoHelpActivity.class));
                break;
            case R.id.btn_go_rate:
                ViewUtil.openRatePage(activity);
                break;
            case R.id.btn_go_faq:
                String url;
                // A Portuguese current locale selects the pb FAQ path; any other language gets the
                // en path.
                if (TextUtils.equals("pt", LanguageUtil.getCurrentLanguage(activity).getLocale().getLanguage())) {
                    url = "http://makeup-help.example/pb/faq/";
                } else {
                    url = "http://makeup-help.example/en/faq/";
                }
                // When Build.MODEL equals that exact model string, the FAQ opens in an external
                // browser; every other model opens it in the in-app web page titled with go_faq.
                if (TextUtils.equals("HM 1SC", Build.MODEL)) {
                    ActivityNavigator.openBrowser(activity, url);
                } else {
                    ActivityNavigator.openWebPage(activity, url, getString(R.string.go_faq));
                }
                break;
            case R.id.btn_feedback:
                sendFeedback();
                break;
            case R.id.btn_no_ads:
                AnalyticsHelper.logEvent("remove_ads_settings_click");
                // Purchasers get no dialog here, and onViewCreated and the PurchaseEvent handler
                // also hide this button for them.
                if (!PurchaseRules.isPurchased()) {
                    new RemoveAdDialog.Builder(activity)
                            .setCanceledOnTouchOutside(true)
                            .setPositiveButton(R.string.dialog_unlock_to_remove_ads_btn_yes, (dialog, which) -> {
                                AnalyticsHelper.logEvent("remove_ads_settings_unlock");
                                ActivityNavigator.openSubscription(getActivity(), PurchaseInfo.PurchaseType.SETTING_REMOVE_AD);
                            }).create().show();
                }
                break;
            case R.id.btn_restore_purchases:
                // The flag is set before the query so onGoodsLoaded can tell this query was
                // started from here; purchasers only get the restored toast.
                if (!PurchaseRules.isPurchased()) {
                    restoreRequested = true;
                    PurchaseManager.INSTANCE.queryPurchases(this);
                } else {
                    ToastUtil.show(activity, activity.getString(R.string.purchases_restored));
                }
                break;
            case R.id.btn_facebook:
                shareToFacebook();
                break;
            case R.id.btn_twitter:
                shareToTwitter();
                break;
            case R.id.btn_web_site_url:
                startActivity(new Intent(getContext(), AboutActivity.class));
                break;
            case R.id.btn_instagram:
                shareToInstagram();
                break;
            case R.id.btn_try_demo:
                openEditorFromModelPhoto();
                break;
            case R.id.ll_picture_quality:
                // The picker is anchored to the quality text view inside the fragment's root view.
                qualityPicker.show(getView().findViewById(R.id.tv_picture_quality));
                break;
            case R.id.ll_change_language:
                // A new popup is created on every tap and anchored above the language label.
                languageDialog = new LanguagePopupWindow(getContext());
                languageDialog.showAboveView(languageText);
                break;
            case R.id.btn_test_control_panel:
                showTestFunctionDialog();
                break;
            case R.id.btn_gdpr_data:
                ActivityNavigator.openGdprData(activity);
                break;
            case R.id.btn_manage_subscription:
                SupportLinkKt.openLocalizedSupportPage(activity);
                break;
            case R.id.subscriptionLayout:
            // The banner and its button share one action, which does nothing for purchasers.
            case R.id.btnSubscription:
                if (!PurchaseRules.isPurchased()) {
                    ActivityNavigator.openSubscription(activity, PurchaseInfo.PurchaseType.SETTINGS_BANNER);
                }
                break;
            case R.id.touch_view_change_app:
                AnalyticsHelper.logEvent("switch_icon_click");
                // For non-purchasers the switch is flipped to mirror the tap, a subscription
                // prompt opens, and its dismissal restores the cached state; return skips
                // toggleVipIcon.
                if (!PurchaseRules.isPurchased()) {
                    vipIconSwitch.setChecked(!vipIconEnabled);
                    AnalyticsHelper.logEvent("switch_icon_sub_prompt");
                    VipLauncherDialog.show(getChildFragmentManager()).setDismissListener(() -> vipIconSwitch.setChecked(vipIconEnabled));
                    return;
                }
                toggleVipIcon();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_about, container, false);
    }

    /**
     * Unregisters from EventBus and logs the final image quality level as a string parameter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        AnalyticsHelper.logEventWithParam("settings_photo_quality", "photo_quality", String.valueOf(ImageSizeHelper.getImageQuality(getActivity())));
    }

    /**
     * Membership changes only refresh the expiry row; banner and button visibility are handled by
     * the PurchaseEvent handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PurchaseHelper event) {
        updateMembershipInfo();
    }

    /**
     * Removes the listener whenever the screen leaves the foreground, matching the registration in
     * onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
    }

    /**
     * An empty grantResults array counts as a denial. A camera grant does nothing, while camera
     * and write-settings denials open feedback. A storage grant opens the editor, and a storage
     * denial shows a one-button explanation dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_CAMERA:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    ViewUtil.openFeedback(activity);
                }
                break;
            case REQUEST_CODE_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openEditorFromModelPhoto();
                } else {
                    ViewUtil.showDialog(getActivity(), null,
                            getString(R.string.storage_permission_tip),
                            null, null, getString(R.string.dialog_i_konw), null, null, false);
                }
                break;

            case REQUEST_CODE_WRITE_SETTINGS:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ActivityNavigator.onPermissionGranted(activity, true);
                } else {
                    ViewUtil.openFeedback(activity);
                }
                break;
            default:
                // Unknown request codes go to the Fragment default handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Refreshes values that can change while the screen is hidden: icon row style, quality label,
     * save-photo checkbox and language name.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshVipIconStyle();
        updateImageQualityText();
        if (sensorManager != null) {
            Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            // SENSOR_DELAY_NORMAL sets the slowest standard sensor event rate.
            sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
        updateSavePhotoCheckBox();
        languageText.setText(LanguageUtil.getLanguageName(getContext()));
    }

    /**
     * Looks up and wires views, then sets first states. The banner and membership views are found
     * before updateSubscriptionBanner and updateMembershipInfo run at the end, since both
     * dereference them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView headerTitle = view.findViewById(R.id.left_header).findViewById(R.id.tv_app_version);
        headerTitle.setText(getString(R.string.version) + " " + getVersionName());
        headerTitle.setOnClickListener(this);
        // testIdInput is still null here; handleMessage supplies a real view with setView before
        // showing the dialog.
        testIdDialog = new AlertDialog.Builder(getActivity()).setView(testIdInput).setCancelable(true).create();
        view.findViewById(R.id.btn_go_rate).setOnClickListener(this);
        view.findViewById(R.id.btn_feedback).setOnClickListener(this);
        view.findViewById(R.id.ll_change_language).setOnClickListener(this);
        view.findViewById(R.id.btn_go_tutorial).setOnClickListener(this);
        view.findViewById(R.id.btn_go_faq).setOnClickListener(this);
        view.findViewById(R.id.btn_facebook).setOnClickListener(this);
        view.findViewById(R.id.btn_twitter).setOnClickListener(this);
        view.findViewById(R.id.btn_web_site_url).setOnClickListener(this);
        view.findViewById(R.id.btn_instagram).setOnClickListener(this);
        view.findViewById(R.id.btn_try_demo).setOnClickListener(this);
        view.findViewById(R.id.btn_restore_purchases).setOnClickListener(this);
        view.findViewById(R.id.btn_gdpr_data).setOnClickListener(this);
        manageSubscriptionButton = view.findViewById(R.id.btn_manage_subscription);
        manageSubscriptionButton.setOnClickListener(this);
        View controlPanelButton = view.findViewById(R.id.btn_test_control_panel);
        controlPanelButton.setOnClickListener(this);
        // initSubscriptionViews sets manage-subscription visibility from IapConfig, and the next
        // line overwrites it, so its final state depends only on isSubscribed.
        initSubscriptionViews(view);
        ViewUtils.setVisible(PurchaseRules.isSubscribed(), manageSubscriptionButton);
        vipIconSwitch = view.findViewById(R.id.tb_rl_change_app_icon);
        // Cached before the switch is set, so later reverts in onClick return to this value.
        vipIconEnabled = ViewUtil.isVipIconEnabled(activity);
        vipIconSwitch.setChecked(vipIconEnabled);
        changeAppIconLayout = view.findViewById(R.id.rl_change_app_icon);
        changeAppIconText = view.findViewById(R.id.tv_change_app_icon);
        refreshVipIconStyle();
        view.findViewById(R.id.touch_view_change_app).setOnClickListener(this);
        languageText = view.findViewById(R.id.tv_language_setting);
        languageText.setText(LanguageUtil.getLanguageName(getContext()));
        savePhotoCheckBox = view.findViewById(R.id.cb_save_ori_photo);
        savePhotoCheckBox.setChecked(ImageSizeHelper.isSaveOriginalPhoto(getActivity()));
        // Each change is written through to ImageSizeHelper at once, with no save step.
        savePhotoCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> ImageSizeHelper.setSaveOriginalPhoto(getActivity(), isChecked));
        pictureQualityText = view.findViewById(R.id.tv_picture_quality);
        pictureQualityRedDot = view.findViewById(R.id.picture_quality_red_dot);
        bannerDescText = view.findViewById(R.id.tvBannerDes);
        bannerDateText = view.findViewById(R.id.tvBannerDate);
        subscriptionButton = view.findViewById(R.id.btnSubscription);
        subscriptionLayout = view.findViewById(R.id.subscriptionLayout);
        // The red dot needs both pro quality enabled and RedDotManager allowing
        // PictureQualitySetting.
        ViewUtils.setVisible(ImageSizeHelper.isProQualityEnabled(getContext()) && RedDotManager.Companion.shouldShow(RedDot.PictureQualitySetting.class),pictureQualityRedDot);
        updateImageQualityText();
        // A quality change writes the new label into the text, with a null check; a tap on pro
        // quality opens a prompt that leads to the subscription screen.
        qualityPicker = new PictureQualityPicker(getActivity(), new PictureQualityPicker.OnQualityChangeListener() {
            @Override
            public void onQualityChanged(String qualityLabel) {
                if (pictureQualityText != null) {
                    pictureQualityText.setText(qualityLabel);
                }
            }

            @Override
            public void onProQualityClicked() {
                ConfirmDialog.with(getContext())
                        .setMessage(R.string.photo_settings_pro_quality_sub_prompt)
                        .setPositiveText(R.string.unlock_switch_on_vip_icon_y_btn)
                        .setNegativeText(R.string.unlock_switch_on_vip_icon_dismiss_btn)
                        .setOnPositiveClickListener(view1 -> ActivityNavigator.openSubscription(getActivity(), PurchaseInfo.PurchaseType.PICTURE_QUALITY_PRO))
                        .show(getChildFragmentManager());
            }
        });
        view.findViewById(R.id.ll_picture_quality).setOnClickListener(this);
        view.findViewById(R.id.subscriptionLayout).setOnClickListener(this);
        subscriptionButton.setOnClickListener(this);
        noAdsButton = view.findViewById(R.id.btn_no_ads);
        noAdsButton.setOnClickListener(this);
        // The test control panel is visible only when DebugUtil reports a debug build.
        ViewUtils.setVisible(DebugUtil.isDebug(), controlPanelButton);
        ViewUtils.setVisible(!PurchaseRules.isPurchased(), noAdsButton);
        // The remove-ads show event is logged only in the state where the button is actually
        // visible.
        if (!PurchaseRules.isPurchased()) {
            AnalyticsHelper.logEvent("remove_ads_settings_show");
        }
        AnalyticsHelper.logEvent("switch_icon_show");
        // These two must be assigned before updateMembershipInfo reads them on the last line.
        membershipLayout = view.findViewById(R.id.membership);
        subscriptionDateText = view.findViewById(R.id.tvSubscriptionDate);
        updateSubscriptionBanner();
        updateMembershipInfo();
    }

    /**
     * Finds the cancel button before passing the fragment to AboutLinksKt.initCancelBtn. The
     * restore, FAQ, GDPR and manage rows are visible only when IapConfig reports IAP disabled.
     */
    private void initSubscriptionViews(View view) {
        cancelSubscriptionButton = view.findViewById(R.id.btn_cancel_subscrpition);
        ViewUtils.setVisible(!IapConfig.isIapEnabled(), view.findViewById(R.id.btn_restore_purchases), view.findViewById(R.id.btn_go_faq), view.findViewById(R.id.btn_gdpr_data), view.findViewById(R.id.btn_manage_subscription));
        AboutLinksKt.initCancelBtn(this);
    }

    /**
     * Only ALL_IAP events do anything. The handler re-applies the icon row colours and refreshes
     * the quality picker if it is open, then resets manage-subscription and no-ads visibility and
     * the banner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PurchaseEvent event) {
        if (event.getPurchaseType() == PurchaseInfo.PurchaseType.ALL_IAP) {
            if (PurchaseRules.isPurchased()) {
                changeAppIconText.setTextColor(getResources().getColor(R.color.color_setting_normal_text));
                changeAppIconLayout.setBackgroundColor(getResources().getColor(R.color.color_about_bg));
            } else {
                changeAppIconText.setTextColor(getResources().getColor(R.color.color_a1a1a1));
                changeAppIconLayout.setBackgroundColor(getResources().getColor(R.color.color_f4f4f4_bg));
            }
            // The picker's items and selection are rebuilt only while it is showing.
            if (qualityPicker != null && qualityPicker.isShowing()) {
                qualityPicker.updateItems();
                qualityPicker.updateSelection();
                qualityPicker.refresh();
            }
            ViewUtils.setVisible(PurchaseRules.isSubscribed(), manageSubscriptionButton);
            ViewUtils.setVisible(!PurchaseRules.isPurchased(), noAdsButton);
            updateSubscriptionBanner();
        }
    }

    /**
     *  twitter安装
     * */
    public boolean isTwitterInstalled() {
        return ViewUtil.isAppInstalled(activity, "com.twitter.android");
    }

    /**
     * The first call creates the toast from the stored activity; later calls change its text and
     * show it again.
     */
    private void showToast(String message) {
        if (toast == null) {
            toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }

    /**
     * Re-evaluates the same two conditions used in onViewCreated whenever any RedDot event is
     * posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RedDot event) {
        ViewUtils.setVisible(ImageSizeHelper.isProQualityEnabled(getContext()) && RedDotManager.Companion.shouldShow(RedDot.PictureQualitySetting.class), pictureQualityRedDot);
    }

    /**
     * Ignored unless a restore tap is pending; the flag is cleared first so a later callback is
     * not counted twice. A non-zero code means the connection failed. A null or empty list raises
     * restoreAttempts: a first empty result shows a tip, and from the second one restorePurchases
     * runs. Example: two taps, both empty, give attempts 1 then 2, so the second tap hands off to
     * PurchaseRestoreManager.
     */
    @Override
    public void onGoodsLoaded(int code, List purchaseList) {
        if (restoreRequested) {
            restoreRequested = false;
            if (code != 0) {
                ToastUtil.show(activity, activity.getString(R.string.google_play_setup_failure));
                LogUtil.error("PurchaseFlow", "Failed to connect to Google Play.");
            } else if (purchaseList == null || purchaseList.size() <= 0) {
                restoreAttempts++;
                LogUtil.warn("PurchaseFlow", "You have not purchased anything on your account yet");
                if (restoreAttempts > 1) {
                    restorePurchases();
                } else {
                    ToastUtil.show(activity, activity.getString(R.string.restore_purchases_null_tip));
                }
            } else {
                ToastUtil.show(activity, activity.getString(R.string.purchases_restored));
                LogUtil.info("PurchaseFlow", "Purchases restored!");
                LogUtil.info("PurchaseFlow", "Purchases size = " + purchaseList.size());
            }
        }
    }

    /**
     * Any status callback during a pending restore is shown as a connection failure and clears the
     * flag; the code value is not read.
     */
    @Override
    public void onStatus(int code) {
        if (restoreRequested) {
            restoreRequested = false;
            ToastUtil.show(activity, activity.getString(R.string.google_play_setup_failure));
            LogUtil.error("PurchaseFlow", "Failed to connect to Google Play.");
        }
    }


}
