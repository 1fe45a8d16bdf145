/*
 * Shows the result screen after a makeup photo is saved: it sizes its layout from the screen, can
 * show the saved photo next to its original, offers sharing to other apps, and fills an ad slot.
 * initData runs a fixed order: preference read, intent extras, view sizing and cached ad load,
 * share buttons, EventBus registration, feature-lab request, then the original-comparison mode.
 * Adverts come either from a serialized cache read on a worker thread or from a server request,
 * and both go through showAdvert, which touches views only on the UI thread and is gated by
 * replaceAd. Navigation buttons post FilterState on EventBus before leaving for the camera, edit
 * or album screens.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.meitu.library.util.net.NetworkUtils;
import com.makeup.library.common.ui.BaseFragmentActivity;
import com.makeup.library.common.util.ClickUtils;
import com.makeup.library.common.util.ExecutorUtil;
import com.makeup.library.common.util.FileUtil;
import com.makeup.library.common.util.LanguageUtil;
import com.makeup.library.common.util.LogUtil;
import com.makeup.library.common.util.PathUtil;
import com.makeup.library.common.util.ToastUtil;
import com.makeup.library.common.util.ViewUtils;
import com.makeup.library.http.DataModel;
import com.makeup.library.imageloader.ImageLoader;
import com.makeup.library.imageloader.glide.GlideApp;
import com.meitu.core.types.NativeBitmap;
import com.meitu.core.util.CacheUtil;
import com.meitu.library.application.BaseApplication;
import com.meitu.library.util.display.DimensionUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.advert.AdIds;
import com.bramerel.prettymakeup.beautyapp.makeover.advert.AdvertBean;
import com.bramerel.prettymakeup.beautyapp.makeover.advert.AdvertInfos;
import com.bramerel.prettymakeup.beautyapp.makeover.advert.WebActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.advert.dialog.RemoveAdDialogBuilder;
import com.bramerel.prettymakeup.beautyapp.makeover.album.MakeupAlbumActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.MakeupCameraActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.model.FilterState;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.model.ShareTrackEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.common.entity.FeatureLab;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AdDisplayStats;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.DisplaySizeHelper;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.PrefsHelper;
import com.bramerel.prettymakeup.beautyapp.makeover.common.util.ActivityNavigator;
import com.bramerel.prettymakeup.beautyapp.makeover.common.util.LinkValidator;
import com.bramerel.prettymakeup.beautyapp.makeover.common.util.ViewUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.MakeupEditActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.featurelab.MakeupFeatureLabEditActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.http.BusinessRequests;
import com.bramerel.prettymakeup.beautyapp.makeover.http.DataModelCallback;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseInfo;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseRules;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.bramerel.prettymakeup.beautyapp.makeover.analytics.tracking.event.core.AnalyticsHelper;

public class MakeupSaveAndShareActivity extends BaseFragmentActivity {

    //启动入参
    public final static String EXTRA_IMAGE_PATH = "EXTRA_IMAGE_PATH";
    //原图路径
    public final static String ORIGINAL_IMAGE_PATH = "ORIGINAL_IMAGE_PATH";
    /**
     * Carries MODE_CAMERA or MODE_ALBUM; a missing extra falls back to MODE_CAMERA in
     * initIntentData, and album mode hides the camera and makeup rows in initViews.
     */
    public final static String EXTRA_MODE = "EXTRA_MODE";
    /**
     * Index of a bundled model face (0 to 3, or 100); the default of -1 makes loadOriginalImage
     * load originalImagePath instead.
     */
    public final static String EXTRA_MODE_INDEX = "EXTRA_MODE_INDEX";
    public final static String EXTRA_PHOTO_SIGNATURE  = "EXTRA_PHOTO_SIGNATURE";
    /**
     * When true, loadOriginalImage reads ORIGINAL_IMAGE_PATH through CacheUtil into a NativeBitmap
     * rather than decoding it with Glide.
     */
    public final static String IS_NATIVE_CACHE = "IS_NATIVE_CACHE";
    public final static boolean DEBUG = false;
    public final static int MODE_CAMERA = 1;
    public final static int MODE_ALBUM = 2;

    private final static int ACTION_NONE = 1;
    private final static int ACTION_CAMERA = 2;
    private final static int ACTION_MAKEUP = 3;
    private final static int ACTION_ALBUM = 4;
    private final static int ACTION_HOME = 5;
    private final static String ACTION_ADD_TO_STORY = "com.facebook.stories.ADD_TO_STORY";
    private final static String EXTRA_APPLICATION_ID = "com.facebook.platform.extra.APPLICATION_ID";
    private final static String MIME_TYPE_JPEG = "image/jpeg";
    private final static String EXTRA_CONTENT_URL = "content_url";
    private final static String DEFAULT_CONTENT_URL = "";
    private final static int REQUEST_CODE_SHARE = 3;

    @BindView(R.id.iv_save)
    ImageView mSaveImage;
    @BindView(R.id.btn_remove_ad)
    Button mBtnRemoveAd;
    @BindView(R.id.photo_card_view)
    FrameLayout mPhotoLayout;
    @BindView(R.id.path_card_view)
    CardView mPathLayout;
    @BindView(R.id.btn_share_to_facebook)
    ImageView mShareFacebook;
    @BindView(R.id.btn_share_to_instagram)
    ImageView mShareInstagram;
    @BindView(R.id.btn_share_to_line)
    ImageView mShareLine;
    @BindView(R.id.btn_share_to_twitter)
    ImageView mShareTwiter;
    @BindView(R.id.ll_ad_container)
    LinearLayout mLlNativeAdContainer;
    @BindView(R.id.rl_sands_container)
    ConstraintLayout mRlSandsContainer;
    @BindView(R.id.iv_sands_content)
    ImageView mIvSandsContent;
    @BindView(R.id.tv_sands_title)
    TextView mTvSandsTitle;
    @BindView(R.id.tv_sands_content)
    TextView mTvSandsContent;
    @BindView(R.id.tv_sands_promoted)
    TextView mTvSandsPromoted;
    @BindView(R.id.tv_sands_button)
    TextView mTvSandsButton;
    @BindView(R.id.fl_line)
    FrameLayout flLine;
    @BindView(R.id.ivLab)
    ImageView ivLab;
    @BindView(R.id.rl_feature_lab_guide)
    RelativeLayout rlFeatureLabGuide;
    @BindView(R.id.iv_lab_guild)
    ImageView ivLabGuild;
    @BindView(R.id.tv_not_now)
    TextView tvNotNOW;
    @BindView(R.id.test_ivLab)
    ImageView mTestIvLab;
    /**
     * Mode ori
     */
    @BindView(R.id.iv_original)
    ImageView mOriginalImage;
    @BindView(R.id.rl_ad_container)
    RelativeLayout rlAdContainer;
    @BindView(R.id.v_bottom_divider)
    View vBottomDivider;
    @BindView(R.id.ori_stroke)
    ImageView mOriStroke;
    @BindView(R.id.tv_coachmark_des)
    TextView tvCoachmarkDes;
    @BindView(R.id.card_ori)
    FrameLayout mOriLayout;
    @BindView(R.id.save_stroke)
    ImageView mSaveStroke;
    @BindView(R.id.card_save)
    FrameLayout mSaveLayout;
    @BindView(R.id.ori_guideline)
    Guideline mOriGuideline;
    @BindView(R.id.original_text)
    TextView mOriginalTv;

    /** 当前保存模式 */
    private int mode = MODE_CAMERA;
    private int nextAction = ACTION_NONE;

    private String imagePath=null;
    private String originalImagePath=null;
    private boolean isNativeCache = false;
    /**
     * Gate for showAdvert: nothing is drawn into the custom ad block until this is true. It is set
     * by a cached advert within quota, by a server advert whose replaceAd flag is 1, or by
     * onNativeAdRemoved.
     */
    private boolean replaceAd = false;
    private boolean adLoaded;
    private boolean subscribed;
    /** 广告相关 */
    private AdvertBean advertBean;
    /** 曝光上报地址 */
    private List<String> impressionReportUrls;
    /** 显示图片宽度 */
    int saveWidth;
    /** 显示图片高度 */
    int saveHeight;

    /**
     * Single Toast reused by showToast, so a new message replaces the current text instead of
     * queuing another toast.
     */
    private Toast toast;
    private int modeIndex;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_save_and_share;
    }

    @Override
    protected void initData(Bundle bundle) {
        // Read first because initOriginalMode and showFeatureLabEntry both branch on it; the
        // preference defaults to false, which gives the path-only layout.
        showOriginal = PrefsHelper.getBoolean("Saved_Original_display",false);
        // Extras must be loaded before initViews and initOriginalMode, which read imagePath and
        // mode.
        initIntentData();
        prepare();
        initViews();
        initShareButtons();
        // Registration lets onMessageEvent receive PurchaseEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        requestFeatureLab();
        PurchaseRules.attach(getSupportFragmentManager());
        // Runs last so the saved-image load starts after the views are sized and imagePath is set.
        initOriginalMode();
    }

    /**
     * True shows the saved and original photos side by side and moves the feature-lab entry to
     * mTestIvLab; false shows only the save-path card.
     */
    boolean showOriginal = false;

    /**
     * Mode Original
     */
    private void initOriginalMode() {
        // Both panels start hidden so that exactly one of them ends up visible.
        mPhotoLayout.setVisibility(View.GONE);
        mPathLayout.setVisibility(View.GONE);
        if (showOriginal) {
            mPhotoLayout.setVisibility(View.VISIBLE);
            loadSavedImage();
        } else {
            mPathLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initWidgets() {
        // The tips dialog appears at most once because the flag is cleared right after it is
        // shown; launches flagged EXTRA_FROM_MODEL_PHOTO skip it without clearing the flag, so
        // onShareSuccess can still show it later.
        if (AppPreferences.shouldShowTips(this)
                && !getIntent().getBooleanExtra("EXTRA_FROM_MODEL_PHOTO", false)) {
            ViewUtil.showTipsDialog(MakeupSaveAndShareActivity.this);
            //设置为已展示
            AppPreferences.setShouldShowTips(this, false);
        }
    }


    private void initIntentData(){
        isNativeCache = getIntent().getBooleanExtra(IS_NATIVE_CACHE, false);
        imagePath = getIntent().getStringExtra(EXTRA_IMAGE_PATH);
        originalImagePath = getIntent().getStringExtra(ORIGINAL_IMAGE_PATH);
        mode = getIntent().getIntExtra(EXTRA_MODE, MODE_CAMERA);
        // -1 means no model face was passed.
        modeIndex = getIntent().getIntExtra(EXTRA_MODE_INDEX, -1);
    }

    private void prepare(){

    }

    private void checkNetwork(){
        NetworkUtils.isNetworkAvailable(this);
    }

    /**
     * Asks the server for this page's adverts and shows the first one still within its display
     * quota; PurchaseRules.isAlwaysFree() is sent with the request.
     */
    private void requestAdvert(){
        BusinessRequests.fetchAdverts(new DataModelCallback<AdvertInfos>() {
            @Override
            public void onResult(boolean isSuccess, String url, String errorMsg, DataModel<AdvertInfos> result) {
                if (isSuccess) {
                    AdvertInfos adInfos = result.data;
                    if (adInfos.getAdInfos().size() > 0) {
                        for (int index=0;index<adInfos.getAdInfos().size();index++) {
                            if(adInfos.getAdInfos().get(index).getReplaceAd()==1){
                                replaceAd=true;
                            }
                            if(adInfos.getAdInfos().get(index).getSubscriptionStatus()==1){
                               subscribed=true;
                            }
                            // advertBean is overwritten on every pass, so when no advert qualifies
                            // it holds the last one in the list, and the click handlers read that
                            // value.
                            advertBean = adInfos.getAdInfos().get(index);
                            // displayTimes 0 means no cap; otherwise the stored count, which
                            // defaults to 1 and is incremented by showAdvert, must not exceed it.
                            // With displayTimes 3 the counts seen are 1, 2 and 3, so the ad shows
                            // three times and is skipped once the count reaches 4.
                            if (advertBean.getDisplayTimes()==0||(AdDisplayStats.getInstance()
                                    .getInt(advertBean.getMaterialId() + "", 1)<=advertBean.getDisplayTimes())){
                                showAdvert(advertBean);
                                // Stops at the first advert shown so only one fills the block.
                                return;
                            }
                        }
                    }
                }
            }
        }, PurchaseRules.isAlwaysFree(), AdIds.SSPagePlaceholder);

    }

    /**
     * Sizes the screen's blocks from the screen dimensions rather than fixed dp, using scaleDimen
     * for vertical spacing and text sizes; each LayoutParams is changed in place and then set back
     * on its view.
     */
    private void initViews(){
        ((TextView)findViewById(R.id.tv_save_path)).setText(imagePath);
        //init all dimen
        int pageHeight = DimensionUtil.getScreenHeight(this);
        int pageWidth = DimensionUtil.getScreenWidth(this);
        ((FrameLayout.LayoutParams)findViewById(R.id.rl_save_success_path).getLayoutParams()).topMargin = (int)scaleDimen(45,pageHeight,pageWidth);
        // Setting the params again is what requests a relayout; changing the margin field alone
        // does not.
        findViewById(R.id.rl_save_success_path).setLayoutParams(findViewById(R.id.rl_save_success_path).getLayoutParams());
        ((TextView)findViewById(R.id.tv_share_to)).setTextSize(DimensionUtil.px2dp(scaleDimen(32,pageHeight,pageWidth)));
        ((TextView)findViewById(R.id.tv_save_success)).setTextSize(DimensionUtil.px2dp(scaleDimen(32,pageHeight,pageWidth)));
        ((RelativeLayout.LayoutParams)findViewById(R.id.rl_title).getLayoutParams()).height = (int)scaleDimen(98,pageHeight,pageWidth);
        findViewById(R.id.rl_title).setLayoutParams(findViewById(R.id.rl_title).getLayoutParams());
        ((LinearLayout.LayoutParams)findViewById(R.id.rl_next_photo).getLayoutParams()).topMargin = (int)scaleDimen(50,pageHeight,pageWidth);
        findViewById(R.id.rl_next_photo).setLayoutParams(findViewById(R.id.rl_next_photo).getLayoutParams());
        ((LinearLayout.LayoutParams)findViewById(R.id.rl_share_to).getLayoutParams()).topMargin = (int)scaleDimen(64,pageHeight,pageWidth);
        findViewById(R.id.rl_share_to).setLayoutParams(findViewById(R.id.rl_share_to).getLayoutParams());
        ((RelativeLayout.LayoutParams)findViewById(R.id.btn_to_camera).getLayoutParams()).height = (int)scaleDimen(140,pageHeight,pageWidth);
        ((RelativeLayout.LayoutParams)findViewById(R.id.btn_to_camera).getLayoutParams()).width = ((RelativeLayout.LayoutParams)findViewById(R.id.btn_to_camera).getLayoutParams()).height;
        // Width copies the computed height so the camera, album and makeup buttons stay square.
        findViewById(R.id.btn_to_camera).setLayoutParams(findViewById(R.id.btn_to_camera).getLayoutParams());
        ((RelativeLayout.LayoutParams)findViewById(R.id.btn_to_album).getLayoutParams()).height = (int)scaleDimen(140,pageHeight,pageWidth);
        ((RelativeLayout.LayoutParams)findViewById(R.id.btn_to_album).getLayoutParams()).width = ((RelativeLayout.LayoutParams)findViewById(R.id.btn_to_album).getLayoutParams()).height;
        findViewById(R.id.btn_to_album).setLayoutParams(findViewById(R.id.btn_to_album).getLayoutParams());
        ((RelativeLayout.LayoutParams)findViewById(R.id.btn_to_makeup).getLayoutParams()).height = (int)scaleDimen(140,pageHeight,pageWidth);
        ((RelativeLayout.LayoutParams)findViewById(R.id.btn_to_makeup).getLayoutParams()).width = ((RelativeLayout.LayoutParams)findViewById(R.id.btn_to_makeup).getLayoutParams()).height;
        findViewById(R.id.btn_to_makeup).setLayoutParams(findViewById(R.id.btn_to_makeup).getLayoutParams());
        ((RelativeLayout.LayoutParams)findViewById(R.id.rl_save_share).getLayoutParams()).height = (int)scaleDimen(84,pageHeight,pageWidth);
        findViewById(R.id.rl_save_share).setLayoutParams(findViewById(R.id.rl_save_share).getLayoutParams());
        ((LinearLayout.LayoutParams)mLlNativeAdContainer.getLayoutParams()).height = (int)(484.0f*pageWidth/720.0f);
        mLlNativeAdContainer.setLayoutParams(mLlNativeAdContainer.getLayoutParams());
        // The padding centres the ad horizontally. With a 1080-pixel window the container is
        // 484*1080/720 = 726 tall, and getAdPadding gives (1080 - 726*658/484)/2 = (1080 - 987)/2
        // = 46 on each side.
        int padding = (int)getAdPadding(((LinearLayout.LayoutParams)mLlNativeAdContainer.getLayoutParams()).height);
        findViewById(R.id.rl_ad_container).setPadding(padding,0,padding,0);
        ((LinearLayout.LayoutParams)findViewById(R.id.rl_sands_container).getLayoutParams()).height = pageWidth *3/4;
        // The sponsored block is three quarters as tall as the screen is wide, for example 810
        // pixels at width 1080.
        findViewById(R.id.rl_sands_container).setLayoutParams(findViewById(R.id.rl_sands_container).getLayoutParams());


        //load ad
        loadCachedAdvert();

        // Album mode hides the retake and makeup actions, leaving the album button, and relabels
        // it.
        if (mode == MODE_ALBUM) {
            findViewById(R.id.rl_to_camera).setVisibility(View.GONE);
            findViewById(R.id.rl_to_makeup).setVisibility(View.GONE);
            ((TextView)findViewById(R.id.tv_beauty_photo)).setText(R.string.beauty_another);
        }
    }

    /**
     * Maps a design value from a 796-unit reference onto the screen height left after subtracting
     * 0.6722222 of the width. At 1080x1920 that remainder is 1920 - 726 = 1194, so 98 becomes
     * 98/796*1194 = 147 pixels and 45 becomes about 67.
     */
    private float scaleDimen(int v_dimen,int pageHeight,int pageWidth){
        return (v_dimen/(796.0f))*(pageHeight-(pageWidth*0.6722222f));
    }

    /**
     * The two 344 factors cancel, leaving (windowWidth - height*658/484)/2: the side padding that
     * centres a block whose width is 658/484 of the given height.
     */
    private float getAdPadding(int height){
        return (DimensionUtil.getWindowWidth()-(height*344f/484f)*658f/344f)/2f;
    }

    /**
     * 移除广告，显示右上角logo
     */
    final void onNativeAdRemoved() {
        // Called from SaveAdListener.onAdClose. replaceAd is set before requestAdvert so that
        // showAdvert is allowed to fill the emptied block with a server advert.
        ViewUtils.setVisible(false,mLlNativeAdContainer,mBtnRemoveAd);
        findViewById(R.id.iv_ab_logo).setVisibility(View.VISIBLE);
        replaceAd = true;
        requestAdvert();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick({R.id.rl_cancel,R.id.btn_to_camera,R.id.btn_to_album,R.id.btn_to_makeup,R.id.rl_home,
            R.id.btn_share_more,R.id.btn_share_to_twitter,R.id.btn_share_to_instagram,R.id.btn_share_to_facebook
    ,R.id.btn_share_to_pyq,R.id.btn_share_to_wechat,R.id.btn_share_to_line,R.id.btn_share_to_weibo,R.id.iv_sands_content,R.id.tv_sands_button,R.id.btn_remove_ad,R.id.ivLab,R.id.tv_not_now,R.id.iv_lab_guild,R.id.test_ivLab})
    public void onClick(View view){
        // Drops taps that ClickUtils.isFastClick reports as too soon after the previous one, so a
        // double tap cannot launch two share or navigation intents.
        if(ClickUtils.isFastClick()){
            return;
        }
        switch (view.getId()){
            case R.id.tv_not_now:
                //关闭图层
                ViewUtils.setVisible(false,rlFeatureLabGuide);
                break;
            case R.id.rl_cancel:
                onBackPressed();
                break;
            case R.id.btn_to_camera:
                onClickCamera();
                break;
            case R.id.btn_to_album:
                if(false&&false){
                    EventBus.getDefault().post(new FilterState());
                    nextAction = ACTION_ALBUM;
                }else{
                    onClickAlbum();
                }
                break;
            case R.id.btn_to_makeup:
                onClickMakeup();
                break;
            case R.id.rl_home:
                backToHome();
                break;
            case R.id.btn_share_more:
                shareToMore();
                break;
            case R.id.ivLab:
            case R.id.iv_lab_guild:
            case R.id.test_ivLab:
                // The first entry goes to the feature-lab welcome screen and records that it was
                // seen; later entries open the feature-lab editor directly. The guide overlay is
                // hidden either way.
                if (AppPreferences.getInstance().getBoolean("HAS_ENTER_FEATURE_WELCOME_PAGE", false)) {
                    startActivity(new Intent(this, MakeupFeatureLabEditActivity.class));
                } else {
                    AppPreferences.getInstance().putBoolean("HAS_ENTER_FEATURE_WELCOME_PAGE", true);
                    startActivity(new Intent(this, MakeupFeatureLabActivity.class));
                }
                ViewUtils.setVisible(false, rlFeatureLabGuide);

                break;
            // The share event is logged after the share attempt whether or not the target app
            // launched.
            case R.id.btn_share_to_twitter:
                shareToTwitter();
                trackShare("twitter");
                break;
            case R.id.btn_share_to_instagram:
                shareToInstagram();
                trackShare("ins");
                break;
            case R.id.btn_share_to_facebook:
                shareToFacebook();
                trackShare("fb");
                break;
            case R.id.btn_share_to_pyq:
                shareToMoments();
                trackShare("wechat_moment");
                break;
            case R.id.btn_share_to_wechat:
                shareToWechat();
                trackShare("wechat_msg");
                break;
            case R.id.btn_share_to_line:
                shareToLine();
                trackShare("line");
                break;
            case R.id.btn_share_to_weibo:
                // This button logs no trackShare event; onShareSuccess still posts its tracking
                // event when the launch succeeds.
                shareToWeibo();
                break;
            case R.id.iv_sands_content:
                // An image tap follows the redirect link; the click report URLs are still sent
                // when there is no link to follow.
                if (advertBean != null && !TextUtils.isEmpty(advertBean.getRedirectUrl())) {
                    handleLink(advertBean.getRedirectUrl());
                    AnalyticsHelper.logEvent("s_feed1_click", "banner_id", advertBean.getMaterialId() + "");
                }

                if (advertBean!=null&&advertBean.clickReportUrl!=null) {
                    BusinessRequests.reportAdImpressions(advertBean.clickReportUrl);
                }
                break;
            case R.id.tv_sands_button:
                // The button uses its own link and click event but the same click report URLs as
                // the image.
                if (advertBean != null && !TextUtils.isEmpty(advertBean.getButtonLink())) {
                    handleLink(advertBean.getButtonLink());
                    AnalyticsHelper.logEvent("s_feed1_button_click", "banner_id", advertBean.getMaterialId() + "");
                }

                if (advertBean!=null&&advertBean.clickReportUrl!=null) {
                    BusinessRequests.reportAdImpressions(advertBean.clickReportUrl);
                }
                break;
              case R.id.btn_remove_ad:
                AnalyticsHelper.logEvent("remove_ads_ss_click");

                showRemoveAdDialog();
                break;
        }
    }


    /**
     * The event name depends on where the photo came from: camera mode uses the camera preview
     * share event, album mode the feed share event.
     */
    private void trackShare(String destination){
        AnalyticsHelper.logEvent((mode == MODE_CAMERA)?"camera_preview_share":"s_feed_top_share","share_to",destination);
    }

    /**
     * Tries a story-share intent first and, if launching it throws, falls back to a plain
     * ACTION_SEND aimed at the same app. onShareSuccess runs once either launch succeeds; a
     * missing file returns silently and a missing app shows a toast.
     */
    private void shareToFacebook() {
        if(!FileUtil.isFileExist(imagePath)){
            return;
        }

        if (isFacebookInstalled()) {
            try {
                Intent intent = new Intent("com.facebook.stories.ADD_TO_STORY");
                Uri photoUri = null;
                File file = new File(imagePath);
                // From API 24 a file URI handed to another app throws, so the image is exposed
                // through this app's FileProvider authority instead.
                if (Build.VERSION.SDK_INT >= 24) {
                    photoUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".fileprovider", file);
                } else {
                    photoUri = Uri.fromFile(file);
                }
                intent.putExtra("com.facebook.platform.extra.APPLICATION_ID", "YOUR_FACEBOOK_APP_ID");
                intent.putExtra("content_url", "");
                intent.setDataAndType(photoUri, "image/jpeg");
                intent.setFlags(1);
                startActivityForResult(intent, 0);
            } catch (Exception e) {
                //stories 分享失败则走普通分享

                Intent intent = new Intent();
                // Any exception from the story launch, not only a missing activity, leads to this
                // fallback.
                intent.setAction(Intent.ACTION_SEND);
                intent.setPackage("com.facebook.katana");
                addShareStream(intent);
                intent.setType(MIME_TYPE_JPEG);
                try {
                    startActivity(intent);
                } catch (Exception ex) {
                    // Only a missing activity produces a toast; other failures return quietly, and
                    // in both cases onShareSuccess is skipped.
                    if (ex instanceof ActivityNotFoundException) {

                        showToast(String.format(getString(R.string.share_app_not_installed), getString(R.string.facebook)));
                    }
                    return;
                }
            }
            onShareSuccess(R.string.af_share_facebook, R.string.segment_track_selfie_photo_shared_destination_facebook);
        } else {

            showToast(String.format(getString(R.string.share_app_not_installed), getString(R.string.facebook)));
        }
    }

    /**
     * Sends the image with ACTION_SEND restricted to one package. The install check runs first,
     * and the ActivityNotFoundException catch covers an installed package with no matching
     * activity.
     */
    private void shareToInstagram(){
        if(!FileUtil.isFileExist(imagePath)){
            return;
        }

        if(isInstagramInstalled()){
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setPackage("com.instagram.android");
            addShareStream(intent);
            intent.setType(MIME_TYPE_JPEG);
            try {
                startActivity(intent);
            } catch (Exception e) {
                if (e instanceof ActivityNotFoundException) {

                    showToast(String.format(getString(R.string.share_app_not_installed), getString(R.string.instagram)));
                }
                return;
            }
            onShareSuccess(R.string.af_share_instagram,R.string.segment_track_selfie_photo_shared_destination_instagram);
        }else{

            showToast(String.format(getString(R.string.share_app_not_installed), getString(R.string.instagram)));
        }
    }

    private void shareToLine(){
        if(!FileUtil.isFileExist(imagePath)){
            return;
        }

        if(!ViewUtil.isAppInstalled(this,"jp.naver.line.android")){
            ToastUtil.showToast(MakeupSaveAndShareActivity.this,String.format(getString(R.string.share_app_not_installed), getString(R.string.line)));
            return;
        }
        // Unlike the other targets, this passes the raw file path inside a view URI instead of a
        // content stream, and adds no URI permission flag.
        Uri uri = Uri.parse("line://msg/image/" + imagePath);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        try {
            startActivity(intent);
        } catch (Exception e) {
            if (e instanceof ActivityNotFoundException) {
                ToastUtil.showToast(MakeupSaveAndShareActivity.this,String.format(getString(R.string.share_app_not_installed), getString(R.string.line)));
            }
            return;
        }
        onShareSuccess(R.string.af_share_line,R.string.segment_track_selfie_photo_shared_destination_line);
    }

    public void shareToWeibo(){
        if(!FileUtil.isFileExist(imagePath)){
            return;
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        addShareStream(intent);
        intent.setType(MIME_TYPE_JPEG);
        // Two package names are tried in order and the first installed one receives the intent; if
        // neither is installed, a toast is shown instead of sharing.
        if(ViewUtil.isAppInstalled(this,"com.sina.weibo")){
            intent.setPackage("com.sina.weibo");
        }else if(ViewUtil.isAppInstalled(this,"com.sina.weibog3")){
            intent.setPackage("com.sina.weibog3");
        }else{
            ToastUtil.show(MakeupSaveAndShareActivity.this,String.format(getString(R.string.share_app_not_installed), getString(R.string.weibo)));
            return;
        }
        try {
            startActivity(intent);
        } catch (Exception e) {
            if (e instanceof ActivityNotFoundException) {

                showToast(String.format(getString(R.string.share_app_not_installed), getString(R.string.weibo)));
            }
            return;
        }
        onShareSuccess(R.string.af_share_weibo,R.string.segment_track_selfie_photo_shared_destination_weibo);
    }

    /**
     * Lets the system chooser pick any app that accepts images; onShareSuccess runs as soon as the
     * chooser opens, before any app is picked.
     */
    private void shareToMore(){
        if(!FileUtil.isFileExist(imagePath)){
            return;
        }

        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        addShareStream(intent);
        startActivity(Intent.createChooser(intent, getString(R.string.share_to)));
        onShareSuccess(R.string.af_share_more,R.string.segment_track_selfie_photo_shared_destination_more);
    }

    /**
     * Same pattern as shareToInstagram, with a different package and app name in the toast.
     */
    private void shareToTwitter() {
        if(!FileUtil.isFileExist(imagePath)){
            return;
        }

        if (isTwitterInstalled()) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setPackage("com.twitter.android");
            addShareStream(intent);
            intent.setType(MIME_TYPE_JPEG);
            try {
                startActivity(intent);
            } catch (Exception e) {
                if (e instanceof ActivityNotFoundException) {

                    showToast(String.format(getString(R.string.share_app_not_installed), getString(R.string.twitter)));
                }
                return;
            }
            onShareSuccess(R.string.af_share_twitter,R.string.segment_track_selfie_photo_shared_destination_twitter);
        } else {

            showToast(String.format(getString(R.string.share_app_not_installed), getString(R.string.twitter)));
        }
    }

    /**
     * Targets a specific activity of the app by ComponentName rather than only its package;
     * shareToMoments differs only in the activity it names and its tracking strings.
     */
    private void shareToWechat(){
        if(!FileUtil.isFileExist(imagePath)){
            return;
        }

        if(!ViewUtil.isAppInstalled(this,"com.tencent.mm")){
            ToastUtil.showToast(MakeupSaveAndShareActivity.this,String.format(getString(R.string.share_app_not_installed), getString(R.string.wechat)));
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
        addShareStream(intent);
        intent.setType(MIME_TYPE_JPEG);
        try {
            startActivity(intent);
        } catch (Exception e) {
            if (e instanceof ActivityNotFoundException) {
                ToastUtil.showToast(MakeupSaveAndShareActivity.this,String.format(getString(R.string.share_app_not_installed), getString(R.string.wechat)));
            }
            return;
        }
        onShareSuccess(R.string.af_share_wechat,R.string.segment_track_selfie_photo_shared_destination_wechat_chat);
    }

    private void shareToMoments(){
        if(!FileUtil.isFileExist(imagePath)){
            return;
        }

        if(!ViewUtil.isAppInstalled(this,"com.tencent.mm")){
            ToastUtil.showToast(MakeupSaveAndShareActivity.this,String.format(getString(R.string.share_app_not_installed), getString(R.string.wechat)));
            return;
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setComponent(new ComponentName("com.tencent.mm",
                "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
        addShareStream(intent);
        intent.setType(MIME_TYPE_JPEG);
        try {
            startActivity(intent);
        } catch (Exception e) {
            if (e instanceof ActivityNotFoundException) {
                ToastUtil.showToast(MakeupSaveAndShareActivity.this,String.format(getString(R.string.share_app_not_installed), getString(R.string.wechat)));
            }
            return;
        }
        onShareSuccess(R.string.af_share_pyq,R.string.segment_track_selfie_photo_shared_destination_wechat_moments);
    }

    /**
     * The positive button logs the unlock tap and opens the purchase screen for the save-screen ad
     * removal; tapping outside or cancelling only dismisses the dialog.
     */
    private void showRemoveAdDialog() {
        new RemoveAdDialogBuilder(mActivity).setCanceledOnTouchOutside(true).setPositiveButton(R.string.dialog_unlock_to_remove_ads_btn_yes,(dialog,which)->{
            //点击购买去广告
            AnalyticsHelper.logEvent("remove_ads_ss_unlock");
            ActivityNavigator.startPurchase(mActivity, PurchaseInfo.PurchaseType.SS_REMOVE_AD);
        }).create().show();
    }

    private void showToast(String content) {
        // The first call creates the toast; later calls reuse it, so repeated failures update one
        // toast rather than stacking several.
        if (toast == null) {
            toast = Toast.makeText(this, content, Toast.LENGTH_SHORT);
        } else {
            toast.setText(content);
        }
        toast.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering matches the registration in initData. The native bitmap exists only after
        // the native-cache path of loadOriginalImage and is recycled here.
        EventBus.getDefault().unregister(this);
        if (nativeBitmap != null) {
            nativeBitmap.recycle();
        }
    }

    /**
     * 点击重拍
     */
    private void onClickCamera(){
        backToCamera();
    }

    private void backToCamera() {
        // FilterState is posted on EventBus before leaving for the camera.
        EventBus.getDefault().post(new FilterState());

        Intent intent = new Intent(this, MakeupCameraActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings back an existing camera activity instance in this task
        // instead of creating a new one, and this screen then finishes itself.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * 点击编辑
     */
    private void onClickMakeup(){
        // Acts only in camera mode; in album mode initViews hides the makeup row, so this button
        // is gone.
        if(mode == MODE_CAMERA){
            EventBus.getDefault().post(new FilterState());

            Intent intent = new Intent(this, MakeupEditActivity.class);
            // The edit screen is told that the photo came straight from the camera and is given
            // the saved path.
            intent.putExtra("EXTRA_FROM_CAMERA_TO_MAKEUP", true);
            intent.putExtra("EXTRA_PATH",imagePath);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 点击编辑
     */
    private void onClickEdit(){
        // Camera mode reopens the saved photo in the editor; album mode returns to the album
        // picker. Unlike onClickAlbum, no FilterState is posted.
        if(mode == MODE_CAMERA){
            Intent intent = new Intent(this,MakeupEditActivity.class);
            intent.putExtra("EXTRA_FROM_CAMERA",true);
            intent.putExtra("EXTRA_PATH",imagePath);
            startActivity(intent);
            finish();
        }else{
            Intent intent = new Intent(this,MakeupAlbumActivity.class);
            startActivity(intent);
            finish();
        }

    }

    /**
     * 点击相册
     */
    private void onClickAlbum() {
        EventBus.getDefault().post(new FilterState());

        // In camera mode the album button sends the saved photo to the editor rather than opening
        // the album.
        if (mode == MODE_CAMERA) {
            Intent intent = new Intent(this, MakeupEditActivity.class);
            intent.putExtra("EXTRA_FROM_CAMERA", true);
            intent.putExtra("EXTRA_PATH", imagePath);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(this, MakeupAlbumActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 点击返回首页
     */
    private void backToHome() {
        // CLEAR_TOP finishes every activity above an existing home instance in the task, this one
        // included; this screen does not call finish itself.
        Intent intent = new Intent(this, MakeupHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void onShareSuccess(int afEventRes, int destinationRes) {
        // Shared photos are tracked as auto-saved shares with the destination string. The tips
        // dialog follows the same once-only rule as initWidgets.
        EventBus.getDefault().post(new ShareTrackEvent(R.string.segment_track_selfie_photo_save_mode_share_save_auto, destinationRes));
        if (AppPreferences.shouldShowTips(this)
                && !getIntent().getBooleanExtra("EXTRA_FROM_MODEL_PHOTO", false)) {
            ViewUtil.showTipsDialog(this);
            AppPreferences.setShouldShowTips(this, false);
        }
        AnalyticsHelper.logEvent("saved_shared");
    }

    /**
     * Common stream setup for every explicit share: NEW_TASK, plus a content URI with a read grant
     * from API 24 or a file URI below it. It reads imagePath, whose existence each caller checks
     * first.
     */
    private void addShareStream(Intent intent){
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".fileprovider", new File(imagePath)));
        } else {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
        }
    }

    private boolean isFacebookInstalled() {
        return ViewUtil.isAppInstalled(this, "com.facebook.katana");
    }

    private boolean isInstagramInstalled() {
        return ViewUtil.isAppInstalled(this, "com.instagram.android");
    }

    private boolean isTwitterInstalled() {
        return ViewUtil.isAppInstalled(this, "com.twitter.android");
    }

    private void initShareButtons(){
        // Each language branch turns on three of the four direct share buttons; the buttons not
        // listed keep whatever visibility the layout gives them.
        LanguageUtil.AirBrushLanguage mSupportedLanguage = LanguageUtil.getLanguage();
        if (LanguageUtil.AirBrushLanguage.ZH.equals(mSupportedLanguage)) {
            mShareLine.setVisibility(View.VISIBLE);
            mShareInstagram.setVisibility(View.VISIBLE);
            mShareFacebook.setVisibility(View.VISIBLE);
        } else if (LanguageUtil.AirBrushLanguage.JA.equals(mSupportedLanguage)) {
            mShareLine.setVisibility(View.VISIBLE);
            mShareTwiter.setVisibility(View.VISIBLE);
            mShareInstagram.setVisibility(View.VISIBLE);
        } else if (LanguageUtil.AirBrushLanguage.KO.equals(mSupportedLanguage)) {
            mShareLine.setVisibility(View.VISIBLE);
            mShareInstagram.setVisibility(View.VISIBLE);
            mShareFacebook.setVisibility(View.VISIBLE);
        } else {
            mShareInstagram.setVisibility(View.VISIBLE);
            mShareFacebook.setVisibility(View.VISIBLE);
            mShareTwiter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Decodes the saved photo and sizes its card. Landscape photos get 90% of the screen width and
     * the others 48%; height follows the aspect ratio and is capped at 90% of the width. On a
     * 1080-pixel screen a 4000x3000 photo becomes 972x729 and a 3000x4000 photo 518x690, while a
     * 1000x3000 photo hits the cap at 972 high and shrinks to 324 wide.
     */
    private void loadSavedImage() {
        int screenWidth = getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        // The camera's photo signature keys the decode, so a photo saved again at the same path
        // is not shown from Glide's cache.
        RequestOptions savedOptions = new RequestOptions();
        String signature = getIntent().getStringExtra(EXTRA_PHOTO_SIGNATURE);
        if (signature != null) {
            savedOptions.signature(new ObjectKey(signature));
        }
        GlideApp.with(this).asBitmap().load(imagePath).apply(savedOptions).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                int maxSize = (int) (screenWidth * 0.9);
                int portraitWidth = (int) (screenWidth * 0.48);
                if (width > height) {
                    saveWidth = maxSize;
                    saveHeight = saveWidth * height / width;
                } else {
                    saveWidth = portraitWidth;
                    saveHeight = saveWidth * height / width;
                }
                if (saveHeight > maxSize) {
                    saveHeight = maxSize;
                    saveWidth = width * saveHeight / height;
                }
                ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) mSaveLayout.getLayoutParams();
                layoutParams.width = saveWidth;
                layoutParams.height = saveHeight;
                mSaveLayout.setLayoutParams(layoutParams);
                mSaveImage.setImageBitmap(bitmap);
                // Posting defers placing the original until after the current UI work, and passes
                // the final card size to loadOriginalImage.
                mSaveImage.post(() -> loadOriginalImage(saveWidth, saveHeight));
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    /**
     * Deserializes the advert cached under the app's files directory; a read or cast exception is
     * printed and yields null.
     */
    private AdvertBean readCachedAdvert() {
        String cachePath = PathUtil.getDirPath("files") +
                "SsAdvertBean";
        AdvertBean cacheBean = null;
        try {
            cacheBean = (AdvertBean)FileUtil.readObject(cachePath);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        if (null != cacheBean) {
            return cacheBean;
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d(TAG,"onActivityResult: "+requestCode+", resultCode: "+resultCode);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Impression URLs are stored only after showAdvert has displayed an advert, so each later
        // resume of this screen reports that impression again.
        if(impressionReportUrls!=null){
            BusinessRequests.reportAdImpressions(impressionReportUrls);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PurchaseEvent obj) {
        // Only the all-purchases product triggers the visibility update; other purchase types are
        // ignored. The event is delivered on the main thread.
        if (obj.getPurchaseType() == PurchaseInfo.PurchaseType.ALL_IAP) {
            updateAdVisibility();
        }
    }

    /**
     * Reads the cached advert off the main thread, so a cached advert within its quota can be
     * shown without waiting for the network; it uses the same quota rule as requestAdvert.
     * replaceAd and advertBean are written from this worker thread.
     */
    private void loadCachedAdvert() {
        ExecutorUtil.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                AdvertBean cacheBean = readCachedAdvert();
                if (null != cacheBean && (cacheBean.getDisplayTimes()==0||(AdDisplayStats.getInstance().getInt(cacheBean.getMaterialId() + "", 1)<=cacheBean.getDisplayTimes()))) {
                    replaceAd = true;
                    advertBean = cacheBean;
                    showAdvert(advertBean);
                }
                // Posted whether or not a cached advert was found.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateAdVisibility();
                    }
                });
            }
        });
    }
    /**
     * Shows the feature-lab entry only when the request succeeds and the server marks the feature
     * open; the view change is posted with runOnUiThread and flagged as an automatic trigger.
     */
    private void requestFeatureLab() {
        BusinessRequests.fetchFeatureLab(new DataModelCallback<FeatureLab>() {
            @Override
            public void onResult(boolean success, String url, String message, DataModel<FeatureLab> dm) {
                if (success) {
                    FeatureLab featureLab = dm.data;
                    if (featureLab != null) {
                        if (featureLab.isFeatureLabOpen()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showFeatureLabEntry(true);
                                }
                            });
                        }
                    }
                }
            }
        });
    }
    private void updateAdVisibility() {
    }
    /**
     * Can be called from the worker thread and from the request callback because all view work is
     * posted to the UI thread. It acts only when replaceAd is set and bean is non-null: it swaps
     * the native ad area and remove button for the custom block and raises the per-material
     * display count used by the quota checks.
     */
    private void showAdvert(final AdvertBean bean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (replaceAd&&bean!=null) {
                    findViewById(R.id.iv_ab_logo).setVisibility(View.GONE);
                    mLlNativeAdContainer.setVisibility(View.GONE);
                    mBtnRemoveAd.setVisibility(View.GONE);
                    mRlSandsContainer.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(bean.getAdPicture())) {
                        ImageLoader.getInstance().display(BaseApplication.getApplication(), mIvSandsContent, bean.getAdPicture(), R.drawable.sands_default, R.drawable.sands_default);
                    }
                    AnalyticsHelper.logEvent("s_feed1_show", "banner_id", bean.getMaterialId() + "");
                    int displayedTimes = AdDisplayStats.getInstance().getInt(bean.getMaterialId() + "", 1);
                    // The stored count reads as 1 when absent, so after the first display it
                    // becomes 2.
                    AdDisplayStats.getInstance().putInt(bean.getMaterialId() + "", displayedTimes + 1);

                    if (!TextUtils.isEmpty(bean.getTitle())) {
                        mTvSandsTitle.setText(bean.getTitle());
                    }
                    if (!TextUtils.isEmpty(bean.getMessage())) {
                        mTvSandsContent.setText(bean.getMessage());
                    }
                    if (!TextUtils.isEmpty(bean.getButtonText())) {
                        mTvSandsButton.setText(bean.getButtonText());
                    }
                    // A sponsored value of 1 shows the promoted label; any other value hides it.
                    mTvSandsPromoted.setVisibility((bean.getSponsored() == 1) ? View.VISIBLE : View.GONE);

                    // Kept so that onResume reports them again; the immediate report covers this
                    // display.
                    impressionReportUrls = bean.impressionReportUrl;
                    BusinessRequests.reportAdImpressions(bean.impressionReportUrl);
                }
            }
        });
    }
    private void openWebPage(String url){
        Intent intent = new Intent();
        intent.setClass(this, WebActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }
    /**
     * Routes an ad link three ways: the membership scheme opens the feed purchase screen, other
     * app schemes accepted by LinkValidator go to ActivityNavigator, and anything else opens in
     * the in-app WebActivity.
     */
    private void handleLink(String url) {
        if (url.startsWith("airbrush://membership")) {
            //购买页跳转
            ActivityNavigator.startPurchase(this, PurchaseInfo.PurchaseType.FEED);
        } else if (LinkValidator.isAppScheme(url)) {
            //处理其他内部链接
            ActivityNavigator.openScheme(this, url);
        } else {
            openWebPage(url);
        }
    }

    /**
     * Picks the source for the before image: a bundled model face when modeIndex is set, otherwise
     * originalImagePath, read either from the native cache or through Glide. Each branch hands the
     * saved card's width and height to showOriginalImage.
     */
    private void loadOriginalImage(int width, int height) {
        if (modeIndex != -1) {
            Bitmap image;
            // Indexes 0 to 3 and 100 map to bundled drawables; any other index leaves image null,
            // and nothing is shown.
            switch (modeIndex) {
                case 0:
                    image = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.model_face_0);
                    break;
                case 1:
                    image = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.model_face_1);
                    break;
                case 2:
                    image = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.model_face_2);
                    break;
                case 3:
                    image = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.model_face_3);
                    break;
                case 100:
                    image = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.model_face_guide);
                    break;
                default:
                    image = null;
                    break;
            }
            if (image != null) {
                showOriginalImage(width, height, image);
            }
        } else {
            if (isNativeCache) {
                // The 1x1 NativeBitmap is passed to CacheUtil.cache2image, and its image is shown
                // only when that call returns true; the field keeps it so onDestroy can recycle
                // it.
                nativeBitmap = NativeBitmap.createBitmap(1, 1);
                if (CacheUtil.cache2image(originalImagePath, nativeBitmap)) {
                    showOriginalImage(width, height, nativeBitmap.getImage());
                }
            } else {
                RequestOptions requestOptions = new RequestOptions();
                File file = new File(originalImagePath);
                if (file.exists()) {
                    // Keying the cache on the file's modification time means a rewritten original
                    // is decoded again rather than taken from Glide's cache; a missing file gets
                    // no signature.
                    requestOptions.signature(new ObjectKey(file.lastModified()));
                }
                // Both target dimensions are capped at DisplaySizeHelper's maximum size.
                int size = DisplaySizeHelper.getMaxSize(this);
                GlideApp.with(this)
                        .asBitmap()
                        .load(originalImagePath)
                        .apply(requestOptions)
                        .into(new CustomTarget<Bitmap>(size, size) {
                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                showOriginalImage(width, height, bitmap);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            }
        }

    }

    /**
     * Sizes the original thumbnail against the saved card and anchors it with the guideline. For a
     * landscape card it takes 40% of the card height for landscape originals or 60% for portrait
     * ones and starts at the card's left edge. For a portrait card its longer side is half the
     * card height and it shifts left by half its own width. Its width is then clamped to fit the
     * screen.
     */
    private void showOriginalImage(final int width, final int height, final Bitmap image) {
        if (image == null) {
            return;
        }
        int screenWidth = getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        // Left edge of the centred save card. On a 1080 screen a 972x729 card gives 54, and a
        // 4000x3000 original gets height 291 and width 388, placed at 54.
        int horizontalPadding = (screenWidth-width)/2;

        //ori图
        int w = image.getWidth(),h = image.getHeight();
        int oriW,oriH;
        int offset;
        if (width>=height) {
            if (w>=h) {
                oriH = (int) (height * 0.4);
                oriW = w * oriH / h;
            } else {
                oriH = (int) (height * 0.6);
                oriW = w * oriH / h;
            }
            offset = horizontalPadding;
        } else {

            if (w>=h) {
                oriW = (int) (height * 0.5);
                oriH = h * oriW / w;
            } else {
                oriH = (int) (height * 0.5);
                oriW = w * oriH / h;
            }
            // Portrait example: a 518x690 card gives padding 281, and a 3000x4000 original gets
            // 345 high and 258 wide, so the offset is 281 - 129 = 152.
            offset = horizontalPadding-(oriW/2);
        }

        // A non-positive offset keeps the card's own left edge.
        if (offset>0) {
            horizontalPadding = offset;
        }

        // Keeps the thumbnail's right edge on screen, recomputing the height from the aspect
        // ratio.
        if (oriW+horizontalPadding>screenWidth) {
            oriW = screenWidth-horizontalPadding;
            oriH = h*oriW/w;
        }
        final ConstraintLayout.LayoutParams oriLayoutParams = (ConstraintLayout.LayoutParams) mOriLayout.getLayoutParams();
        oriLayoutParams.width = oriW;
        oriLayoutParams.height = oriH;

        final ConstraintLayout.LayoutParams guidelineParams = (ConstraintLayout.LayoutParams) mOriGuideline.getLayoutParams();
        guidelineParams.guideBegin = horizontalPadding;
        mOriGuideline.setLayoutParams(guidelineParams);
        // The guideline, then the thumbnail size, then visibility are applied in successive posts,
        // each on a later UI-thread turn than the one before; the save card and the original
        // become visible together only at the end.
        mOriGuideline.post(new Runnable() {
            @Override
            public void run() {
                //先布局ori图
                mOriLayout.setLayoutParams(oriLayoutParams);
                //后显示save
                mOriLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mSaveLayout.setVisibility(View.VISIBLE);
                        //完成后显示ori
                        mOriLayout.setVisibility(View.VISIBLE);
                        mOriginalImage.setImageBitmap(image);
                    }
                });
            }
        });
    }


    /**
     * Set only on the native-cache path of loadOriginalImage and recycled in onDestroy; null
     * otherwise.
     */
    NativeBitmap nativeBitmap;

    /**
     * In comparison mode only the alternate lab icon is shown. Otherwise the lab icon is shown,
     * and on the first automatic trigger the guide overlay is aligned to the icon after layout and
     * a stored flag stops it from appearing again.
     */
    private void showFeatureLabEntry(boolean isAutoTrigger){
        if (showOriginal) {
            ViewUtils.setVisible(true, mTestIvLab);
        } else {
            ViewUtils.setVisible(true, ivLab);
            if (isAutoTrigger && !AppPreferences.getInstance().getBoolean("feature_lab_guide_showed", false)) {
                ivLab.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed first so the alignment runs once, on the first layout after the
                        // icon becomes visible.
                        ivLab.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int[] location = new int[2];
                        ivLab.getLocationOnScreen(location);
                        int top = location[1];

                        RelativeLayout.LayoutParams ivLabGuildLayoutParams = (RelativeLayout.LayoutParams) ivLabGuild.getLayoutParams();
                        ivLabGuildLayoutParams.topMargin = top;
                        ivLabGuild.requestLayout();

                        RelativeLayout.LayoutParams flLineLayoutParams = (RelativeLayout.LayoutParams) flLine.getLayoutParams();
                        // The line is centred vertically on the icon: its top sits half the icon's
                        // height below the icon's top on screen.
                        flLineLayoutParams.topMargin = top + ivLab.getHeight() / 2;
                        flLine.requestLayout();

                        ViewUtils.setVisible(true, rlFeatureLabGuide);

                        AppPreferences.getInstance().putBoolean("feature_lab_guide_showed", true);
                    }
                });
            }
        }
    }

}
