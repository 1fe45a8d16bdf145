/*
 * Shows a just-taken photo, lets the user pick a filter for it, and saves or shares the result.
 * The captured NativeBitmap (oriBitmap) is scaled to display size, beauty-rendered by the
 * CameraMainView behavior on a background executor, filtered, and cross-faded in over the plain
 * image. A child FilterFragment and a ViewPager of blank swipe pages both change the filter. Each
 * change re-renders from the unfiltered render, so filters never stack. Saving renders a larger
 * image, writes it to disk and registers it with the media store; after that the OK button opens
 * the editor and share opens MakeupSaveAndShareActivity. The EventBus registration made in
 * initData is undone in onDestroy, which also recycles every bitmap and deletes temporary files.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bramerel.prettymakeup.beautyapp.makeover.analytics.tracking.event.core.AnalyticsHelper;

import com.makeup.library.common.ui.BaseFragment;
import com.makeup.library.common.ui.CustomViewPager;
import com.makeup.library.common.util.ClickUtils;
import com.makeup.library.common.util.ExecutorUtil;
import com.makeup.library.common.util.FileUtil;
import com.makeup.library.common.util.LogUtil;
import com.makeup.library.common.util.MediaStoreUtil;
import com.makeup.library.common.util.PathUtil;
import com.makeup.library.common.util.ToastUtil;
import com.makeup.library.common.util.ViewUtils;
import com.meitu.core.imageloader.ImageInfo;
import com.meitu.core.imageloader.MteImageLoader;
import com.meitu.core.types.NativeBitmap;
import com.meitu.library.camera.MTCamera;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.brightness.BeautyResourceManager;
import com.bramerel.prettymakeup.beautyapp.makeover.billing.core.controller.PurchaseChecker;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.data.PictureEntity;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.callback.BitmapBindView;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.callback.CameraFilterView;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.callback.CameraMainView;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.callback.CameraPhotoView;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.widget.ProgressDialog2;
import com.bramerel.prettymakeup.beautyapp.makeover.common.FaceDataConverter;
import com.bramerel.prettymakeup.beautyapp.makeover.common.MakeupSaveAndShareActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.CameraPrefs;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.ImageSizeHelper;
import com.bramerel.prettymakeup.beautyapp.makeover.common.ui.widget.HoloAnimationView;
import com.bramerel.prettymakeup.beautyapp.makeover.common.util.ActivityNavigator;
import com.bramerel.prettymakeup.beautyapp.makeover.common.util.ShareAction;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.util.AsyncRunner;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.util.MediaInserter;
import com.bramerel.prettymakeup.beautyapp.makeover.randomfilter.picker.FilterRepository;
import com.bramerel.prettymakeup.beautyapp.makeover.effect.processor.FilterProcessor2;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.fragment.FilterFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterBean;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterChangedEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterGroupBean;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterRange;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterStrength;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterToggle;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseRules;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 拍照之后效果预览界面
 */
