/*
 * Runs the main camera screen: it may play an opening overlay animation, then briefly shows the
 * filter panel, and it manages the zoom bar, the filter-name text, grid lines and the
 * shooting-settings popup. initData adds an opening view only on a fresh start without intent
 * data. startOpenCameraAnimation plays it, and its end callback calls doAfterCameraAnimationEnd.
 * On the other paths initData calls that method directly. Delayed auto-hide tasks for the filter
 * panel and the zoom bar are queued on the shared mHandler, and the flags below gate which hide
 * requests go through. mPresenter must be assigned, as MainCameraComponent$$PresenterBinder does,
 * before onCreate and initData run, because both call it at once.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meitu.library.camera.MTCamera;
import com.meitu.library.d.g.a_2;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.presenter.MainCameraPresenter;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.mvpview.MainCameraView;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.callback.CameraFilterView;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.callback.CameraFlashView;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.model.EnabledState;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.widget.CameraGridLineView;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.widget.ShootingSettingsPopup;
import com.bramerel.prettymakeup.beautyapp.makeover.common.config.BeautyLookupTable;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.ActivityStateUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.CameraPrefs;
import com.bramerel.prettymakeup.beautyapp.makeover.common.ui.widget.RadiusOpenCameraView;
import com.bramerel.prettymakeup.beautyapp.makeover.common.ui.widget.SimpleOpenCameraView;
import com.bramerel.prettymakeup.beautyapp.makeover.common.util.ViewUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.util.AsyncRunner;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.fragment.FilterFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterBean;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the presenter's view, the filter callback view and the settings popup's listener. It
 * uses mHandler, mActivity, mRootView and the behavior fields, which it inherits from
 * BehaviorCameraComponent.
 */
