/*
 * Runs the app's startup screen. It picks a themed layout, may show a cached splash ad, and starts
 * background requests for products, subscription status, the splash ad and the protocol. It then
 * routes to the guide, protocol, consent or home screen. A weakly held StartupHandler delivers one
 * delayed splash message, after 0 ms with no ad or 3000 ms with one, and that message calls
 * navigateAfterSplash(null). checkStatusAndProceed runs straight after setup. It either launches
 * the guide for a result, whose return re-enters proceedToProtocolOrHome, or calls
 * proceedToProtocolOrHome directly. Each route that navigates finishes the activity.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.makeup.library.common.util.ExecutorUtil;
import com.makeup.library.common.util.LanguageUtil;
import com.makeup.library.common.util.LogUtil;
import com.makeup.library.common.util.UrlUtil;
import com.makeup.library.http.DataModel;
import com.makeup.library.imageloader.ImageLoader;
import com.meitu.library.util.display.DimensionUtil;
import com.meitu.library.util.net.NetworkUtils;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.analytics.tracking.event.core.AnalyticsHelper;
import com.bramerel.prettymakeup.beautyapp.makeover.common.entity.AppStatus;
import com.bramerel.prettymakeup.beautyapp.makeover.common.entity.InAppPurchaseInfos;
import com.bramerel.prettymakeup.beautyapp.makeover.common.entity.ProductInfos;
import com.bramerel.prettymakeup.beautyapp.makeover.common.entity.SubsInfos;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.ImageSizeHelper;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.PrefsInitializer;
import com.bramerel.prettymakeup.beautyapp.makeover.common.ui.dialogs.DialogShowStatusKt;
import com.bramerel.prettymakeup.beautyapp.makeover.common.util.ActivityNavigator;
import com.bramerel.prettymakeup.beautyapp.makeover.common.util.ViewUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.init.ActivityInitializer;
import com.bramerel.prettymakeup.beautyapp.makeover.gdpr.GDPRConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.gdpr.GdprStatus;
import com.bramerel.prettymakeup.beautyapp.makeover.gdpr.ProtocolData;
import com.bramerel.prettymakeup.beautyapp.makeover.gdpr.ProtocolInfo;
import com.bramerel.prettymakeup.beautyapp.makeover.http.BusinessRequests;
import com.bramerel.prettymakeup.beautyapp.makeover.http.DataModelCallback;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseManager;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseRules;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseReporter;

import java.lang.ref.WeakReference;
import java.util.List;

public class MakeupStartupActivity extends FragmentActivity {
    /**
     * Used as the log tag when the subscription request is sent.
     */
    private String tag = MakeupStartupActivity.class.getSimpleName();

    /**
     * Static, so it holds no implicit reference to the activity; the weak reference lets a
     * destroyed activity be collected while a delayed message is still queued.
     */
    private static class StartupHandler extends Handler {

        /**
         * WeakReference to the outer MakeupStartupActivity object.
         */
        private final WeakReference<MakeupStartupActivity> activityRef;

        public StartupHandler(MakeupStartupActivity activity) {
            super();
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MakeupStartupActivity activity = activityRef.get();
            // Messages are dropped once the activity is gone or finishing, so a splash message
            // that arrives after another route has already called finish() cannot navigate a
            // second time.
            if (activity != null && !activity.isFinishing()) {
                activity.handleMessage(msg);
            }
        }
    }

    /**
     * Only splashMessageCode is acted on; other message codes are ignored.
     */
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case splashMessageCode:
                navigateAfterSplash(null);
                break;
        }
    }

    // ====================== splash advertisement ======================
    private ImageView splashAdImage, logoImage;
    private ViewStub splashStub;

    public AppStatus appStatus;
    /**
     * splashAdUrl is filled by isSplashAdValid() and blanked when the ad is invalid. link holds
     * the intent's "link" extra, which may be null, and is forwarded to the home screen.
     */
    String splashAdUrl, link = "";

    /**
     * Keys are suffixed with the language code, so each language keeps its own ad. A missing end
     * time defaults to 0 and never counts as valid. splashAdUrl is assigned even when the date
     * check fails.
     */
    private boolean isSplashAdValid(String lang) {
        long endTime = AppPreferences.getInstance().getLong(
                "splash_ad_end_time" + lang,
                0L);
        // The stored end time is compared in seconds. With an end time of 1000 and a clock of
        // 999500 ms, now is 999 s, so the ad is still valid.
        boolean isValidDate = endTime > System.currentTimeMillis() / 1000;

        splashAdUrl = AppPreferences.getInstance().getString(
                "splash_ad_url" + lang, "");

        return isValidDate && UrlUtil.isValid(splashAdUrl);
    }

    // ====================== Lifecycle ======================
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Launched while the task was only brought to front
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Finish and don't restart the activity.
            finish();
            return;
        }

        // init local language
        LanguageUtil.init(this);
        if (AppPreferences.isActivityOn(this, "activity_halloween")) {
            setContentView(R.layout.activity_startup_halloween);
        } else {
            setContentView(R.layout.activity_startup);
        }

        // setupSplash must run first because it sets appStatus, which checkStatusAndProceed reads.
        setupSplash();
        startFlow();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtil.wrapContext(newBase));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a still-pending splash message so it is not delivered after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    // ====================== UI & Util ======================
    private void setupSplash() {
        initStatistics();
        logoImage = findViewById(R.id.iv_logo);
        if (AppPreferences.isActivityOn(this,
                "activity_halloween")) {
            logoImage.setImageResource(R.drawable.ic_splash_log_halloween);
        } else {
            logoImage.setImageResource(R.drawable.ic_splash_logo);
        }
        splashStub = findViewById(R.id.vs_splash_ad);

        // Must be assigned before loadSplashAd(), which reads its status.
        appStatus = AppPreferences.getAppStatus(this, false);
        loadSplashAd();

        // loadSplashAd() has just blanked splashAdUrl if the ad is invalid. Even the 0 ms message
        // is delivered only after onCreate returns, so checkStatusAndProceed runs first and may
        // remove it.
        if (TextUtils.isEmpty(splashAdUrl)) {
            handler.sendEmptyMessageDelayed(splashMessageCode, 0);
        } else {
            handler.sendEmptyMessageDelayed(splashMessageCode, 3000);
        }

        //Statistic for app start startup
        AnalyticsHelper.logEvent("splash_show");

        link = getIntent().getStringExtra("link");

        requestProductInfos();
        requestSubscriptionInfo();
    }

    /**
     * Initialised with the instance, before onCreate, so setupSplash can already post to it.
     */
    private Handler handler = new StartupHandler(this);

    private static void initPrefs() {
        new PrefsInitializer().init();
    }

    /**
     * Statuses 1 and 2 reset the counter and image sizes. Status 1 also sets two flags and always
     * opens the guide. Any other status opens the guide only if the intro has not been shown yet.
     */
    private void checkStatusAndProceed() {
        if (appStatus.getStatus() == 1
                || appStatus.getStatus() == 2) {
            AppPreferences.setCounter(this, 0);
            ImageSizeHelper.reset(this);
        }

        if (appStatus.getStatus() == 1) {
            ViewUtil.update(getBaseContext(), MakeupStartupActivity.class);
            AppPreferences.getInstance().putBoolean(
                    "membership_hidden_more_option", true);
            AppPreferences.getInstance().putBoolean(
                    "Introduce_popular_feature",
                    true);
        }

        if (appStatus.getStatus() != 1) {
            if (AppPreferences.hasShownIntro(this)) {
                proceedToProtocolOrHome();
                return;
            }
        }
        // Cancels the splash timer so it cannot navigate away while the guide is open;
        // onActivityResult resumes the flow.
        handler.removeMessages(splashMessageCode);
        ActivityNavigator.startGuideForResult(this, protocolRequestCode);

    }

    private void loadSplashAd() {
        String lang = LanguageUtil.getLanguageCode(this);
        boolean inLocked = appStatus.getStatus() == 1;
        boolean splashAdValid = isSplashAdValid(lang);

        AppPreferences.getInstance().getBoolean(
                "splash_ad_replace_ad" + lang,
                false
        );

        // An expired or malformed ad is removed from preferences and its URL blanked, which makes
        // setupSplash use a zero delay.
        if (!splashAdValid) {
            clearSplashCache(lang);
            splashAdUrl = "";
        }

        if (splashAdValid && !TextUtils.isEmpty(splashAdUrl)) {
            splashAdImage = (ImageView) splashStub.inflate();

            FrameLayout.LayoutParams layoutParams
                    = (FrameLayout.LayoutParams) splashAdImage.getLayoutParams();
            // The width is the screen width minus 32 dp, and the height is a 3:4 ratio using
            // integer division before multiplying. For example, a width of 1048 gives 1048 / 3 =
            // 349, then 349 * 4 = 1396.
            layoutParams.width = DimensionUtil.getScreenWidth(this)
                    - DimensionUtil.dpToPx(this, 32.0F);
            layoutParams.height = layoutParams.width / 3 * 4;

            splashAdImage.setLayoutParams(layoutParams);

            // The ad image replaces the logo while it is shown.
            logoImage.setVisibility(View.GONE);

            ImageLoader.getInstance()
                    .display(this, splashAdImage, splashAdUrl);
        }

        // Runs whether or not a valid ad was found, so the request is made on every normal launch.
        fetchGdprConfig();
    }

    private void initStatistics() {
        ActivityInitializer.init(this);
    }

    /**
     * code to post/queue work to the work thread
     */
    private void fetchGdprConfig() {
        ExecutorUtil.getExecutor().execute(() -> {
            BusinessRequests.fetchSplashAd(
                    new SplashAdCallback(this),
                    PurchaseRules.isEnabled());
        });
    }

    private void requestSubscriptionInfo() {
        if (PurchaseRules.isEnabled()) {
            long nowTime = System.currentTimeMillis();
            // Sends the request only when nothing has been reported as paid and more than 48 hours
            // (172,800,000 ms) have passed since the last request. The time is saved before the
            // request, so a failed request also waits another 48 hours.
            if (!AppPreferences.getInstance().getBoolean("paid_report", false) && nowTime - AppPreferences.getInstance().getLong("request_Google_Subs_Info_time", 0L) > 1000 * 60 * 60 * 48) {
                LogUtil.e(tag, "requestGoogleSubscriptionInfo");
                AppPreferences.getInstance().putLong("request_Google_Subs_Info_time", nowTime);
                BusinessRequests.fetchSubsInfo(new DataModelCallback<SubsInfos>() {
                    @Override
                    public void onResult(boolean success, String errorCode,
                                         String errorMsg, DataModel<SubsInfos> dataModel) {
                        if (success) {
                            SubsInfos subsInfos = dataModel.data;
                            // Reports only a first-payment status of 1 that has a non-empty
                            // product id.
                            if (subsInfos != null && subsInfos.getFirstPaymentStatus() == 1 && !TextUtils.isEmpty(subsInfos.getProductId())) {
                                PurchaseReporter.reportFirstPayment(subsInfos.getProductId());
                            }
                        }
                    }
                });
            }
        }
    }

    private void startFlow() {
        // Posts an empty task to the shared executor and returns at once; it does not block this
        // thread.
        waitForTasks();
        checkStatusAndProceed();
    }

    private void requestProductInfos() {
        BusinessRequests.fetchSubscriptionProducts(new DataModelCallback<ProductInfos>() {
            @Override
            public void onResult(boolean success, String errorCode,
                                 String errorMsg, DataModel<ProductInfos> dataModel) {
                if (success && dataModel.data != null) {
                    PurchaseManager.instance.setProductInfos(dataModel.data.makeData());
                }
                // The loaded flag is set whether or not the request succeeded or returned data.
                PurchaseManager.instance.setProductInfosLoaded(true);
            }
        });

        BusinessRequests.fetchInAppProducts(new DataModelCallback<InAppPurchaseInfos>() {
            @Override
            public void onResult(boolean success, String errorCode,
                                 String errorMsg, DataModel<InAppPurchaseInfos> dataModel) {
                if (success && dataModel.data != null && dataModel.data.getSkuList() != null) {
                    List<InAppPurchaseInfos.SkuInfoBean> skuList = dataModel.data.getSkuList();
                    if (skuList.size() > 0) {
                        // Each SKU adds its product id and is stored by product type, so a later
                        // SKU of the same type overwrites an earlier one. Listeners are notified
                        // only when the list is non-empty.
                        for (InAppPurchaseInfos.SkuInfoBean bean : skuList) {
                            PurchaseManager.instance.addProductId(bean.getProductId());
                            PurchaseManager.instance.getSkuMap().put(bean.getProductType(), bean);
                        }
                        PurchaseManager.instance.notifySkuUpdated();
                    }

                }
            }
        });
    }

    public static void waitForTasks() {
        ExecutorUtil.getExecutor()
                .execute(() -> {
                });
    }

    /**
     * When GDPR is not required, opens home (with link if present) and finishes. Otherwise a
     * protocol screen is shown when no version has been accepted yet (0), or when a forced update
     * has a newer version. For example, accepted 2 and latest 3 show the protocol only if
     * isForceUpdate() is true.
     */
    private void proceedToProtocolOrHome() {
        if (GdprStatus.isRequired()) {
            final int storedVersion = GDPRConfig.getInstance().getAcceptedVersion();
            int version = GDPRConfig.getInstance().getLatestVersion();

            if (storedVersion == 0
                    || (GDPRConfig.getInstance().isForceUpdate()
                    && version > storedVersion)) {
                ProtocolData protocolData = new ProtocolData();
                protocolData.setType(1);
                ProtocolInfo info = new ProtocolInfo();
                info.setVersion(version);
                protocolData.setInfo(info);
                // The local version builds its text from a format and the current language, so it
                // needs no network. Other versions use saved content and require a connection.
                if (version == GDPRConfig.LOCAL_VERSION) {
                    String gdprRawText = String.format(GDPRConfig.LOCAL_TEXT_FORMAT, LanguageUtil.getCurrentLanguage());
                    info.setContent(gdprRawText);
                    navigateAfterSplash(protocolData);
                } else if (NetworkUtils.isAvailable((Context) this)) {
                    info.setContent(GDPRConfig.getInstance().getContent());
                    navigateAfterSplash(protocolData);
                } else if (!handler.hasMessages(splashMessageCode)) {
                    navigateAfterSplash(null);
                }
            } else {
                if (!handler.hasMessages(splashMessageCode)) {
                    navigateAfterSplash(null);
                }
            }

            // Sent on every GDPR-required path, even after navigation has started. The callback
            // only saves a newer version and its content to GDPRConfig, for use on a later launch.
            BusinessRequests.fetchProtocol(
                    version,
                    new DataModelCallback<ProtocolData>() {
                        @Override
                        public void onResult(boolean success,
                                             String errorCode,
                                             String errorMsg,
                                             DataModel<ProtocolData> protocolData) {
                            if (success) {
                                ProtocolData data = protocolData.data;
                                if (data.hasUpdate()) {
                                    GDPRConfig.getInstance().saveVersion(data.getVersion());
                                    GDPRConfig.getInstance().setHasUpdate(true);
                                    GDPRConfig.getInstance().saveContent(data.getContent());
                                }
                            }
                        }
                    }
            );
        } else {
            if (TextUtils.isEmpty(link)) {
                ActivityNavigator.startHome(this);
            } else {
                ActivityNavigator.startHomeWithExtra(this, "link", link);
            }
            finish();
        }
    }

    /**
     * Chooses, in order, the protocol screen (also saving dialog status 10), the consent screen if
     * GDPRConfig asks for it, or home. It finishes the activity on every path.
     */
    public void navigateAfterSplash(ProtocolData protocolData) {
        if (protocolData != null) {
            ActivityNavigator.startProtocol(this, protocolData);
            DialogShowStatusKt.saveDialogShowStatus(AppPreferences.getDialogShowStatus(this), 10);
        } else if (GDPRConfig.getInstance().shouldShowConsent(appStatus)) {
            ActivityNavigator.startConsent(this);
        } else {
            if (TextUtils.isEmpty(link)) {
                ActivityNavigator.startHome(this);
            } else {
                ActivityNavigator.startHomeWithExtra(this, "link", link);
            }
        }
        finish();
    }

    /**
     * Removes the three language-suffixed splash-ad keys read by isSplashAdValid and loadSplashAd.
     */
    void clearSplashCache(String lang) {
        AppPreferences.getInstance().remove("splash_ad_end_time" + lang);
        AppPreferences.getInstance().remove(
                "splash_ad_replace_ad" + lang);
        AppPreferences.getInstance().remove(
                "splash_ad_url" + lang);
    }

    // ====================== constants ======================
    private final int protocolRequestCode = 0x100;
    private final int splashMessageCode = 0x101;

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result code, including a cancelled guide, continues the startup flow.
        if (requestCode == protocolRequestCode) {
            proceedToProtocolOrHome();
        }
    }

}
