/*
 * Runs the app's home screen. initData performs the one-time startup sequence: a legality check,
 * intent extras, views, a reminder alarm, the push token, onboarding and renewal prompts, adverts
 * and tasks. The camera and photo buttons play an entry animation whose end listener opens the
 * camera or album flow. Advert and task callbacks decide which banners and popups appear, cache
 * one advert to a file and preload images through the activity handler. EventBus events refresh
 * banners and the app icon, and lifecycle callbacks pause banner scrolling, reset animations and
 * hold a purchase broadcast receiver between onStart and onStop.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bramerel.prettymakeup.beautyapp.makeover.analytics.tracking.event.core.AnalyticsHelper;
import com.makeup.library.common.ui.BaseFragmentActivity;
import com.makeup.library.common.util.FileUtil;
import com.makeup.library.common.util.LanguageUtil;
import com.makeup.library.common.util.LogUtil;
import com.makeup.library.common.util.PathUtil;
import com.makeup.library.common.util.ToastUtil;
import com.makeup.library.http.DataModel;
import com.makeup.library.http.HttpConstants;
import com.makeup.library.imageloader.ImageLoader;
import com.meitu.core.JNIConfig;
import com.meitu.library.application.BaseApplication;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.advert.AdIds;
import com.bramerel.prettymakeup.beautyapp.makeover.advert.AdvertBean;
import com.bramerel.prettymakeup.beautyapp.makeover.advert.AdvertInfos;
import com.bramerel.prettymakeup.beautyapp.makeover.advert.WebActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.album.MakeupAlbumActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.MakeupCameraActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.common.entity.AppStatus;
import com.bramerel.prettymakeup.beautyapp.makeover.common.entity.PushTokenInfos;
import com.bramerel.prettymakeup.beautyapp.makeover.common.entity.TaskBean;
import com.bramerel.prettymakeup.beautyapp.makeover.common.entity.TaskInfos;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AbTestPreferences;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AdPreferences;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences;
import com.bramerel.prettymakeup.beautyapp.makeover.common.reddot.RedDot;
import com.bramerel.prettymakeup.beautyapp.makeover.common.reddot.RedDotManager;
import com.bramerel.prettymakeup.beautyapp.makeover.common.ui.dialogs.DialogShowStatusKt;
import com.bramerel.prettymakeup.beautyapp.makeover.common.ui.dialogs.PromotionCallback;
import com.bramerel.prettymakeup.beautyapp.makeover.common.ui.dialogs.PromotionDialogsKt;
import com.bramerel.prettymakeup.beautyapp.makeover.common.ui.event.BannerDataRefreshEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.common.ui.widget.AnimHelper;
import com.bramerel.prettymakeup.beautyapp.makeover.common.ui.widget.BannerManager;
import com.bramerel.prettymakeup.beautyapp.makeover.common.ui.widget.BannerPagerAdapter;
import com.bramerel.prettymakeup.beautyapp.makeover.common.ui.widget.PopupManager;
import com.bramerel.prettymakeup.beautyapp.makeover.common.util.ActivityNavigator;
import com.bramerel.prettymakeup.beautyapp.makeover.common.util.LinkValidator;
import com.bramerel.prettymakeup.beautyapp.makeover.common.util.ViewUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.MakeupEditActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.ConfirmDialogBuilder;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterToggle;
import com.bramerel.prettymakeup.beautyapp.makeover.http.BusinessRequests;
import com.bramerel.prettymakeup.beautyapp.makeover.http.DataModelCallback;
import com.bramerel.prettymakeup.beautyapp.makeover.http.PushTokenHttpClient;
import com.bramerel.prettymakeup.beautyapp.makeover.http.TaskHttpClient;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.MembershipEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseInfo;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PromoReceiver;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseManager;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseReporter;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseRules;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.NewUserPayActivity;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MakeupHomeActivity extends BaseFragmentActivity implements View.OnClickListener {

    public static final String KEY_FROM_STARTUP = "EXTRA_FROM_STARTUP";

    /**
     * Boolean intent extra; when true, handleIntentExtras calls MakeupStartupActivity.waitForTasks
     * before any views are built.
     */
    public static final String KEY_FROM_NOTIFICATION = "EXTRA_FROM_NOTIFICATION";
    private DrawerLayout drawerLayout;

    /**
     * Stub for the animation overlay, inflated lazily by ensureAnimViews on the first button
     * press. A ViewStub inflates only once, so cameraAnimView being non-null is what marks the
     * overlay as already inflated.
     */
    private ViewStub animContainerStub;

    /**
     * Created in initViews; onPause, onResume and the purchase event use it without a null check,
     * so they rely on initViews having run.
     */
    private BannerManager bannerManager;
    /**
     * Built on the first camera press and reused afterwards; its end listener opens the camera.
     */
    private AnimHelper cameraAnimHelper;
    /**
     * Built on the first photo press and reused; its end listener posts MakeupHomeRunnable.
     */
    private AnimHelper albumAnimHelper;

    /**
     * These six views come from the inflated overlay and stay null until ensureAnimViews runs.
     */
    private View cameraAnimView;
    private View cameraIconAnim;
    private View cameraBgAnim;

    private View albumAnimView;
    private View albumIconAnim;
    private View albumBgAnim;

    private ImageView cameraButton;
    private ImageView selectPhotoButton;
    /**
     * Created in initViews, registered in onStart and unregistered in onStop.
     */
    private PromoReceiver promoReceiver;

    /**
     * Hidden when the album animation is first set up and made visible again by resetAnimViews on
     * every resume.
     */
    private ImageView makeupImage;

    private long lastTimeMillis;

    private AboutFragment aboutFragment;

    private final int adImageMessageWhat = 1;

    /**
     * False between onPause and the next onResume.
     */
    public boolean isResumed = true;

    /**
     * Set by the promotion-dialog callback in loadTasks; while true, type-2 tasks skip their popup
     * request.
     */
    private boolean dialogShown = false;

    /**
     * Read once in initData, before any animation view exists; updateAnimImages uses it to choose
     * Halloween or default artwork.
     */
    private boolean isHalloween = false;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected void initWidgets() {
    }

    /**
     * Creates the helper only on the first press, so the end listener is attached once. start is
     * posted to the handler rather than called directly, so it runs after the current click
     * handling returns.
     */
    private void playAlbumAnim() {
        ensureAnimViews();
        if (albumAnimHelper == null) {
            makeupImage.setVisibility(View.INVISIBLE);
            // The helper receives this pixel distance from the home_feature_icon_width dimension;
            // the camera animation uses the same value.
            int animEndDistance = getResources().getDimensionPixelSize(R.dimen.home_feature_icon_width);
            albumAnimHelper = new AnimHelper(albumAnimView, albumIconAnim, albumBgAnim, selectPhotoButton, animEndDistance);
            albumAnimHelper.setOnEndListener(() -> {
                mHandler.post(new MakeupHomeRunnable(this));
            });
        }
        mHandler.post(() -> albumAnimHelper.start());
    }

    /**
     * Mirrors playAlbumAnim, except that makeupImage stays visible and the end listener opens the
     * camera.
     */
    private void playCameraAnim() {
        ensureAnimViews();
        if (cameraAnimHelper == null) {
            int animEndDistance = getResources().getDimensionPixelSize(R.dimen.home_feature_icon_width);
            cameraAnimHelper = new AnimHelper(cameraAnimView, cameraIconAnim, cameraBgAnim, cameraButton, animEndDistance);
            cameraAnimHelper.setOnEndListener(() -> {
                mHandler.post(() -> openCamera());
            });
        }
        mHandler.post(() -> cameraAnimHelper.start());
    }

    /**
     * Uses a fade transition, whereas openCamera passes 0, 0 so the camera screen appears with no
     * transition after the animation.
     */
    final void openAlbum() {
        Intent intent = new Intent(this, MakeupAlbumActivity.class);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void openCamera() {
        Intent intent = new Intent(this, MakeupCameraActivity.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    /**
     * The casts require the overlay layout to declare these views as ImageView and
     * AppCompatImageView. ensureAnimViews calls this only after it has assigned all four fields.
     */
    private void updateAnimImages() {
        ImageView cameraIconAnim = (ImageView) this.cameraIconAnim;
        ImageView albumIconAnim = (ImageView) this.albumIconAnim;
        AppCompatImageView cameraBgAnim = (AppCompatImageView) this.cameraBgAnim;
        AppCompatImageView albumBgAnim = (AppCompatImageView) this.albumBgAnim;

        if (isHalloween) {
            cameraIconAnim.setImageResource(R.drawable.ic_animaiton_camera_halloween);
            albumIconAnim.setImageResource(R.drawable.ic_animation_album_halloween);
            cameraBgAnim.setImageResource(R.color.halloween_camera_bg);
            albumBgAnim.setImageResource(R.color.halloween_album_bg);
        } else {
            cameraIconAnim.setImageResource(R.drawable.ic_animation_camera);
            albumIconAnim.setImageResource(R.drawable.ic_home_photo);
            cameraBgAnim.setImageResource(R.color.color_ff813c);
            albumBgAnim.setImageResource(R.color.color_3dd5e7);
        }
    }

    /**
     * Returns true only when the a_2.a check passes and the user has not purchased. In every other
     * case it stores show_pay_page_next_session, so checkOnboarding tries again in a later session
     * even if that session is not the first run.
     */
    private boolean shouldShowPayPage() {
        if (com.meitu.library.d.i.a_2.a((Context) this) && !PurchaseManager.purchaseStatus.isPurchased()) {
            return true;
        } else {
            AppPreferences.getInstance().putBoolean("show_pay_page_next_session", true);
            return false;
        }
    }

    private void showIconSwitchDialog() {
        // The dialog appears only for users who are not always free and only when ViewUtil reports
        // that an icon switch is needed.
        if (!PurchaseRules.isAlwaysFree() && ViewUtil.isIconSwitchRequired(this)) {
            ConfirmDialogBuilder.with(this)
                    .setMessage(R.string.content_popup_alert_icon_switch)
                    .setTitle(R.string.title_popup_alert_icon_switch)
                    .setPositiveText(R.string.primary_ok)
                    .setOnPositiveClickListener(view -> {
                        // Swaps the launcher alias by enabling the $VIP component first and then
                        // disabling the default one. If either call throws, the default component
                        // is re-enabled so the app keeps a launcher entry.
                        try {
                            ViewUtil.enableComponent(mActivity, "com.bramerel.prettymakeup.beautyapp.makeover.common.MakeupStartupActivity$VIP");
                            ViewUtil.disableComponent(mActivity, "com.bramerel.prettymakeup.beautyapp.makeover.common.MakeupStartupActivity");
                        } catch (Throwable e) {
                            ViewUtil.enableComponent(mActivity, "com.bramerel.prettymakeup.beautyapp.makeover.common.MakeupStartupActivity");
                            LogUtil.logException(TAG, e);
                        }
                    })
                    .show(getSupportFragmentManager());
        }
    }

    /**
     * Deletes both cached advert files under the files directory. loadTasks calls it when the task
     * list comes back empty or the request fails.
     */
    private void clearAdCache() {
        String complete = PathUtil.getDirPath("files") + "advertBean";
        FileUtil.delete(complete);//请求不到ad时候,清缓存
        String ssAdPath = PathUtil.getDirPath("files") + "SsAdvertBean";
        FileUtil.delete(ssAdPath);
    }

    private void onSelectPhotoClick() {
        playAlbumAnim();
    }

    private void onCameraClick() {
        playCameraAnim();
    }

    /**
     * Starts the banner load, then makes up to two advert requests and finally starts loadTasks.
     * The app-wall request is made only for users who are not always free. Example: if the server
     * returns picture X and the app_wall_ad_url pref already holds X, nothing happens. If the pref
     * holds Y, X is stored and sent as message 1, and handleMessage preloads it.
     */
    private void loadAdverts() {
        bannerManager.loadBanners();
        if (!PurchaseRules.isAlwaysFree()) {
            BusinessRequests.fetchAdverts(new DataModelCallback<AdvertInfos>() {
                @Override
                public void onResult(boolean isSuccess, String message, String code, DataModel<AdvertInfos> dataModel) {
                    LogUtil.d(HttpConstants.TAG, "onCallback success:" + isSuccess);
                    if (isSuccess) {
                        AdvertInfos model = dataModel.data;
                        if (model.getAdInfos().size() > 0) {
                            String adUrl = model.getAdInfos().get(0).getAdPicture();
                            AppPreferences prefs = AppPreferences.getInstance();
                            String cacheUrl = prefs.getString("app_wall_ad_url", "");
                            if (!TextUtils.isEmpty(adUrl) && !adUrl.equals(cacheUrl)) {
                                prefs.putString("app_wall_ad_url", adUrl);
                                // Routes the preload through the activity handler, where
                                // handleMessage picks up what 1.
                                Message msg = Message.obtain();
                                msg.what = 1;
                                msg.obj = adUrl;
                                sendMsg(msg);
                            }
                        }
                    }
                }
            }, PurchaseRules.isAlwaysFree(), AdIds.AppWallIcon);
        }
        // Reset before the request, so replace_ad ends up true only if the latest response has an
        // entry with replaceAd equal to 1.
        AdPreferences.getInstance().putBoolean("replace_ad", false);
        BusinessRequests.fetchAdverts(new DataModelCallback<AdvertInfos>() {
            @Override
            public void onResult(boolean isSuccess, String message, String code, DataModel<AdvertInfos> dataModel) {
                if (isSuccess) {
                    AdvertInfos model = dataModel.data;
                    if (model.getAdInfos().size() > 0) {
                        // Preloads every non-empty picture in the response. Exceptions are
                        // swallowed so that one bad URL does not stop the remaining preloads.
                        for (int i = 0; i < model.getAdInfos().size(); i++) {
                            String adUrl = model.getAdInfos().get(i).getAdPicture();
                            if (model.getAdInfos().get(i).getReplaceAd() == 1) {
                                AdPreferences.getInstance().putBoolean("replace_ad", true);
                            }
                            if (!TextUtils.isEmpty(adUrl)) {
                                try {
                                    ImageLoader.getInstance().preload(BaseApplication.a(), adUrl);
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                }
            }
        }, PurchaseRules.isAlwaysFree(), AdIds.SSPagePlaceholder);

        loadTasks();
    }

    /**
     * Guarded by both the field and a tag lookup, because the drawer slide listener calls this on
     * every slide step. If a fragment with the tag already exists, for example after recreation,
     * the field stays null and nothing new is added.
     */
    private void showAboutFragment() {
        FragmentManager manager = getSupportFragmentManager();
        if (aboutFragment == null && !isFinishing()) {
            if (manager.findFragmentByTag("AboutFragment") == null) {
                aboutFragment = new AboutFragment();
                manager.beginTransaction().replace(R.id.fragment_about, aboutFragment, "AboutFragment").commit();
            }
        }
    }

    /**
     * The next three click handlers have empty bodies, so those layout clicks do nothing.
     */
    public void clickMoreApps(View ignored) {

    }

    public void clickAds(View ignored) {

    }

    public void clickRate(View ignored) {

    }

    public void clickCamera(View ignored) {
        openCamera();
    }

    public void clickMakeup(View ignored) {
        openAlbum();
    }

    /**
     * The cameraAnimView null check makes inflation happen once. The cast requires the stub's
     * parent to be a RelativeLayout; the forced MATCH_PARENT size makes the overlay fill it.
     */
    private void ensureAnimViews() {
        if (cameraAnimView == null) {
            View animContainerView = animContainerStub.inflate();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) animContainerView.getLayoutParams();
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            animContainerView.setLayoutParams(layoutParams);
            cameraAnimView = animContainerView.findViewById(R.id.home_camera_anim_fl);
            cameraIconAnim = animContainerView.findViewById(R.id.home_camera_ic_anim_iv);
            cameraBgAnim = animContainerView.findViewById(R.id.home_camera_bg_anim_civ);
            albumAnimView = animContainerView.findViewById(R.id.home_senior_anim_fl);
            albumIconAnim = animContainerView.findViewById(R.id.home_senior_ic_anim_iv);
            albumBgAnim = animContainerView.findViewById(R.id.home_senior_bg_anim_civ);
            updateAnimImages();
        }
    }

    /**
     * A non-empty link extra that passes LinkValidator goes to ActivityNavigator.openLink. Any
     * other non-empty string is opened in WebActivity as the url extra.
     */
    private void handleLinkIntent() {
        String link = getIntent().getStringExtra("link");
        if (!TextUtils.isEmpty(link)) {
            if (LinkValidator.isValidLink(link)) {
                ActivityNavigator.openLink(this, link);
            } else {
                Intent intent = new Intent();
                intent.setClass(this, WebActivity.class);
                intent.putExtra("url", link);
                startActivity(intent);
            }
        }
    }

    /**
     * Asks for the promotion dialog first. Its callback sets dialogShown, which suppresses task
     * popups only if that callback has fired before the task response is handled.
     */
    private void loadTasks() {
        PromotionDialogsKt.checkAndShowPromotionDialog(this, "Home", new PromotionCallback() {
            @Override
            public void onResult(boolean isShown) {
                dialogShown = isShown;
            }
        });
        TaskHttpClient.fetchTasks(new DataModelCallback<TaskInfos>() {
            @Override
            public void onResult(boolean isSuccess, String message, String code, DataModel<TaskInfos> dataModel) {
                if (isSuccess) {
                    TaskInfos info = dataModel.data;
                    boolean dialogShowed = false;
                    // Example: tasks of types [1, 2] lead to showTaskAd for the first and a popup
                    // request for the second, so no normal popup follows. Types [1] alone lead to
                    // showTaskAd plus the normal popup. An empty list or a failed request clears
                    // the ad cache and requests the normal popup.
                    if (info.getTaskInfos().size() > 0) {
                        for (int i = 0; i < info.getTaskInfos().size(); i++) {
                            TaskBean task = info.getTaskInfos().get(i);
                            if (task.getTaskType() == 1) {
                                //show banner
                                showTaskAd(task);
                            } else if (task.getTaskType() == 2) {
                                int materialId = task.getMaterialId();
                                //show pop up
                                if (!dialogShown) PromotionDialogsKt.requestTaskPopUpDialog(MakeupHomeActivity.this, materialId);
                                // Set even when the popup was skipped because of dialogShown, so
                                // the normal popup is also skipped in that case.
                                dialogShowed = true;
                            }
                        }
                    } else {
                        clearAdCache();
                    }
                    if (!dialogShowed)  PromotionDialogsKt.requestNormalPopUpDialog(MakeupHomeActivity.this);
                } else {
                    clearAdCache();
                    PromotionDialogsKt.requestNormalPopUpDialog(MakeupHomeActivity.this);
                }
            }
        });
    }

    private void initViews() {
        drawerLayout = findViewById(R.id.drawer_layout);
        animContainerStub = findViewById(R.id.vs_home_anim_container);
        findViewById(R.id.iv_home_setting).setOnClickListener(this);
        cameraButton = findViewById(R.id.iv_btn_home_camera);
        cameraButton.setOnClickListener(this);
        selectPhotoButton = findViewById(R.id.iv_btn_home_select_photo);
        selectPhotoButton.setOnClickListener(this);
        makeupImage = findViewById(R.id.makeup_img);
        // Any drawer slide triggers the lazy creation of the About fragment, so its content exists
        // as soon as the user drags the drawer.
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                showAboutFragment();
            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        ViewPager bannerView = findViewById(R.id.vp_home_banner);
        ViewGroup.LayoutParams layoutParams = bannerView.getLayoutParams();
        // The banner pager's height is overwritten from the a_2.j() value before BannerManager
        // takes the pager.
        layoutParams.height = com.meitu.library.d.g.a_2.j();
        RecyclerView indicatorView = findViewById(R.id.rv_point);
        bannerManager = new BannerManager(bannerView, new BannerPagerAdapter(getSupportFragmentManager()), indicatorView);
        promoReceiver = new PromoReceiver();
        noOpSetup();
    }

    private void noOpSetup() {
    }

    /**
     * Adds the smart-select red dot only when the bokeh_test bucket equals smart_select; the
     * default bucket, eraser, adds nothing.
     */
    private void initRedDot() {
        String putCase = AbTestPreferences.getString("bokeh_test", "eraser");
        if (TextUtils.equals("smart_select", putCase)) {
            RedDotManager.instance.addDot(new RedDot.DotTools.DotBokeh.SmartSelect());
        }
    }

    private void loadPushToken() {
        // The callback ignores the result, so nothing on this screen depends on the push-token
        // response.
        PushTokenHttpClient.fetchPushToken(new DataModelCallback<PushTokenInfos>() {
            @Override
            public void onResult(boolean isSuccess, String message, String code, DataModel<PushTokenInfos> dataModel) {

            }
        });
    }

    /**
     * Runs in onResume so that returning from the camera or album leaves the home buttons usable.
     * It stops whichever helpers exist and shows makeupImage again, which the album animation hid.
     */
    private void resetAnimViews() {
        if (cameraAnimHelper != null) {
            cameraAnimHelper.stop();
        }
        if (albumAnimHelper != null) {
            albumAnimHelper.stop();
        }
        if (makeupImage != null) {
            makeupImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On first launch the alarm fires ten minutes from now. Otherwise it fires at 20:00:00 seven
     * days later; for example, a launch on Tuesday at 14:30 schedules the following Tuesday at
     * 20:00. The fixed request code and FLAG_CANCEL_CURRENT, together with the cancel call,
     * replace any earlier pending alarm for this broadcast, so each initData reschedules it.
     */
    private void scheduleNotification() {
        Intent receiverIntent = new Intent("com.bramerel.prettymakeup.beautyapp.makeover.PushNotification");
        receiverIntent.setPackage(getPackageName());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, receiverIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        if (ViewUtil.isFirstLaunch()) {
            calendar.add(Calendar.MINUTE, 10);
        } else {
            calendar.set(Calendar.HOUR_OF_DAY, 20);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.add(Calendar.DATE, 7);
        }
        alarmManager.cancel(pendingIntent);
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
    }

    /**
     * Applies only to users who are not always free, used to be members and have not yet seen the
     * expired dialog. Once the renewal purchase screen opens, the flag is stored so this path does
     * not open it again.
     */
    private void checkRenewalPrompt() {
        if (!PurchaseRules.isAlwaysFree()
                && PurchaseRules.isUsedToBeMember()
                && !PurchaseRules.hasShowedExpiredPayDialog()) {
            boolean renewalTime = AppPreferences.hasRenewalPrompt(this);
            if (DialogShowStatusKt.shouldShowDialog(renewalTime, 5)) {
                ActivityNavigator.openPurchase(this, PurchaseInfo.PurchaseType.RENEWAL_EXP);
                PurchaseRules.setShowedExpiredPayDialog(true);
            }
        }
    }

    /**
     * Counts as a first run only when the stored app status equals 1; a null status means not
     * first run. The pay flow is considered when that is true or when an earlier session deferred
     * it through show_pay_page_next_session.
     */
    private void checkOnboarding() {
        boolean isFirstRun = false;
        AppStatus status = AppPreferences.appStatus(this, false);
        boolean showAgain = AppPreferences.getInstance().getBoolean("show_pay_page_next_session", false);
        if (status != null) {
            isFirstRun = (1 == status.getStatus());
        }
        LogUtil.e(TAG, "onboarding-showAgain = "+showAgain);
        LogUtil.e(TAG, "onboarding-isFirstRun = "+isFirstRun);
        if (showAgain || isFirstRun) {
            LogUtil.e(TAG, "onboarding-isMembershipPaid = "+ PurchaseRules.isAlwaysFree());
            boolean isShowPayPage = shouldShowPayPage();
            LogUtil.e(TAG, "onboarding-checkSkuDetailIsReady = "+isShowPayPage);
            boolean isUsedToBeAMembership = PurchaseRules.isUsedToBeMember();
            LogUtil.e(TAG, "onboarding-isUsedToBeAMembership = "+isUsedToBeAMembership);
            if (!PurchaseRules.isAlwaysFree() && !isUsedToBeAMembership && shouldShowPayPage()) {
                boolean turnToShow = DialogShowStatusKt.shouldShowDialog(isFirstRun, 5);
                LogUtil.e(TAG, "onboarding-turnToShow = " + turnToShow);
                if (turnToShow) {
                    // Opens the new-user pay screen after 500 ms and clears the next-session flag
                    // only at that point, so if it never opens, the flag stays set for the next
                    // session.
                    mHandler.postDelayed(() -> {
                        startActivity(new Intent(mActivity, NewUserPayActivity.class));
                        overridePendingTransition(R.anim.up_in, android.R.anim.fade_out);
                        AppPreferences.getInstance().putBoolean("show_pay_page_next_session", false);
                    }, 500);
                }
            }
        }
    }

    private void checkStartupPrompts() {
        checkOnboarding();
        checkRenewalPrompt();
    }

    /**
     * Handles message 1 from the app-wall callback in loadAdverts by preloading the advert
     * picture.
     */
    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            String adUrl = (String) msg.obj;
            ImageLoader.getInstance().preload(this, adUrl);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Runs first and returns on failure, before EventBus registration and before any view or
        // network setup.
        if (!JNIConfig.isApplicationLegal()) {
            ToastUtil.show(this, getString(R.string.app_illegal));
            finish();
            return;
        }
        // Read before initViews so the animation artwork matches the flag when the overlay is
        // first inflated.
        isHalloween = AppPreferences.isFeatureEnabled(this, "activity_halloween");
        EventBus.getDefault().register(this);
        // Intent extras are handled before views are built; initViews must precede loadAdverts,
        // which uses bannerManager.
        handleIntentExtras(savedInstanceState);
        initViews();
        scheduleNotification();
        handleLinkIntent();
        loadPushToken();
        checkStartupPrompts();
        ViewUtil.refreshAppIcon(this);
        loadAdverts();
        PurchaseReporter.reportUnreportedPurchases();
        AnalyticsHelper.logEvent("homepage_view");
        // currentThreadTimeMillis gives CPU time of the calling thread, not wall-clock time since
        // launch.
        LogUtil.d("", "app start times:"+ SystemClock.currentThreadTimeMillis());
        initRedDot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i(TAG, "onActivityResult: " + requestCode + ", resultCode: " + resultCode);
    }

    /**
     * Registration happens before initViews, so an event can arrive before bannerManager exists;
     * hence the null check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBannerDataRefreshEvent(BannerDataRefreshEvent event) {
        if (!isFinishing() && bannerManager != null) {
            bannerManager.refreshBanners();
        }
    }

    @Override
    public void onClick(View view) {
        // The settings icon opens the drawer, adds the About fragment, marks the VIP icon red dot
        // as read, may offer the icon switch and logs settings_enter.
        switch (view.getId()) {
            case R.id.iv_btn_home_camera:
                onCameraClick();
                break;
            case R.id.iv_home_setting:
                drawerLayout.openDrawer(Gravity.START);
                showAboutFragment();
                RedDotManager.instance.markRead(RedDot.VipIcon.class.getName());
                showIconSwitchDialog();
                AnalyticsHelper.logEvent("settings_enter");
                break;
            case R.id.iv_btn_home_select_photo:
                onSelectPhotoClick();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PurchaseEvent event) {
        // Only ALL_IAP purchases act here: filters are toggled on through EventBus, then the
        // banners are refreshed and reloaded.
        if (event.getPurchaseType() == PurchaseInfo.PurchaseType.ALL_IAP) {
            //change filter status
            EventBus.getDefault().post(new FilterToggle(true));
            bannerManager.refreshBanners();
            bannerManager.loadBanners();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When relaunched with CLEAR_TOP, the drawer is closed after a one-second delay rather
        // than immediately.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            if (drawerLayout != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        drawerLayout.closeDrawers();
                    }
                }, 1000);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
        bannerManager.pauseAutoScroll();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resetAnimViews();
        isResumed = true;
        bannerManager.resumeAutoScroll();
        LanguageUtil.g();
    }

    /**
     * Listens for the PURCHASES_UPDATED action only while the activity is started; onStop
     * unregisters the same receiver.
     */
    @Override
    public void onStart() {
        super.onStart();
        IntentFilter iFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        registerReceiver(promoReceiver, iFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterReceiver(promoReceiver);
        // When the activity stops, dialog show status is cleared and the app status is written
        // with true.
        DialogShowStatusKt.clearDialogShowStatus();
        AppPreferences.appStatus(this, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MembershipEvent event) {
        ViewUtil.refreshAppIcon(this);
    }

    private void handleIntentExtras(Bundle savedState) {
        if (getIntent().getBooleanExtra(KEY_FROM_NOTIFICATION, false)) {
            MakeupStartupActivity.waitForTasks();
        }
        // The guide extra opens the editor only when savedState is null, so recreating the
        // activity does not open the editor a second time.
        if (getIntent().getBooleanExtra("EXTRA_FROM_GUIDE_TO_MAKEUP", false) && savedState == null) {
            Intent intent = new Intent(this, MakeupEditActivity.class);
            intent.putExtra("EXTRA_FROM_GUIDE_TO_MAKEUP", true);
            intent.putExtra("EXTRA_FROM_MODEL_PHOTO", true);
            startActivity(intent);
        }
    }

    /**
     * Fetches adverts for the task's material and uses only the first entry. A homepage advert
     * with a display limit is compared against a count stored under the material id. Example: a
     * limit of 3 with 3 shows marks it expired; 2 shows or a limit of 0 leaves hasCounted false.
     */
    private void showTaskAd(TaskBean task) {
        BusinessRequests.fetchAdvertsByMaterial(new DataModelCallback<AdvertInfos>() {
            @Override
            public void onResult(boolean isSuccess, String message, String code, DataModel<AdvertInfos> dataModel) {
                if (isSuccess) {
                    AdvertInfos model = dataModel.data;
                    if (model.getAdInfos().size() > 0) {
                        int position = 0;
                        AdvertBean adBean = model.getAdInfos().get(position);
                        if (adBean.getAdId() == AdIds.AppHomepage.getAdId()) {
                            if (adBean.getDisplayTimes() > 0) {
                                int hasDisplayTime = AdPreferences.getInstance().getInt("" + task.getMaterialId(), 0);
                                if (adBean.getDisplayTimes() <= hasDisplayTime) {
                                    adBean.setExpired(true);
                                } else {
                                    adBean.setHasCounted(false);
                                }
                            } else {
                                adBean.setHasCounted(false);
                            }
                            // Subscription status 0 shows the advert to everyone, 1 only to users
                            // who are not always free, and any other value only to always-free
                            // users.
                            if (adBean.getSubscriptionStatus() == 0) {
                                showAdPopup(adBean);
                            } else if (adBean.getSubscriptionStatus() == 1) {
                                //显示
                                if (!PurchaseRules.isAlwaysFree()) {
                                    showAdPopup(adBean);
                                }
                            } else if (PurchaseRules.isAlwaysFree()) {
                                //订阅用户显示
                                showAdPopup(adBean);
                            }
                        } else if (adBean.getAdId() == AdIds.SSPagePlaceholder.getAdId()) {
                            // A splash-placeholder advert is saved to the SsAdvertBean file under
                            // the same subscription rules; clearAdCache deletes that same file.
                            String path = PathUtil.getDirPath("files");
                            String complete = path + "SsAdvertBean";
                            if (adBean.getSubscriptionStatus() == 0) {
                                FileUtil.saveObject(complete, adBean);
                            } else if (adBean.getSubscriptionStatus() == 1) {
                                //显示
                                if (!PurchaseRules.isAlwaysFree()) {
                                    FileUtil.saveObject(complete, adBean);
                                }
                            } else if (PurchaseRules.isAlwaysFree()) {
                                //订阅用户显示
                                FileUtil.saveObject(complete, adBean);
                            }
                        }
                    } else {
                        // An empty advert list for the material dismisses any popup currently
                        // shown.
                        PopupManager.getInstance().dismiss();
                    }
                }
            }
        }, task.getMaterialId());
    }

    /**
     * Called from network callbacks; the popup is shown through runOnUiThread because this code
     * does not determine which thread the callback runs on.
     */
    private void showAdPopup(AdvertBean ad) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PopupManager.getInstance().show(ad);
            }
        });
    }
}