public class MainCameraComponent extends BehaviorCameraComponent
        implements MainCameraView, CameraFilterView, ShootingSettingsPopup.OnSettingChangeListener {

    @BindView(R.id.camer_zoomer_ll)
    RelativeLayout mZoomerView;
    @BindView(R.id.camer_zoomer_rl)
    FrameLayout mZoomerContainer;
    @BindView(R.id.camer_zoomer_sb)
    SeekBar mZoomerSb;
    @BindView(R.id.camera_grid_line)
    CameraGridLineView mCameraGridLineView;
    @BindView(R.id.tv_filter_info)
    TextView mTvFilterInfo;
    @BindView(R.id.tv_skin_level)
    TextView tvSkinLevel;
    Unbinder unbinder;
    private FilterFragment mCameraFilterFragment;
    private ViewGroup mParentView;
    private View mOpenCameraView;
    private ShootingSettingsPopup mCameraSettingPopupWindow;
    private View mFiltersContainer;
    private Animation mFilterInfoDismissAnim;
    private FragmentManager mFragmentManager;
    /**
     * True for the 300 ms window after the first panel show. While it is set, hideFilterFragment
     * returns at once, so a tap can't hide the panel while it is still sliding in.
     */
    private boolean mIsFilterFragmentAnim = false;
    private boolean mIsFilterFragmentShow = false;
    /**
     * Starts true, so isInCameraAnim reports true until the opening animation ends or the
     * no-animation path clears it.
     */
    private boolean mIsInCameraAnim = true;
    /**
     * mHasInit guards the one-time setup in doAfterCameraAnimationEnd, and mIsFirstIn guards the
     * one-time flash of the filter name. Both flip on the first call, so each runs once per
     * instance.
     */
    private boolean mHasInit = false, mIsFirstIn = true;
    MainCameraPresenter mPresenter;
    /**
     * Set when the launching intent carries a non-empty data string. It makes initData skip the
     * opening animation.
     */
    private boolean isFromProtocol = false;
    /**
     * isShowFilterMore remembers whether the "more" popup was showing when it was last removed, so
     * it can be shown again. hasHideFilterMore is set when the panel hides, and it stops
     * removeFilterMorePopWindow from overwriting that memory until the panel is shown again.
     */
    private boolean isShowFilterMore = false;
    private boolean hasHideFilterMore = false;
    /**
     * This is a single instance, so removeCallbacks can cancel the pending auto-hide by identity.
     */
    private Runnable mHideFilterFragment = new Runnable() {
        @Override
        public void run() {
            hideFilterFragment();
        }
    };

    /**
     * Reached from both onAnimEnd callbacks and from initData's no-animation branch. The UI work
     * is posted to mHandler, so it runs in a later message rather than inside the caller.
     */
    private void doAfterCameraAnimationEnd() {
        if (!mHasInit) {
            mHasInit = true;
            ActivityStateUtil.setCameraInitialized(mActivity, true);

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The flag is raised before the panel is shown, so no hide request can
                    // interrupt the show.
                    mIsFilterFragmentAnim = true;
                    checkAnimButton();
                    hideMagicComponent();
                    showFilterFragment();
                    changeFullToDark();

                    // A launch with intent data or a restore plays no opening animation, so no
                    // onAnimEnd clears this flag. It is cleared here instead.
                    if (isFromProtocol || mOpenCameraView == null) {
                        mIsInCameraAnim = false;
                    }

                    // The panel hides itself after 1500 ms unless the presenter reports a
                    // selfie-filter launch. In that case it stays up until the user dismisses it.
                    if (!mPresenter.isSelfieFilterLaunch()) {
                        mHandler.postDelayed(mHideFilterFragment, 1500);
                    }
                    // The flag clears at 300 ms, well before the 1500 ms auto-hide, so that
                    // auto-hide is not blocked by it.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mIsFilterFragmentAnim = false;
                        }
                    }, 300);
                }
            });

            // findBehavior returns null when no flash behavior is registered, and the tip is then
            // skipped.
            CameraFlashView behavior = findBehavior(CameraFlashView.class);
            if (behavior != null) {
                behavior.showMoreTip();
            }
        }

        if (mIsFirstIn) {
            mIsFirstIn = false;
            mTvFilterInfo.setText(mPresenter.getCurrentFilter().getFilterName());
            mTvFilterInfo.setVisibility(View.VISIBLE);
            playFilterInfoDismissAnim();
        }
    }

    /**
     * The pending auto-hide is cancelled, so the panel stays open while the user is choosing a
     * filter. The new filter is applied together with its alpha and the beauty strength, and its
     * id is saved.
     */
    private void doSwitchFilter(FilterBean filterBeanItem) {
        mHandler.removeCallbacks(mHideFilterFragment);
        mTvFilterInfo.setVisibility(View.VISIBLE);
        mTvFilterInfo.setText(filterBeanItem.getFilterName());
        mPVCameraBehavior.onFitlerChanged(filterBeanItem,
                filterBeanItem.getFilterAlpha(), BeautyLookupTable.LEVEL_VALUES[CameraPrefs.getBeautyLevel(mActivity)]);
        playFilterInfoDismissAnim();
        CameraPrefs.saveFilterId(getActivity(), filterBeanItem.getFilterId());

        // An EnabledState event is posted only when the original-image button's visibility
        // disagrees with the render state. This keeps repeated switches from posting events that
        // change nothing.
        boolean isOpenRender = mPVCameraBehavior.isCameraOpenRender();
        if (mCameraFilterFragment.isBtnOriVisbile() != isOpenRender) {
            EventBus.getDefault().post(new EnabledState(isOpenRender));
        }
    }

    // 设置缩放
    @Override
    public void setCameraZoomer(float current, float max) {
        // ButterKnife's unbind clears the bound fields, so this check skips calls that arrive
        // after onDestroyView.
        if (mZoomerSb != null) {
            mZoomerView.setVisibility(View.VISIBLE);
            // The max is raised only above 1.0, and the cast truncates. For example, max 3.7 sets
            // 3 and current 2.9 sets progress 2.
            if (max > 1.0f) {
                mZoomerSb.setMax((int) max);
            }
            mZoomerSb.setProgress((int) current);
            hideZoomerView(current);
        }
    }

    // 隐藏缩放
    @Override
    public void hideCameraZoomer() {
        if (mZoomerView != null) {
            // Only the pending zoomer hide is cancelled; other queued callbacks on mHandler stay.
            mHandler.removeCallbacks(mHideZoomerRunnable);
            mZoomerView.setVisibility(View.GONE);
        }
    }

    /**
     * Any pending hide is cancelled first. A new 3000 ms hide is queued only when the zoom is 0,
     * so a user who drags to 0 sees the bar vanish 3 s later, while at zoom 2 the bar stays up.
     */
    private void hideZoomerView(float current) {
        // 一段时间都没有操作，隐藏
        mHandler.removeCallbacks(mHideZoomerRunnable);
        if (current == 0) {
            mHandler.postDelayed(mHideZoomerRunnable, 3000);
        }
    }

    /**
     * One instance is kept, so every removeCallbacks call matches the task that was posted
     * earlier.
     */
    private HideZoomerTask mHideZoomerRunnable = new HideZoomerTask();

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_camera_main_layout;
    }

    @Override
    protected void initData(Bundle arguments, Bundle savedInstanceState) {
        // The root must be a ViewGroup so the opening overlay can be added over the layout.
        mParentView = (ViewGroup) mRootView;
        // This is assigned before initFilter because initFilterFragment looks the fragment up
        // through this manager.
        mFragmentManager = getFragmentManager();
        initFilter();
        if (mActivity.getIntent() != null) {
            String dataString = mActivity.getIntent().getDataString();
            isFromProtocol = !TextUtils.isEmpty(dataString);
        }

        boolean isHalloween = AppPreferences.getBoolean(mActivity, "activity_halloween");
        // The opening animation is built only on a fresh start (no saved state) without intent
        // data. Otherwise setup runs at once through doAfterCameraAnimationEnd.
        if (savedInstanceState == null && !isFromProtocol) {
            final long totalRam = ViewUtil.getTotalRam();
            // 内存小于1G
            if (totalRam < 1024) {
                if (isHalloween) {
                    mOpenCameraView = new SimpleOpenCameraView(
                            mActivity,
                            getResources().getColor(R.color.halloween_camera_bg),
                            R.drawable.ic_animaiton_camera_halloween);
                } else {
                    mOpenCameraView = new SimpleOpenCameraView(
                            mActivity,
                            getResources().getColor(R.color.color_ff813c),
                            R.drawable.ic_animation_camera);
                }
            } else {
                if (isHalloween) {
                    mOpenCameraView = new RadiusOpenCameraView(
                            mActivity,
                            getResources().getColor(R.color.halloween_camera_bg),
                            R.drawable.ic_animaiton_camera_halloween);
                } else {
                    mOpenCameraView = new RadiusOpenCameraView(
                            mActivity,
                            getResources().getColor(R.color.color_ff813c),
                            R.drawable.ic_animation_camera);
                }
            }
            // The overlay sits over the camera layout until its onAnimEnd removes it.
            mParentView.addView(mOpenCameraView);
        } else {
            // 不需要播放开启相机动画
            doAfterCameraAnimationEnd();
        }

        // 设置相机缩放
        mZoomerSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags change the zoom. The setProgress call in setCameraZoomer arrives with
                // fromUser false, so it doesn't feed back into setZoom.
                if (fromUser) {
                    if (mPVCameraBehavior != null) {
                        mPVCameraBehavior.setZoom(progress);
                        hideZoomerView(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void initFilter() {
        // The presenter's filter state is set up before the fragment is found or created.
        mPresenter.initFilter();
        initFilterFragment();
    }

    @Override
    protected void initWidgets() {
        // The grid's initial visibility comes from the saved preference.
        showOrHideGridLine(CameraPrefs.isGridLineEnabled(getActivity()));
        mFiltersContainer = mRootView.findViewById(R.id.camera_filter_layout);
        // Passing this as the listener routes the popup's toggles to onGlidLineChanged,
        // onBlurChanged and onDarckCornerChanged.
        mCameraSettingPopupWindow = new ShootingSettingsPopup(getActivity(), this);
    }

    @Override
    public void onContainerInflated() {
        super.onContainerInflated();
        // checkAnimButton is also called after init, so the button animates in whichever of the
        // two calls finds both the button present and init done.
        checkAnimButton();
    }

    private void checkAnimButton() {
        if (mIvFilter != null) {
            if (mHasInit) {
                animButton(mIvFilter);
            }
        }
    }

    private void initFilterFragment() {
        // A fragment restored by the FragmentManager under the class-name tag is reused. Listeners
        // are attached to both a restored and a newly created one.
        mCameraFilterFragment = (FilterFragment) mFragmentManager.findFragmentByTag(FilterFragment.class.getName());
        if (mCameraFilterFragment == null) {
            mCameraFilterFragment = mPresenter.createFilterFragment();
        }
            mCameraFilterFragment.setBeautyEffectChangeListener(new FilterFragment.BeautyFilterChangeListener() {
                @Override
                public void onFilterSelected(final FilterBean filterBeanItem) {
                    // A null selection is ignored. Otherwise the presenter records the filter
                    // before it is applied.
                    if (filterBeanItem == null) {
                        return;
                    }
                    mPresenter.setCurrentFilter(filterBeanItem);
                    doSwitchFilter(filterBeanItem);
                }

                @Override
                public void onIntensityChanged(int value) {
                    // Moving the intensity slider cancels the auto-hide, applies the alpha and
                    // shows its text without fading it. The fade starts in onSeekStopped.
                    mHandler.removeCallbacks(mHideFilterFragment);
                    mPVCameraBehavior.onFilterAlphaChanged(value);
                    mTvFilterInfo.setVisibility(View.VISIBLE);
                    mTvFilterInfo.setText(FilterFragment.getAlphaTextValue(value));
                }

                @Override
                public void onSeekStopped() {
                    playFilterInfoDismissAnim();
                }
            });
            mCameraFilterFragment.setOnPopWindowStateChangeListener(new FilterFragment.PopWindowStateListener() {
                @Override
                public void onPopWindowShown() {
                }

                @Override
                public void onPopWindowDismissed() {
                    // When the popup closes, the bottom bar returns to the light style if the
                    // current ratio calls for it.
                    changeFullToLight();
                }
            });
    }

    @Override
    public void changeFilter(int checkOriStatus, FilterBean filter, boolean isItemValid) {
        if (mCameraFilterFragment != null) {
            mCameraFilterFragment.changeSelectFilter(checkOriStatus);
        }
    }

    @Override
    public boolean isInCameraAnim() {
        return mIsInCameraAnim;
    }

    @Override
    public boolean isFilterLocked() {
        // This is the check alone. isFilterSaveIntercepted runs the same test but also opens the
        // purchase dialog.
        return mCameraFilterFragment != null
                && mCameraFilterFragment.isSaveIntercepted(mPresenter.getCurrentFilter());
    }

    @Override
    public void showFilterMorePopWindow() {
        // The popup is allowed whenever the fragment is attached. It is actually reshown only if
        // it was showing when last removed and the panel hasn't been hidden since then.
        if (mCameraFilterFragment != null
                && mCameraFilterFragment.isAdded()) {
            mCameraFilterFragment.setShowMorePop(true);
            if (isShowFilterMore
                    && !hasHideFilterMore) {
                mCameraFilterFragment.showFilterMorePopWindow();
            }
        }
    }

    @Override
    public void removeFilterMorePopWindow() {
        if (mCameraFilterFragment != null
                && mCameraFilterFragment.isAdded()
                && !hasHideFilterMore) {
            // This stores whether a popup was removed, so showFilterMorePopWindow can restore it
            // later.
            isShowFilterMore = mCameraFilterFragment.removeFilterMorePopWindow();
        }
    }

    @Override
    public boolean isTakingPicture() {
        return mCameraBottomBehavior.isTakingPicture();
    }

    @Override
    public void showFilterFragment() {
        mHandler.removeCallbacks(mHideFilterFragment);
        mIsFilterFragmentShow = true;
        if (mPVCameraBehavior != null) {
            mCameraFilterFragment.setShowBtnOri(mPVCameraBehavior.isCameraOpenRender());
        }
        Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.up_300);
        mFiltersContainer.startAnimation(animation);
        if (mCameraFilterFragment.isAdded()) {
            mFragmentManager.beginTransaction()
                    .show(mCameraFilterFragment).commit();
            mCameraFilterFragment.setShowMorePop(true);
            hasHideFilterMore = false;
            if (isShowFilterMore) {
                mCameraFilterFragment.showFilterMorePopWindow();
            }
        } else {
            mFragmentManager.beginTransaction()
                    .add(R.id.camera_filter_layout, mCameraFilterFragment,
                            FilterFragment.class.getName()).commit();
        }
    }

    @Override
    public void hideFilterFragment() {
        // Hide requests are dropped while the show animation is running or when the panel isn't
        // visible. The pending auto-hide is cancelled only on the paths that get past these two
        // checks.
        if (mIsFilterFragmentAnim) {
            return;
        }
        if (mCameraFilterFragment != null
                && !mCameraFilterFragment.isVisible()) {
            return;
        }
        if (mCameraFilterFragment != null) {
            if (!mCameraFilterFragment.isHidden()) {
                changeFullToLight();
                mIsFilterFragmentShow = false;
                mFragmentManager.beginTransaction().hide(mCameraFilterFragment).commit();
                // 重新绑定当前滤镜
                mCameraFilterFragment.changeSelectFilter(mPresenter.getCurrentFilterId());
                isShowFilterMore = mCameraFilterFragment.removeFilterMorePopWindow();
                hasHideFilterMore = true;
            }
        }
        mHandler.removeCallbacks(mHideFilterFragment);
    }

    /**
     * 隐藏滤镜fragment
     */
    @Override
    public boolean hideFilterMaybe() {
        // This returns true only when a visible panel was hidden, which lets onBackPressed treat
        // the back press as consumed.
        if (mCameraFilterFragment != null
                && mCameraFilterFragment.isVisible()) {
            hideFilterFragment();
            return true;
        }

        return false;
    }

    @Override
    public boolean isFilterFragmentShow() {
        return mIsFilterFragmentShow;
    }

    @Override
    public void showOrHideGridLine(boolean isShowGrid) {
        if (mCameraGridLineView != null) {
            if (isShowGrid) {
                mCameraGridLineView.setVisibility(View.VISIBLE);
            } else {
                mCameraGridLineView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public boolean isFilterFragmentAnim() {
        return mIsFilterFragmentAnim;
    }

    @Override
    public void handleFlingTouchEvent(MotionEvent e1, MotionEvent e2) {
        if (mPresenter != null) {
            float firstDownX = 0;
            // Without a down event there is no start x, so the fling is ignored.
            if (e1 != null) {
                firstDownX = e1.getX();
            } else {
                return;
            }
            mPresenter.handleSwipe(e2, firstDownX);
        }
    }

    /**
     * 执行开启动画
     */
    @Override
    public void startOpenCameraAnimation() {
        // mOpenCameraView is cleared before the animation starts. A second call therefore matches
        // neither type and does nothing, and so does a call when no overlay was created.
        if (mOpenCameraView instanceof RadiusOpenCameraView) {
            final RadiusOpenCameraView openCameraView = (RadiusOpenCameraView) mOpenCameraView;
            mOpenCameraView = null;
            // The corner radius is half the shutter button's height, and the padding centers the
            // overlay on the bottom bar. For example, a 120 px button in a 200 px bar gives a
            // radius of 60 and a padding of (200 - 120) / 2 = 40.
            int height = mIvTakePicture.getMeasuredHeight();
            openCameraView.setRadius(height / 2);
            openCameraView.setPaddingBottom((mRlBottom.getLayoutParams().height - height) / 2);
            openCameraView.setOnAnimListener(new RadiusOpenCameraView.AnimatorListener() {
                @Override
                public void onAnimEnd() {
                    // The overlay is removed before setup runs, so the filter panel appears with
                    // no overlay above it.
                    mParentView.removeView(openCameraView);
                    doAfterCameraAnimationEnd();
                    mIsInCameraAnim = false;
                }
            });
            openCameraView.startAnim();
        } else if (mOpenCameraView instanceof SimpleOpenCameraView) {
            final SimpleOpenCameraView simpleOpenCameraView = (SimpleOpenCameraView) mOpenCameraView;
            mOpenCameraView = null;
            simpleOpenCameraView.setOnAnimListener(new SimpleOpenCameraView.AnimatorListener() {
                @Override
                public void onAnimEnd() {
                    mParentView.removeView(simpleOpenCameraView);
                    doAfterCameraAnimationEnd();
                    mIsInCameraAnim = false;
                }
            });
            simpleOpenCameraView.startAnim();
        }
    }

    private class HideZoomerTask implements Runnable {
        @Override
        public void run() {
            // The task can fire after the fragment is detached, so it touches the view only while
            // the fragment is still added.
            if (MainCameraComponent.this.isAdded()) {
                // 一段时间都没有操作隐藏
                if (mZoomerView != null) {
                    mZoomerView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void showOrHideCameraSettingWindow() {
        // This toggles the popup, and update() is applied after either branch.
        if (mCameraSettingPopupWindow.isShowing()) {
            mCameraSettingPopupWindow.dismiss();
        } else {
            // The popup's x is the top bar's width minus the popup width and a_2.b(16.0f), and its
            // y is the top bar's height plus a_2.b(2.0f), which places the popup just below the
            // top bar.
            mCameraSettingPopupWindow.showAtLocation(mRlTop, Gravity.TOP | Gravity.LEFT,
                    mRlTop.getWidth() - (mCameraSettingPopupWindow.getPopupWidth()
                            + a_2.b(16.0f)),
                    mRlTop.getHeight()
                            + a_2.b(2.0f));
        }
        mCameraSettingPopupWindow.update();
    }

    @Override
    public void onGlidLineChanged(boolean isOpen, String showMessage) {
        // The tips behavior may be absent, and then no message is shown.
        if (mCameraTipsBehavior != null) {
            mCameraTipsBehavior.showSecondTips(showMessage);
        }
        showOrHideGridLine(isOpen);
    }

    @Override
    public void onBlurChanged(boolean isOpen, String showMessage) {
        if (mCameraTipsBehavior != null) {
            mCameraTipsBehavior.showSecondTips(showMessage);
        }
        // Blur and dark corner both change whether rendering is on, so EnabledState is posted on
        // every toggle, without the change check that doSwitchFilter makes.
        mPVCameraBehavior.onFocusBlurEnabledChanged(isOpen);
        EventBus.getDefault().post(new EnabledState(mPVCameraBehavior.isCameraOpenRender()));
    }

    @Override
    public void onDarckCornerChanged(boolean isOpen, String showMessage) {
        if (mCameraTipsBehavior != null) {
            mCameraTipsBehavior.showSecondTips(showMessage);
        }
        mPVCameraBehavior.onDarkCornerEnabledChanged(isOpen);
        // A dark-corner change also refreshes the photo-ratio UI at the bottom.
        mCameraBottomBehavior.changePhotoRatioUI();
        EventBus.getDefault().post(new EnabledState(mPVCameraBehavior.isCameraOpenRender()));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
        // Clearing every pending message also drops both auto-hide tasks, so none of them runs
        // after destruction.
        mHandler.removeCallbacks(mHideFilterFragment);
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onBackPressed() {
        // The filter panel is tried first, and the magic component only when no panel was visible.
        // False leaves the back press to the caller.
        return hideFilterMaybe() || hideMagicComponent();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater,container,savedInstanceState);
        // The unbinder is kept so the view bindings can be released in onDestroyView.
        unbinder = ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are forwarded to the filter fragment as well.
        if (mCameraFilterFragment != null) {
            mCameraFilterFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The zoom container takes the grid's top margin and height, so it lines up with the grid
     * area.
     */
    private void setCameraZoomerParams() {
        if (mZoomerContainer != null) {
            final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mZoomerContainer.getLayoutParams();
            params.topMargin = mCameraGridLineView.getMarginTop();
            params.height = mCameraGridLineView.getGridHeight();
            mZoomerContainer.setLayoutParams(params);
        }
    }

    @Override
    public void setGridLineMargin(final int topMargin, final int bottomMargin) {
        // The margins may arrive off the UI thread, so the work is moved onto it. The null check
        // covers a view that was unbound before the task ran.
        AsyncRunner.runOnUiThread(() -> {
            if (mCameraGridLineView != null) {
                mCameraGridLineView.setGridMargin(topMargin, bottomMargin);
                mCameraGridLineView.postInvalidate();
                setCameraZoomerParams();
            }
        });
    }

    @Override
    public boolean isFilterSaveIntercepted() {
        // When the current filter is intercepted, this opens the purchase dialog and returns true.
        // False means the save may go ahead.
        if (mCameraFilterFragment != null && mCameraFilterFragment.isSaveIntercepted(mPresenter.getCurrentFilter())) {
            mCameraFilterFragment.showPurchaseDialog(false);
            return true;
        }
        return false;
    }

    @Override
    public FilterBean getCurrentFlterBean() {
        return mPresenter.getCurrentFilter();
    }

    private void dismissFilterInfoText() {
        mTvFilterInfo.clearAnimation();
        mTvFilterInfo.setVisibility(View.GONE);
    }

    private void playFilterInfoDismissAnim() {
        // The animation is loaded once and reused, but its listener is set again on each call.
        // When it ends, dismissFilterInfoText clears the animation and hides the text.
        if (mFilterInfoDismissAnim == null) {
            mFilterInfoDismissAnim = AnimationUtils.loadAnimation(mActivity, R.anim.alpha_filter_name_out);
        }
        mFilterInfoDismissAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismissFilterInfoText();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mTvFilterInfo.startAnimation(mFilterInfoDismissAnim);
    }

    @Override
    public void takePicture() {
        // Both settings are read from the popup when the shot is taken, so the latest toggles
        // apply to it.
        boolean isAuto = mCameraSettingPopupWindow.isAutoSaveChecked();
        boolean saveOriginal = mCameraSettingPopupWindow.isSaveOriginalChecked();
        mPVCameraBehavior.onTakePicture(isAuto, saveOriginal, mPresenter.getCurrentFilterId());
    }

    private void animButton(View view) {
        // A new animator is inflated on every call and targeted at the given view.
        Animator scaleDown = AnimatorInflater.loadAnimator(mActivity, R.animator.scale_camera_filter_button);
        scaleDown.setTarget(view);
        scaleDown.start();
    }

    @Override
    public void toNormal() {
        // Returns the screen to its plain state: the panel and the magic component are hidden, and
        // the ratio UI is refreshed.
        hideFilterFragment();
        hideMagicComponent();
        mCameraBottomBehavior.changePhotoRatioUI();
    }

    private void changeFullToLight() {
        // The bottom bar changes style only when the current photo ratio equals MTCamera.d_2.a. At
        // other ratios it is left as it is.
        if (mCameraBottomBehavior.getCurrentPhotoRatio() == MTCamera.d_2.a) {
            mCameraBottomBehavior.changeToLight();
        }
    }

    private void changeFullToDark() {
        if (mCameraBottomBehavior.getCurrentPhotoRatio() == MTCamera.d_2.a) {
            mCameraBottomBehavior.changeToDark();
        }
    }


}