public class CheckPhotoComponent extends BaseFragment implements View.OnClickListener, BitmapBindView {
    /**
     * Key for the PictureEntity in the arguments bundle; onSaveInstanceState writes the entity
     * back under the same key.
     */
    public static final String EXTRA_PICTURE_ENTITY = "EXTRA_PICTURE_ENTITY";
    private static final String TAG = "CheckPhotoComponent";
    @BindView(R.id.fl_filters_container)
    FrameLayout filtersContainer;
    @BindView(R.id.iv_cancel)
    ImageView mBackImageView;
    @BindView(R.id.iv_btn_filter)
    ImageView mFilterImageView;
    @BindView(R.id.iv_show)
    ImageView mIvShow;
    @BindView(R.id.iv_camera_ok)
    ImageView mOkayButton;
    @BindView(R.id.rl_bottom_bar)
    RelativeLayout mRlBottomBar;
    @BindView(R.id.root_rl_check)
    RelativeLayout mRootView;
    @BindView(R.id.iv_share)
    ImageView mShareImageView;
    @BindView(R.id.rl_btn_filter)
    LinearLayout rlBtnFilter;
    @BindView(R.id.rl_share)
    LinearLayout rlShare;
    @BindView(R.id.tv_camera_ok)
    TextView tvCameraOk;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.tv_share)
    TextView tvShare;
    /**
     * Dialog shown during the first render, filter switches and saves; savePhoto replaces it with
     * a fresh instance each time.
     */
    private ProgressDialog2 mProcessDialog;
    /**
     * Capture description: margins, bottom bar height, ratio, orientation, filter id, save path
     * and signature. A null value makes initData fail and hide the screen.
     */
    private PictureEntity mPictureEntity;

    private ArrayList<FilterGroupBean> mFilterTypeList;

    /**
     * Display-size copy of oriBitmap. It is the input to the first beauty render and the first
     * layer of the cross-fade.
     */
    private NativeBitmap mShowOrgBitmap;
    /**
     * Beauty-rendered display bitmap with the current filter applied; replaced on every filter
     * switch.
     */
    private NativeBitmap mShowEffectBitmap;
    /**
     * Beauty-rendered display bitmap without a filter; doSwitchFilter copies it on each switch so
     * a new filter never lands on an old one.
     */
    private NativeBitmap mShowBitmapWithoutEffect;
    /**
     * Full captured bitmap from CameraPhotoView or bindOriBitmap, or after recreation the copy
     * reloaded from the cache file; the source for saved images.
     */
    private NativeBitmap oriBitmap;
    /**
     * Downscaled JPEG copy of oriBitmap written by saveCacheImage. It is deleted on a fresh start,
     * reloaded on recreation, preferred by saveEffectImage and passed to the share screen.
     */
    private String mImageCachePath;
    /**
     * Path of the latest saved effect image, created in saveEffectImage; onDestroy deletes it
     * unless it was inserted into the media store.
     */
    private String mSavedPicPath;
    private String mSavedOrgPicPath;
    /**
     * Only decides whether leaving the screen logs a discard event.
     */
    private boolean mIsSaved = false;
    /**
     * Alpha of the filter as last rendered; onSeekStopped compares the repository value against it
     * to decide whether to re-render.
     */
    private int mCurrentAlpha;
    /**
     * Set once savePhoto finishes; from then on the OK button opens the editor instead of saving.
     */
    private boolean isCanRetouch;
    /**
     * Whether mSavedPicPath has been registered with the media store. It is reset before each new
     * effect save.
     */
    private boolean mHasInsertImage = false;
    /**
     * Set in onDestroy; a save still rendering in the background then deletes the file it just
     * wrote.
     */
    private boolean mHasDestroy = false;
    private FilterBean mSelectedFilterBean;
    private FilterFragment mCameraFilterFragment;
    private CustomViewPager mViewPager;
    private FilterPagerAdapter mViewPagerAdapter;
    private ArrayList<View> mPagerViews = new ArrayList<>();
    private ArrayList<FilterBean> mFilterEntities = new ArrayList<>();
    /**
     * Upper bound on the long edge of display, cache and saved images.
     */
    private int mMaxPictureSize;
    /**
     * Filter id and alpha of the last saved image, or null before the first save; isNeedSave
     * compares against it.
     */
    private SaveFilterInfo mSaveFilterInfo;
    private HoloAnimationView mHoloAnimationView;
    private TextView mTvFilterInfo;
    private Animation mFilterInfoDismissAnim;
    /**
     * True while the UI thread is swapping in a new effect bitmap; the background switch then
     * skips recycling the old one.
     */
    private boolean mIsProcesing = false;
    /**
     * JPEG of oriBitmap that FilterFragment loads by path; onDestroy deletes it.
     */
    private String mOrgImageTempPath;

    /**
     * 标记是否显示过更多滤镜展示界面
     */
    private boolean isShowFilterMore = false;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_check_photo;
    }

    @Override
    protected void initWidgets() {

    }

    @Override
    protected void initData(Bundle arguments, Bundle savedInstanceState) {
        // If no CameraPhotoView behavior is found, oriBitmap keeps whatever bindOriBitmap set.
        CameraPhotoView imageBitmapFromCamera = findBehavior(CameraPhotoView.class);
        if (imageBitmapFromCamera != null)
            oriBitmap = imageBitmapFromCamera.getResultBitmap();

        // This call is paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);
        //初始化数据
        mMaxPictureSize = ImageSizeHelper.getMaxPictureSize(mActivity);
        mImageCachePath = PathUtil.getImageCachePath(mActivity);
        mPictureEntity = (PictureEntity) arguments.getSerializable(EXTRA_PICTURE_ENTITY);

        // processFailFinish posts its toast and hide to the UI thread, so the return is what stops
        // the rest of the setup.
        if (mPictureEntity == null) {
            processFailFinish();
            return;
        }
        mProcessDialog = new ProgressDialog2.Builder(mActivity).build();
        mProcessDialog.show();
        // initViews must come first: it binds the filter label and holo view and loads
        // mSelectedFilterBean, and the steps below use all of these.
        initViews();

        // On recreation the bitmap comes back from the cache file. On a fresh start any stale
        // cache is deleted first, so saveCacheImage writes one for this capture.
        if (savedInstanceState != null) {
            restoreInstanceState(savedInstanceState);
        } else {
            FileUtil.delete(mImageCachePath);
            initAndShowOrgBitmap();
        }

        // The three steps start background work that runs side by side. The catch covers only what
        // runs synchronously here; initData has its own catch.
        try {
            initDataAndShowEffectBitmap();
            initFilterData();
            saveCacheImage();
        } catch (Exception e) {
            processFailFinish();
        }
        AppPreferences.setCheckPhotoShown(mActivity, true);
    }

    @Override
    public void bindOriBitmap(NativeBitmap bitmap) {
        // Host-side way to hand in the captured bitmap; initData replaces it when a
        // CameraPhotoView behavior supplies one.
        oriBitmap = bitmap;
    }

    @Override
    protected void initMembers() {
        super.initMembers();
        AnalyticsHelper.logEvent("camera_preview_enter");
    }

    /**
     * 初始化并显示原始图片
     */
    private void initAndShowOrgBitmap() {
        // The long edge becomes maxShowSize and the short edge keeps the aspect ratio. Example: a
        // 3000x4000 capture with maxShowSize 1600 gives rate 0.75 and a 1200x1600 bitmap;
        // 4000x3000 gives 1600x1200.
        int maxShowSize = getMaxShowSize();

        if (oriBitmap.getHeight() > oriBitmap.getWidth()) {
            float mTmpRate = oriBitmap.getWidth() * 1.0f / oriBitmap.getHeight();
            mShowOrgBitmap = NativeBitmap.createBitmap((int) (maxShowSize * mTmpRate), maxShowSize);
        } else {
            float mTmpRate = oriBitmap.getHeight() * 1.0f / oriBitmap.getWidth();
            mShowOrgBitmap = NativeBitmap.createBitmap(maxShowSize, (int) (maxShowSize * mTmpRate));
        }

        NativeBitmap.drawBitmap(oriBitmap, mShowOrgBitmap);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvShow.getLayoutParams();
        // Uses the margins from the camera screen so the preview sits where the live camera image
        // was.
        layoutParams.setMargins(0, mPictureEntity.getTopMargin(), 0, mPictureEntity.getBottomMargin());
        // For ratio MTCamera.d_2.e the scale type is picked after layout, when the view size is
        // known. If the bitmap is relatively taller than the view it is centred; otherwise it is
        // top-aligned. Example: view 1080x1920 and bitmap 1200x1600 give 1.11 vs 0.83, so
        // FIT_START. An unmeasured view also gets FIT_START.
        if (mPictureEntity.getCurrentRatio() == MTCamera.d_2.e) {
            mIvShow.post(() -> {
                // The posted runnable can run after the view is gone.
                if (isDestroyView) return;
                if (mIvShow.getHeight() > 0 && mIvShow.getWidth() > 0 && (float) mShowOrgBitmap.getWidth() / mIvShow.getWidth() < (float) mShowOrgBitmap.getHeight() / mIvShow.getHeight()) {
                    mIvShow.setScaleType(ImageView.ScaleType.FIT_CENTER);
                } else {
                    mIvShow.setScaleType(ImageView.ScaleType.FIT_START);
                }
            });
        } else {
            mIvShow.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        mIvShow.setLayoutParams(layoutParams);

        if (mShowOrgBitmap == null) {
            processFailFinish();
            return;
        }

        // Converting to an Android bitmap can run out of memory; the user is told and the screen
        // closes.
        try {
            mIvShow.setImageBitmap(mShowOrgBitmap.getImage());
        } catch (OutOfMemoryError e) {
            ToastUtil.showLong(mActivity, R.string.out_of_memory);
            hideSelf();
        }
    }

    @SuppressLint("NewApi")
    private int getNavigationBarHeight(Context context) {
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        if (hasMenuKey || hasBackKey) {
            //do not need to add padding
            return 0;
        } else {
            //there is navigation bar, should add padding
            Resources res = getResources();
            int navBarIdentifier = res.getIdentifier("navigation_bar_height", "dimen", "android");
            return res.getDimensionPixelSize(navBarIdentifier);
        }
    }

    private int getMaxShowSize() {
        // Available height is a_2.i() minus the top margin, bottom bar height and bottom margin.
        // It is raised to at least a_2.j() and capped by mMaxPictureSize. Example: 2000-100-300-0
        // = 1600; max(1080, 1600) = 1600; min(1600, 1920) = 1600.
        int maxHeight = com.meitu.library.d.g.a_2.i() - mPictureEntity.getTopMargin() - mPictureEntity.getBottomBarHeight() - mPictureEntity.getBottomMargin();
        return Math.min(Math.max(com.meitu.library.d.g.a_2.j(), maxHeight), mMaxPictureSize);
    }

    /**
     * 初始化数据并显示效果
     */
    private void initDataAndShowEffectBitmap() {
        // Rendering runs off the UI thread; the dialog is dismissed and the render notified
        // afterwards even when rendering failed.
        ExecutorUtil.getExecutor().execute(() -> {
            initData();
            AsyncRunner.runOnUiThread(() -> {
                if (mProcessDialog != null && mProcessDialog.isShowing()) {
                    mProcessDialog.dismiss();
                }

                BeautyResourceManager.notifyRenderFinished();

                // If either bitmap is missing, the screen keeps showing the plain image and no
                // animation runs.
                if (mShowOrgBitmap == null || mShowEffectBitmap == null) {
                    return;
                }
                // The holo sweep and the 1200 ms cross-fade from the plain image to the effect
                // image run together.
                mHoloAnimationView.playHoloAnimation(1200, 100, 1.0f);
                try {
                    Drawable d1 = new BitmapDrawable(getResources(), mShowOrgBitmap.getImage());
                    Drawable d2 = new BitmapDrawable(getResources(), mShowEffectBitmap.getImage());
                    TransitionDrawable td = new TransitionDrawable(new Drawable[]{d1, d2});
                    mIvShow.setImageDrawable(td);
                    td.startTransition(1200);
                } catch (OutOfMemoryError e) {
                    ToastUtil.showLong(mActivity, R.string.out_of_memory);
                    hideSelf();
                }
            });
        });
    }

    /**
     * 初始化滤镜信息
     */
    private void initFilter() {
        mFilterTypeList = FilterRepository.getFilterGroups();
        // An unknown stored filter id falls back to filter id 0, and mCurrentAlpha follows the
        // chosen bean.
        mSelectedFilterBean = FilterRepository.getFilter(mPictureEntity.getFilterId());

        if (mSelectedFilterBean == null) {
            mSelectedFilterBean = FilterRepository.getFilter(0);
        }
        if (mSelectedFilterBean != null) {
            mCurrentAlpha = mSelectedFilterBean.getAlpha();
        }
        // Flat list in pager order; pager positions are indexes into it.
        mFilterEntities = FilterRepository.getFilters(mFilterTypeList);
    }

    /**
     * 保存原图临时文件后显示滤镜界面
     */
    private void initFilterData() {
        // FilterFragment takes a file path, so the JPEG is written first and the fragment is shown
        // only after the write returns.
        ExecutorUtil.getExecutor().execute(() -> {
            //将mOrgImage保存到缓存目录后, Fragment通过缓存文件获取图片
            mOrgImageTempPath = PathUtil.getOrgImageTempPath(mActivity);
            MteImageLoader.saveImageToDisk(oriBitmap, mOrgImageTempPath, 100, ImageInfo.ImageFormat.JPEG);
            AsyncRunner.runOnUiThread(this::showFilterFragment);
        });
    }

    /**
     * 创建并显示滤镜Fragment
     */
    private void initFilterFragment() {
        // Called from a posted runnable that can run after the fragment is detached.
        if (!isAdded()) {
            return;
        }
        FilterFragment.FilterFragmentBuilder mFragmentBuilder;
        FragmentTransaction mFragmentTransaction = getChildFragmentManager().beginTransaction();
        // After recreation the child fragment is found by tag and reused instead of being built
        // again.
        mCameraFilterFragment = (FilterFragment) getChildFragmentManager().findFragmentByTag(FilterFragment.class.getName());
        if (mCameraFilterFragment == null) {
            // mSelectedFilterBean must be non-null here; initFilter sets it from the entity's
            // filter id or from id 0.
            mFragmentBuilder = new FilterFragment.FilterFragmentBuilder(mSelectedFilterBean.getFilterId(), mFilterTypeList);
            mFragmentBuilder.setImagePath(mOrgImageTempPath);
            mFragmentBuilder.setFromTag(3);
            mCameraFilterFragment = mFragmentBuilder.build();
        }
        // The listener is set on every call, including on a fragment found by tag.
        mCameraFilterFragment.setBeautyEffectChangeListener(new FilterFragment.BeautyFilterChangeListener() {
            @Override
            public void onFilterSelected(FilterBean entity) {
                applyChangeEffect(entity);
                // Keeps the pager on the page of the filter picked in the fragment.
                setViewPagerIndex();
            }

            @Override
            public void onIntensityChanged(int progress) {
                mTvFilterInfo.setVisibility(View.VISIBLE);
                mTvFilterInfo.setText(FilterFragment.getAlphaTextValue(progress));
            }

            @Override
            public void onSeekStopped() {
                playFilterInfoDismissAnim();
                if (mSelectedFilterBean != null) {
                    mSelectedFilterBean = FilterRepository.getFilter(mSelectedFilterBean.getFilterId());
                    if (mCurrentAlpha != mSelectedFilterBean.getAlpha()) {
                        mCurrentAlpha = mSelectedFilterBean.getAlpha();
                        doSwitchFilter();
                    }
                }
            }
        });
        // A fragment that is already added was only hidden, so it is shown again and its
        // more-filters popup is re-enabled; the popup reopens if it was open when the panel was
        // hidden.
        if (mCameraFilterFragment.isAdded()) {
            mFragmentTransaction.show(mCameraFilterFragment).commit();
            mCameraFilterFragment.setShowMorePop(true);
            if (isShowFilterMore) {
                mCameraFilterFragment.showFilterMorePopWindow();
            }
        } else {
            mFragmentTransaction.add(R.id.fl_filters_container, mCameraFilterFragment, FilterFragment.class.getName()).commit();
        }
    }


    private void initViews() {
        findViewById(R.id.rl_cancel).setOnClickListener(this);
        findViewById(R.id.rl_camera_ok).setOnClickListener(this);
        findViewById(R.id.rl_share).setOnClickListener(this);
        findViewById(R.id.rl_btn_filter).setOnClickListener(this);
        LogUtil.d("margin", mPictureEntity.getTopMargin() + " " + mPictureEntity.getBottomMargin());
        mTvFilterInfo = (TextView) findViewById(R.id.tv_filter_info);

        changeUIColor(mPictureEntity.getCurrentRatio());

        mHoloAnimationView = (HoloAnimationView) findViewById(R.id.holo_animation_view);
        mHoloAnimationView.setShaderResources(R.drawable.shader_1, R.drawable.shader_2);
        // The holo view is visible only while its animation runs.
        mHoloAnimationView.setHoloAnimationListener(new HoloAnimationView.HoloAnimationListener() {
            @Override
            public void onAnimationStart(int i) {
                mHoloAnimationView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd() {
                mHoloAnimationView.setVisibility(View.GONE);
            }
        });

        // Must run before the adapter is built, since the adapter sizes itself from
        // mFilterEntities.
        initFilter();

        mViewPager = (CustomViewPager) findViewById(R.id.view_pager);
        mViewPagerAdapter = new FilterPagerAdapter();
        mViewPagerAdapter.updateFilters(mFilterEntities);
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.setOnPageChangeListener(new PageChangeListener());
        setViewPagerIndex();
    }

    /**
     * The loop does not break, so if an id occurs twice the last match sets the page. With no
     * match the pager stays where it is.
     */
    private void setViewPagerIndex() {
        if (mSelectedFilterBean == null) {
            return;
        }

        int position;
        for (int i = 0; i < mFilterEntities.size(); i++) {
            int id = mFilterEntities.get(i).getFilterId();
            if (id == mSelectedFilterBean.getFilterId()) {
                position = i;
                mViewPager.setCurrentItem(position);
            }
        }
    }

    /**
     * Only the false branch does anything: light icons, white text and transparent backgrounds. A
     * true argument leaves the UI unchanged.
     */
    private void showFullBg(boolean isFull) {
        if (!isFull) {
            mBackImageView.setImageResource(R.drawable.ic_back_light);
            mFilterImageView.setImageResource(R.drawable.ic_filters_light);
            tvCancel.setTextColor(getResources().getColor(R.color.color_ffffff));
            tvFilter.setTextColor(getResources().getColor(R.color.color_ffffff));
            tvShare.setTextColor(getResources().getColor(R.color.color_ffffff));
            mShareImageView.setImageResource(R.drawable.ic_share_light);
            mRlBottomBar.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            mRootView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
    }

    private void showFilterFragment() {
        if (mPictureEntity.getCurrentRatio() == MTCamera.d_2.a && mPictureEntity.getScreenOrientation() == 0) {
            showFullBg(true);
        }

        initFilterFragment();
    }

    /**
     * The panel slides down first. Only when the animation ends is the fragment hidden, and
     * whether its more-filters popup was open is stored for the next show.
     */
    private void hideFilterFragment() {
        if (mPictureEntity.getCurrentRatio() == MTCamera.d_2.a && mPictureEntity.getScreenOrientation() == 0) {
            showFullBg(false);
        }

        Animation downAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.down_300);
        downAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mCameraFilterFragment != null && !mCameraFilterFragment.isHidden()) {
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.hide(mCameraFilterFragment).commit();

                    isShowFilterMore = mCameraFilterFragment.removeFilterMorePopWindow();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        filtersContainer.startAnimation(downAnimation);
    }

    /**
     * For ratio MTCamera.d_2.a in orientation 0 the image view is made to fill its parent. Every
     * call then applies dark icons, common text colour and the camera background, whatever the
     * ratio.
     */
    private void changeUIColor(MTCamera.c_2 ratio) {
        if (ratio == MTCamera.d_2.a && mPictureEntity.getScreenOrientation() == 0) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mIvShow.setLayoutParams(layoutParams);
        }
        mBackImageView.setImageResource(R.drawable.ic_back_dark);
        mFilterImageView.setImageResource(R.drawable.ic_camera_filter);
        tvCancel.setTextColor(getResources().getColor(R.color.color_common_text));
        tvFilter.setTextColor(getResources().getColor(R.color.color_common_text));
        tvShare.setTextColor(getResources().getColor(R.color.color_common_text));
        mShareImageView.setImageResource(R.drawable.ic_share_dark);
        mRlBottomBar.setBackgroundColor(getResources().getColor(R.color.camera_common_bg));
        mRootView.setBackgroundColor(getResources().getColor(R.color.camera_common_bg));
    }

    /**
     * 页面复位，如销毁后ViewPage的位置需要复位
     *
     * @param selectFilterId 当前选择滤镜
     */
    public int getSelectedPosition(int selectFilterId) {
        int position = 0;
        for (int i = 0; i < mFilterEntities.size(); i++) {
            int id = mFilterEntities.get(i).getFilterId();
            if (id == selectFilterId) {
                mSelectedFilterBean = mFilterEntities.get(i);
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * 当滤镜或者值改变时,更新滤镜效果
     */
    private void applyChangeEffect(FilterBean entity) {
        // Null or the already-selected id does nothing, so reporting the current filter again
        // neither re-renders nor flashes its name.
        if (entity == null) {
            return;
        }
        // mSelectedFilterBean must already be set here.
        if (mSelectedFilterBean.getFilterId() == entity.getFilterId()) {
            return;
        }

        mSelectedFilterBean = entity;
        mCurrentAlpha = mSelectedFilterBean.getAlpha();
        mTvFilterInfo.setVisibility(View.VISIBLE);
        mTvFilterInfo.setText(mSelectedFilterBean.getName());
        playFilterInfoDismissAnim();
        doSwitchFilter();
    }

    private void playFilterInfoDismissAnim() {
        // The animation is loaded once and reused. Its listener is replaced on every call, and at
        // the end the label is hidden.
        if (mFilterInfoDismissAnim == null) {
            mFilterInfoDismissAnim = AnimationUtils.loadAnimation(mActivity, R.anim.alpha_filter_name_out);
        }
        mFilterInfoDismissAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                mTvFilterInfo.clearAnimation();
                mTvFilterInfo.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        mTvFilterInfo.startAnimation(mFilterInfoDismissAnim);
    }

    private void doSwitchFilter() {
        if (mProcessDialog != null) {
            mProcessDialog.show();
        }
        // The copy makes each filter start from the unfiltered render. A filter is applied only
        // when its id and alpha are both above 0, so id 0 or alpha 0 shows the beauty render
        // alone.
        AsyncRunner.runInBackground(() -> {
            if (mShowBitmapWithoutEffect != null) {
                NativeBitmap bitmap = mShowBitmapWithoutEffect.copy();
                if (mSelectedFilterBean != null && mSelectedFilterBean.getFilterId() > 0 && mSelectedFilterBean.getAlpha() > 0) {
                    FilterProcessor2.apply(bitmap, null, mSelectedFilterBean);
                }
                if (mShowEffectBitmap != bitmap) {
                    // The old effect bitmap is recycled only when the UI thread is not in the
                    // middle of showing a bitmap.
                    if (!mIsProcesing && mShowEffectBitmap != null) {
                        mShowEffectBitmap.recycle();
                    }
                    mShowEffectBitmap = bitmap;
                }

            }
            AsyncRunner.runOnUiThread(() -> {
                mIsProcesing = true;
                if (mShowEffectBitmap != null) {
                    try {
                        mIvShow.setImageBitmap(mShowEffectBitmap.getImage());
                    } catch (OutOfMemoryError e) {
                        ToastUtil.showLong(mActivity, R.string.out_of_memory);
                        hideSelf();
                    }
                    // The chosen filter id is written to CameraPrefs only after a bitmap was
                    // shown.
                    CameraPrefs.saveFilterId(mActivity, mSelectedFilterBean.getFilterId());
                }
                mProcessDialog.dismiss();
                mIsProcesing = false;
            });
        });
    }

    /**
     * Runs on the executor thread started by initDataAndShowEffectBitmap.
     */
    private void initData() {
        try {
            if (mShowOrgBitmap == null) {
                processFailFinish();
                return;
            }

            CameraMainView cameraMainBehavior = findBehavior(CameraMainView.class);
            // The render works on a copy, so mShowOrgBitmap stays unchanged for the cross-fade.
            NativeBitmap orgBitmap = mShowOrgBitmap.copy();
            if (cameraMainBehavior == null) {
                processFailFinish();
                return;
            }
            // The callback stores the unfiltered and effect bitmaps. The filter step just below
            // reads mShowEffectBitmap as the callback left it.
            cameraMainBehavior.beautyRender(orgBitmap, (faceData, bitmap, showEffectCopyBm) -> {
                mShowBitmapWithoutEffect = bitmap;
                mShowEffectBitmap = showEffectCopyBm;
            });
            if (mSelectedFilterBean != null && mSelectedFilterBean.getFilterId() > 0 && mSelectedFilterBean.getAlpha() > 0) {
                FilterProcessor2.apply(mShowEffectBitmap, null, mSelectedFilterBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            processFailFinish();
        }
    }

    /**
     * 处理因异常造成退出的操作（如程序重新启动，图片获取失败等）
     */
    private void processFailFinish() {
        // Posted to the UI thread so background tasks can call it.
        AsyncRunner.runOnUiThread(() -> {
            ToastUtil.showLong(mActivity, R.string.initialize_failed);
            hideSelf();
        });
    }

    private void savePhoto() {
        mProcessDialog = new ProgressDialog2.Builder(mActivity).build();
        mProcessDialog.show();

        AsyncRunner.runInBackground(() -> {

            // The untouched original is saved only when the save-original setting is on and it is
            // not on disk yet. In addition the user must not have purchased, or the original save
            // mode must not be 0. Example: purchased with mode 0 skips it; not purchased saves it
            // whatever the mode.
            if (ImageSizeHelper.isSaveOriginalEnabled(mActivity) && !FileUtil.exists(mSavedOrgPicPath)) {
                if (!PurchaseChecker.isPurchased(mActivity) || CameraPrefs.getOriginalSaveMode(mActivity) != 0) {
                    saveCameraOrgImage();
                }
            }

            // A new effect file is rendered only when the filter or alpha changed since the last
            // save. Otherwise the existing file is only registered if it was not yet.
            if (isNeedSave()) {
                mHasInsertImage = false;
                saveEffectImage();
                insertImage();
            } else {
                if (!mHasInsertImage) {
                    insertImage();
                }
            }

            mProcessDialog.dismiss();

            AsyncRunner.runOnUiThread(() -> {
                //页面是否无效
                if (filtersContainer == null) {
                    // A null bound view means the views are gone, so the UI update is dropped.
                    return;
                }
                changeUIColor(mPictureEntity.getCurrentRatio());
                //关闭滤镜
                hideFilterFragment();
                ToastUtil.showShort(mActivity, R.string.save_success);
                mIsSaved = true;
                AnalyticsHelper.logEvent("camera_preview_save");
                // After a save the OK button becomes retouch, the filter button gives way to
                // share, and swiping between filters is disabled.
                mOkayButton.setImageResource(R.drawable.ic_retouch_in_cam);
                tvCameraOk.setText(R.string.retouch);
                ViewUtils.setVisible(false, rlBtnFilter);
                ViewUtils.setVisible(true, rlShare);
                isCanRetouch = true;
                mViewPager.setNoScroll(true);
            });
        });
    }

    private boolean isNeedSave() {
        // True before any save, or when the id or alpha differ from the last save. Example: saved
        // (5, 80) and current (5, 60) gives true; mSelectedFilterBean must be non-null.
        return mSaveFilterInfo == null || mSaveFilterInfo.getFilterId() != mSelectedFilterBean.getFilterId() || mSaveFilterInfo.getAlpha() != mSelectedFilterBean.getAlpha();
    }

    /**
     * 保存未经美颜和滤镜的图片*
     */
    private void saveCameraOrgImage() {
        // Exceptions are only logged. The path is set before writing, so savePhoto's exists check
        // sees a file only when the quality-100 write succeeded.
        try {
            if (oriBitmap == null) {
                return;
            }
            mSavedOrgPicPath = mPictureEntity.getOriSavePath();
            boolean success = MteImageLoader.saveImageToDisk(oriBitmap, mSavedOrgPicPath, 100);
            if (success) {
                MediaInserter.insert(mSavedOrgPicPath, 0);
                MediaInserter.notifyInserted(mSavedOrgPicPath);
                MediaStoreUtil.insertToMediaStore(mSavedOrgPicPath, mActivity);
                MediaStoreUtil.scanFile(mSavedOrgPicPath, mActivity);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 保存已经处理的效果图片*
     */
    private void saveEffectImage() {
        // The id and alpha are recorded before rendering, so the next isNeedSave compares against
        // them.
        if (mSaveFilterInfo == null) {
            mSaveFilterInfo = new SaveFilterInfo();
        }
        mSaveFilterInfo.setAlpha(mSelectedFilterBean.getAlpha());
        mSaveFilterInfo.setFilterId(mSelectedFilterBean.getFilterId());

        final NativeBitmap saveImage;
        // Source order: the cache file at its stored size (-1); else a plain copy of oriBitmap
        // when the entity's top and bottom are both 0; else oriBitmap scaled so its long edge is
        // mMaxPictureSize. Example: 3000x4000 with 2560 gives 1920x2560.
        if (FileUtil.exists(mImageCachePath)) {
            saveImage = MteImageLoader.loadImageFromFileToNativeBitmap(mImageCachePath, -1);
        } else {
            if (mPictureEntity.getTop() == 0 && mPictureEntity.getBottom() == 0) {
                saveImage = oriBitmap.copy();
            } else {
                if (oriBitmap.getHeight() > oriBitmap.getWidth()) {
                    float mTmpRate = oriBitmap.getWidth() * 1.0f / oriBitmap.getHeight();
                    saveImage = NativeBitmap.createBitmap((int) (mMaxPictureSize * mTmpRate), mMaxPictureSize);
                } else {
                    float mTmpRate = oriBitmap.getHeight() * 1.0f / oriBitmap.getWidth();
                    saveImage = NativeBitmap.createBitmap(mMaxPictureSize, (int) (mMaxPictureSize * mTmpRate));
                }
                NativeBitmap.drawBitmap(oriBitmap, saveImage);
            }
        }

        if (saveImage == null) {
            processFailFinish();
            return;
        }

        CameraMainView cameraMainBehavior = findBehavior(CameraMainView.class);
        if (cameraMainBehavior == null) {
            processFailFinish();
            return;
        }
        // Unlike the display path, the filter here gets face data converted from the render. Both
        // render outputs and the source are recycled after the quality-100 write to a new save
        // path.
        cameraMainBehavior.beautyRender(saveImage, (faceData, bitmap, showEffectCopyBm) -> {
            if (bitmap != null) {
                bitmap.recycle();
            }
            if (showEffectCopyBm == null) {
                return;
            }

            if (mSelectedFilterBean != null && mSelectedFilterBean.getFilterId() > 0 && mSelectedFilterBean.getAlpha() > 0) {
                FilterProcessor2.apply(showEffectCopyBm, FaceDataConverter.convert(faceData), mSelectedFilterBean);
            }

            mSavedPicPath = PathUtil.createSavePath();
            MteImageLoader.saveImageToDisk(showEffectCopyBm, mSavedPicPath, 100);
            saveImage.recycle();
            showEffectCopyBm.recycle();

            // 页面已销毁时删除刚保存的文件
            if (mHasDestroy) {
                FileUtil.delete(mSavedPicPath);
            }
        });
    }

    private void insertImage() {
        // The flag makes each saved file register with MediaInserter and the media store once;
        // savePhoto and toSaveAndShare clear it before a new save.
        if (!mHasInsertImage) {
            MediaInserter.insert(mSavedPicPath, 0);
            MediaInserter.notifyInserted(mSavedPicPath);
            MediaStoreUtil.insertToMediaStore(mSavedPicPath, mActivity);
            MediaStoreUtil.scanFile(mSavedPicPath, mActivity);
            mHasInsertImage = true;
        }
    }

    private void saveCacheImage() {
        ExecutorUtil.getExecutor().execute(() -> {
            // Written once per capture. scale is the smaller of mMaxPictureSize and the long edge,
            // so it never enlarges. Example: 3000x4000 with 2560 gives 1920x2560; 800x600 gives
            // 800x600.
            if (!FileUtil.exists(mImageCachePath)) {
                NativeBitmap saveImage;
                int scale = mMaxPictureSize > Math.max(oriBitmap.getWidth(), oriBitmap.getHeight()) ? Math.max(oriBitmap.getWidth(), oriBitmap.getHeight()) : mMaxPictureSize;
                // A 1:1 ratio produces a square scale x scale image; other ratios keep the aspect
                // with the long edge equal to scale.
                if (mPictureEntity.getCurrentRatio() == PictureEntity.PICTURE_RATIO_1_1) {
                    saveImage = NativeBitmap.createBitmap(scale, scale);
                } else {
                    if (oriBitmap.getHeight() > oriBitmap.getWidth()) {
                        float mTmpRate = oriBitmap.getWidth() * 1.0f / oriBitmap.getHeight();
                        saveImage = NativeBitmap.createBitmap((int) (scale * mTmpRate), scale);
                    } else {
                        float mTmpRate = oriBitmap.getHeight() * 1.0f / oriBitmap.getWidth();
                        saveImage = NativeBitmap.createBitmap(scale, (int) (scale * mTmpRate));
                    }
                }
                NativeBitmap.drawBitmap(oriBitmap, saveImage);
                MteImageLoader.saveImageToDisk(saveImage, mImageCachePath, 100);
                saveImage.recycle();
            }
        });
    }

    private void restoreInstanceState(Bundle savedInstanceState) {

        if (savedInstanceState == null) {
            processFailFinish();
            return;
        }

        // After recreation oriBitmap is the cache copy capped at the display size, not the full
        // capture. A missing cache file fails the screen.
        if (FileUtil.exists(mImageCachePath)) {
            oriBitmap = MteImageLoader.loadImageFromFileToNativeBitmap(mImageCachePath, getMaxShowSize());
            initAndShowOrgBitmap();
        } else {
            processFailFinish();
            return;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go both to the share helper and to the child filter fragment.
        ShareAction.onActivityResult(requestCode, resultCode, data);

        if (mCameraFilterFragment != null) {
            mCameraFilterFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back is swallowed while the holo animation runs.
        if (mHoloAnimationView.isAnimating()) return true;
        onFilterChange();
        if (!mIsSaved) {
            AnalyticsHelper.logEvent("camera_preview_discard");
        }
        // A visible screen hides itself and consumes back; a hidden one defers to the base class.
        if (!isHidden()) {
            //如果没隐藏，则先隐藏，然后充值预览界面视图
            hideSelf();
            return true;
        } else {
            return super.onBackPressed();
        }
    }


    @Override
    public void onClick(View v) {
        // Rapid repeat clicks and clicks during the holo animation are ignored.
        if (ClickUtils.isFastClick() || mHoloAnimationView.isAnimating()) {
            return;
        }

        switch (v.getId()) {
            case R.id.rl_cancel:
                hideSelf();
                onFilterChange();
                break;
            case R.id.rl_camera_ok:
                if (isCanRetouch) {
                    // After a save, OK opens the editor on the saved file and hides 300 ms later
                    // without resuming the camera.
                    ActivityNavigator.startEdit(mActivity, mSavedPicPath, true);
                    AnalyticsHelper.logEvent("camera_preview_enter_edit");
                    AsyncRunner.runOnUiThread(() -> hideSelf(false), 300L);
                } else {
                    // A filter the fragment marks for interception blocks saving and shows the
                    // purchase dialog instead.
                    if (isFilterSaveIntercepted()) {
                        return;
                    }
                    savePhoto();
                }
                break;
            case R.id.rl_btn_filter: {
                //如果滤镜没有关闭 就先关闭
                if (mCameraFilterFragment != null && mCameraFilterFragment.isVisible() && filtersContainer.getVisibility() == View.VISIBLE) {
                    if (mPictureEntity.getCurrentRatio() == MTCamera.d_2.a) {
                        changeUIColor(MTCamera.d_2.a);
                    }
                    hideFilterFragment();
                } else {
                    if (mPictureEntity.getCurrentRatio() == MTCamera.d_2.a) {
                        changeUIColor(MTCamera.d_2.f);
                    }
                    showFilterFragment();
                    ViewUtils.setVisible(true, filtersContainer);
                }
            }
            break;
            case R.id.rl_share:
                //还没有保存，先保存
                toSaveAndShare();
                break;
            default:
                break;
        }
    }

    private boolean isFilterSaveIntercepted() {
        if (mCameraFilterFragment != null) {
            boolean isIntercept = mCameraFilterFragment.isSaveIntercepted(mSelectedFilterBean);
            if (isIntercept) {
                mCameraFilterFragment.showPurchaseDialog(false);
                return true;
            }
        }
        return false;
    }

    private void toSaveAndShare() {
        // If the filter changed since the last save, the effect image is saved and registered
        // first and the share screen opens afterwards on the UI thread. Otherwise it opens at once
        // with the existing file. This path neither saves the original nor enables retouch.
        if (isNeedSave()) {
            mProcessDialog.show();
            mHasInsertImage = false;
            ExecutorUtil.execute(() -> {
                saveEffectImage();
                insertImage();
                AsyncRunner.runOnUiThread(() -> {
                    //关闭滤镜
                    hideFilterFragment();
                    mOkayButton.setImageResource(R.drawable.ic_retouch_in_cam);
                    tvCameraOk.setText(R.string.retouch);
                    mIsSaved = true;
                    AnalyticsHelper.logEvent("camera_preview_save");
                    Intent intent = new Intent(mActivity, MakeupSaveAndShareActivity.class);
                    intent.putExtra("EXTRA_IMAGE_PATH", mSavedPicPath);
                    intent.putExtra("EXTRA_PHOTO_SIGNATURE", mPictureEntity.getPhotoSignature());
                    intent.putExtra("ORIGINAL_IMAGE_PATH", mImageCachePath);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    mProcessDialog.dismiss();
                    startActivity(intent);
                    AnalyticsHelper.logEvent("camera_preview_share");
                });

            });
        } else {
            Intent intent = new Intent(mActivity, MakeupSaveAndShareActivity.class);
            intent.putExtra("EXTRA_IMAGE_PATH", mSavedPicPath);
            intent.putExtra("EXTRA_PHOTO_SIGNATURE", mPictureEntity.getPhotoSignature());
            intent.putExtra("ORIGINAL_IMAGE_PATH", mImageCachePath);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            AnalyticsHelper.logEvent("camera_preview_share");
        }
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops the camera behavior's manual mode for as long as this screen is up; hideSelf(true)
        // resumes it.
        CameraMainView cameraMainBehavior = findBehavior(CameraMainView.class);
        if (cameraMainBehavior == null) {
            return;
        }
        cameraMainBehavior.stopManual();
    }

    /**
     * With isResume false the camera stays stopped, as when handing off to the editor. With true
     * the camera resumes and the camera screen's more-filters popup is shown again, provided a
     * CameraMainView behavior exists.
     */
    public void hideSelf(boolean isResume) {
        super.hideSelf();
        if (isResume) {
            CameraMainView cameraMainBehavior = findBehavior(CameraMainView.class);
            if (cameraMainBehavior == null) {
                return;
            }
            CameraFilterView findBehavior = findBehavior(CameraFilterView.class);
            if (findBehavior != null) {
                findBehavior.showFilterMorePopWindow();
            }
            cameraMainBehavior.resumeManual();
        }
    }

    @Override
    public void hideSelf() {
        hideSelf(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the entity under the same key the arguments use.
        outState.putSerializable(EXTRA_PICTURE_ENTITY, mPictureEntity);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // Set first, so a save still rendering in the background deletes the file it writes.
        mHasDestroy = true;
        EventBus.getDefault().unregister(this);
        if (mShowOrgBitmap != null) {
            mShowOrgBitmap.recycle();
            mShowOrgBitmap = null;
        }
        if (mShowEffectBitmap != null) {
            mShowEffectBitmap.recycle();
            mShowEffectBitmap = null;
        }
        if (mShowBitmapWithoutEffect != null) {
            mShowBitmapWithoutEffect.recycle();
            mShowBitmapWithoutEffect = null;
        }
        if (oriBitmap != null) {
            oriBitmap.recycle();
            oriBitmap = null;
        }

        if (mProcessDialog != null && mProcessDialog.isShowing()) {
            mProcessDialog.dismiss();
        }

        // 此处可能会存在主线程IO的情况
        if (!mHasInsertImage) {
            FileUtil.delete(mSavedPicPath);
        }
        if (FileUtil.exists(mOrgImageTempPath)) {
            FileUtil.delete(mOrgImageTempPath);
        }

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ToastUtil.cancel();
    }

    /**
     * One blank inflated page per filter, held in mPagerViews by position. The pages serve as a
     * swipe surface, and tapping one closes the filter panel.
     */
    private class FilterPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // The count comes from mFilterEntities while the views come from mPagerViews, so
            // updateFilters must run whenever the list is replaced.
            return mFilterEntities.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            mPagerViews.get(position).setOnClickListener(v -> {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (mCameraFilterFragment != null && mCameraFilterFragment.isVisible()) {
                    if (mPictureEntity.getCurrentRatio() == MTCamera.d_2.a) {
                        changeUIColor(MTCamera.d_2.a);
                    }
                    hideFilterFragment();
                }
            });
            container.addView(mPagerViews.get(position));
            return mPagerViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mPagerViews.get(position));
        }

        /**
         * Rebuilds one page view per filter and then notifies the pager.
         */
        public void updateFilters(ArrayList<FilterBean> filterInfoList) {
            mPagerViews.clear();
            for (int i = 0; i < filterInfoList.size(); i++) {
                View view = getLayoutInflater().inflate(R.layout.view_filter_scroll, null);
                mPagerViews.add(view);
            }
            notifyDataSetChanged();
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int position) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            if (mCameraFilterFragment != null) {
                mCameraFilterFragment.changeSelectFilter(mFilterEntities.get(position).getFilterId());
            } else {
                applyChangeEffect(mFilterEntities.get(position));
            }
        }

    }

    /**
     * 照片已经保存后，对当前滤镜信息的记录
     */
    private class SaveFilterInfo {
        private int filterId;
        private int alpha;

        public int getAlpha() {
            return alpha;
        }

        public int getFilterId() {
            return filterId;
        }

        public void setAlpha(int alpha) {
            this.alpha = alpha;
        }

        public void setFilterId(int filterId) {
            this.filterId = filterId;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FilterToggle filterToggleEvent) {
        int selectedFilterId = mSelectedFilterBean.getFilterId();
        mFilterTypeList = FilterRepository.getFilterGroups();
        mFilterEntities = FilterRepository.getFilters(mFilterTypeList);
        mViewPagerAdapter.updateFilters(mFilterEntities);
        mViewPager.setCurrentItem(getSelectedPosition(selectedFilterId));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FilterChangedEvent filterProcessEvent) {
        if (!filterProcessEvent.isUnlocked()) {
            FilterGroupBean bean = mSelectedFilterBean.getFilterGroup();

            PurchaseRules.setFreeCount(bean.productId, filterProcessEvent.isTrial() ? PurchaseRules.getFreeUseLimit() - 1 : 0);
            EventBus.getDefault().post(new FilterRange(bean.groupId, PurchaseRules.getFreeUseLimit() - 1));
        }
        savePhoto();
    }

    /**
     * Posts the current filter id as a FilterStrength event.
     */
    private void onFilterChange() {
        int tabID = mSelectedFilterBean.getFilterId();
        EventBus.getDefault().post(new FilterStrength(tabID));
    }
}
