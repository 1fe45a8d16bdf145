/*
 * Runs the filter step of the photo editor. A ViewPager of filter-name pages and a child
 * FilterFragment both select a FilterBean from the list that FilterRepository loads. Each
 * selection goes through doChangeEffect, which updates the labels, and processFilter, which
 * renders on a FilterRenderView off the main thread; the first render detects a face and caches it
 * in mFaceData for later renders. Intensity comes from the seek bar or the child fragment and is
 * stored per filter id in CameraPrefs. ok() reads the rendered bitmap on a worker thread, pushes
 * it to the edit controller and closes the fragment, waiting for onResume if the fragment is not
 * resumed at that moment.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bramerel.prettymakeup.beautyapp.makeover.analytics.tracking.event.core.AnalyticsHelper;

import com.makeup.library.common.util.LogUtil;
import com.makeup.library.common.util.ClickUtils;
import com.meitu.core.parse.MtePlistParser;
import com.meitu.core.types.FaceData;
import com.meitu.core.types.NativeBitmap;
import com.meitu.library.application.BaseApplication;
import com.meitu.parse.FilterData;
import com.meitu.parse.FilterDataHelper;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.widget.ProgressDialog2;
import com.bramerel.prettymakeup.beautyapp.makeover.common.FaceDataConverter;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.CameraPrefs;
import com.bramerel.prettymakeup.beautyapp.makeover.common.util.ViewUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.render.FilterRenderView;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.presenter.stack.FilterImgStack;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.util.AsyncRunner;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base.BaseEditFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.face.detector.FaceDetector;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.fragment.FilterFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterBean;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterChangedEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterGroupBean;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterToggle;
import com.bramerel.prettymakeup.beautyapp.makeover.randomfilter.picker.FilterRepository;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseRules;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * The fragment is its own touch listener for the compare button and its own seek-bar listener, so
 * both callbacks read and write the same selected-filter state held in the fields below.
 */
public class EditFilterFragment extends BaseEditFragment implements View.OnTouchListener, SeekBar.OnSeekBarChangeListener {

    private static final String TAG = "EditFilterFragment";

    private ViewPager mViewPager;// 底部的滑动控件
    private ImageButton mBtnOri;// 原图比较按钮
    private TextView mTvAlpha;// 当前明度文字
    /**
     * Container of the seek bar; updateSeekBarUI hides it for position 0 (no filter) and shows it
     * for every other position.
     */
    private RelativeLayout mRlSeekBar;
    private SeekBar mSbFilter;// seekbar


    private FilterViewPagerAdapter mViewPagerAdapter;

    /**
     * Built on first use and then reused; its end callback hides the selected filter name.
     */
    private Animation mFilterNameTextDismissAnim;

    private ArrayList<FilterBean> mFilterEntities = new ArrayList<>();// 滤镜列表

    private boolean mIsAlphaChanged = false;// 明度条是否被改变过，控制明度字显示

    private String mImagePath;
    /**
     * Created by the first processFilter call, so null means nothing has been rendered yet; ok()
     * and the compare button both check for that.
     */
    private FilterRenderView myKitFilterGLTool;

    /**
     * Face data found during the first render and reused by every later render.
     */
    private FaceData mFaceData;


    private ProgressDialog2 mFilterProcessDialog;// 滤镜处理 dialog
    // 滤镜
    private int mSelectFilterPosition = 0;// 当前滤镜项
    /**
     * Holds the page index when a drag starts; at settling it is compared with the current item to
     * see whether the page really changed.
     */
    private int mLastSelectFilterPosition = 0;// 之前的滤镜项
    /**
     * Set when a drag starts and cleared on settling, so reaching idle straight after a drag that
     * never settled still fades the name out.
     */
    private boolean mHasStateChange = false;
    /**
     * Set by ok(); in this class it is reset only when the bitmap read fails, which blocks a
     * second save while the first is running.
     */
    private boolean mIsProcessing = false;// 正在处理滤镜中
    /**
     * Id last matched by initFilterPosition; it stays 0 until a match is found.
     */
    private int mSelectFilterId = 0;

    /**
     * Within this class it is only created in initData and cleared in onDetach.
     */
    private FilterImgStack mFilterImgStack = null;

    /**
     * Works as a pair with mPagerTextViews: entry i in each list is the page view and the name
     * label for mFilterEntities entry i, and setFilters rebuilds both.
     */
    private ArrayList<View> mPagerViews = new ArrayList<>();// 滤镜列表集合
    private ArrayList<TextView> mPagerTextViews = new ArrayList<>();
    private ArrayList<FilterGroupBean> mFilterGroupList;// 滤镜组合列表

    /**
     * Child fragment with the filter grid. initFilter finds it by tag or builds it; it stays null
     * when no downloaded filter exists.
     */
    private FilterFragment mFilterFragment;
    /**
     * Set when a save finishes while the fragment is not resumed; onResume then finishes the
     * close.
     */
    private boolean isWaitDismissForResume = false;

    /**
     * Passed to updateFilterNameVisible: DRAGGING shows the nearby names at full opacity,
     * DRAG_DONE fades the selected name out.
     */
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_DRAG_DONE = 2;
    /**
     * Makes initFilter build and wire the child fragment only once, even when a FilterToggle event
     * reloads the list.
     */
    private boolean hasInitFilterFragment = false; //是否初始化了子fragment

    /**
     * Turned off while the first-use guide is on screen and back on in dismissHelpLayout, so the
     * pop-up opens after the guide and not on top of it.
     */
    private boolean isShowFilterMorePop = true; //是否展示滤镜更多弹窗

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_edit_filter;
    }

    @Override
    protected void initWidgets() {
        super.initWidgets();
        initViews(mRootView);
        initData();
        initDialog();
        initEvent();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImagePath = getArguments().getString("path");
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        dismissFilterDialog();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void statisticsOk() {
        if (mSelectFilterPosition < mFilterEntities.size()) {
            AnalyticsHelper.logEvent("filter_save", "filter_id",
                    String.valueOf(mFilterEntities.get(mSelectFilterPosition).getFilterId()));
        }
    }

    @Override
    protected void statisticsCancel() {
        AnalyticsHelper.logEvent("filter_discard");
    }

    @Override
    protected void onFragmentAttachAnimEnd() {
        super.onFragmentAttachAnimEnd();
        LogUtil.d(TAG, "onFragmentAttachAnimEnd applyFilterEffect...");
        applyFilterEffect();
    }

    // 滤镜响应点击，直接保存
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FilterChangedEvent event) {
        ok();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mFilterFragment != null) {
            mFilterFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    // 滤镜开关变化
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FilterToggle event) {
        initFilter();
        mViewPagerAdapter.setFilters(mFilterEntities);

        // Searches again only when a real filter was selected; position 0 stays at 0.
        if (mSelectFilterId > 0 && mSelectFilterPosition > 0) {
            initFilterPosition(mSelectFilterId);
        }
        mViewPager.setCurrentItem(mSelectFilterPosition, false);
        LogUtil.d(TAG, "onMessageEvent applyFilterEffect...");
        applyFilterEffect();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PurchaseEvent event) {
        if (PurchaseRules.isAlwaysFree()) {
            hideVipIcon();
        }
    }


    private void initViews(View view) {
        TextView tvTitle = view.findViewById(R.id.tv_fragment_title);
        tvTitle.setText(R.string.edit_main_filter);

        mViewPager = view.findViewById(R.id.view_pager);
        mViewPager.setOnPageChangeListener(new PageChangeListener());

        mTvAlpha = (TextView) view.findViewById(R.id.tv_filter_alpha);
        mBtnOri = (ImageButton) view.findViewById(R.id.btn_ori);

        // The size computed from 10f is passed to expandTouchArea to enlarge the compare button's
        // touch region before its touch listener is attached.
        int leftTouchExtendSize = com.meitu.library.d.g.a_2.b(mActivity, 10f);
        ViewUtil.expandTouchArea(mBtnOri, leftTouchExtendSize);
        mBtnOri.setOnTouchListener(this);
        mSbFilter = (SeekBar) view.findViewById(R.id.sb_filter);
        mSbFilter.setOnSeekBarChangeListener(this);
        mRlSeekBar = (RelativeLayout) view.findViewById(R.id.rl_sb);
        // Hidden until a real filter is selected.
        mRlSeekBar.setVisibility(View.GONE);

        // On the first visit only, shows the help guide, clears the flag so the guide never
        // repeats, and holds back the "more" pop-up until dismissHelpLayout runs.
        if (AppPreferences.getBoolean(mActivity, "IS_FIRST_FILTER")) {
            showNewGuide(view, R.string.edit_main_filter, R.string.help_description_filter, R.drawable.ic_help_filter, R.drawable.beauty_help_filter, Uri.parse(BaseEditFragment.HEAD_STR + R.raw.help_filter));
            AppPreferences.putBoolean(mActivity, "IS_FIRST_FILTER", false);
            isShowFilterMorePop = false;

        }
    }

    @Override
    protected void dismissHelpLayout() {
        super.dismissHelpLayout();
        if (!isShowFilterMorePop) {
            if (mFilterFragment != null) {
                isShowFilterMorePop = true;
                mFilterFragment.showFilterMorePopWindow();
            }
        }

    }

    private void initData() {
        // Builds the pages from the filter list before the adapter is attached, so the ViewPager
        // starts with every page in place.
        LogUtil.d(TAG, "initData...");
        mFilterImgStack = new FilterImgStack();
        mViewPagerAdapter = new FilterViewPagerAdapter();
        initFilter();
        mViewPagerAdapter.setFilters(mFilterEntities);
        mViewPager.setAdapter(mViewPagerAdapter);
    }

    private void initDialog() {
        // The dialog is centered with a vertical offset and shown at once, so it covers the wait
        // until the first render finishes.
        mFilterProcessDialog = new ProgressDialog2.Builder(mActivity)
                .setPosition(Gravity.CENTER, 0, com.meitu.library.d.g.a_2.b(50f)).build();
        showFilterDialog();
    }

    private void initEvent() {
        // The VIP badge opens the purchase dialog when the child fragment reports that the
        // selected filter would block saving; fast repeated taps are ignored.
        if (mVipIcon != null) {
            mVipIcon.setOnClickListener(v -> {
                if (!ClickUtils.isFastClick()) {
                    FilterBean filter = mFilterEntities.get(mSelectFilterPosition);
                    if (mFilterFragment != null && mFilterFragment.isSaveIntercepted(filter)) {
                        mFilterFragment.showPurchaseDialog(true);
                    }
                }
            });
        }
    }

    // 应用当前选中的滤镜
    private void applyFilterEffect() {
        // Updates the labels first, then starts the asynchronous render of the same entry.
        doChangeEffect(mFilterEntities.get(mSelectFilterPosition));
        processFilter(mFilterEntities.get(mSelectFilterPosition));
    }

    // 切换滤镜后更新明度文字和滤镜名
    private void doChangeEffect(FilterBean filterBean) {
        // Filter id 0 is the plain image, so only real filters are logged as applied.
        if (filterBean.getFilterId() != 0) {
            AnalyticsHelper.logEvent("filter_apply");
        }
        mTvAlpha.setText(FilterFragment.getAlphaTextValue(filterBean.getFilterAlpha()));
        mViewPager.setCurrentItem(mSelectFilterPosition, false);
        updateFilterNameVisible(mSelectFilterPosition, STATE_DRAGGING);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            dismissFilterNameText();
            mIsAlphaChanged = true;
            int value = progress;
            if (progress <= 5) {
                value = 5;// 最低明度设置为5
            }
            mTvAlpha.setVisibility(View.VISIBLE);
            mTvAlpha.setText(String.valueOf(value));
            FilterBean filterBean = mFilterEntities.get(mSelectFilterPosition);
            filterBean.setFilterAlpha(value);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        FilterBean filterBean = mFilterEntities.get(mSelectFilterPosition);
        // 应用滤镜
        processFilter(filterBean);
        // 保存参数
        CameraPrefs.saveFilterAlpha(filterBean.getFilterId(), getActivity(), filterBean.getFilterAlpha());
        CameraPrefs.saveFilterProgress(filterBean.getFilterId(), getActivity(), seekBar.getProgress());

        AnalyticsHelper.logEvent("filter_adjust");
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        if (id == R.id.btn_ori) {
            onTouchOri(event);
        }
        return false;
    }


    // 显示滤镜处理等待对话框
    private void showFilterDialog() {
        // Skips the call when the dialog is already showing or the activity is finishing, so
        // repeated renders do not stack dialogs.
        if (mFilterProcessDialog != null && !mFilterProcessDialog.isShowing() && !activityIsFinish()) {
            mFilterProcessDialog.show();
        }
    }

    private void dismissFilterDialog() {
        if (mFilterProcessDialog != null && mFilterProcessDialog.isShowing()) {
            mFilterProcessDialog.dismiss();
        }
    }

    /**
     * 处理滤镜
     */
    private void processFilter(FilterBean filterEntity) {
        // A null entry is ignored before the dialog is shown.
        if (null == filterEntity) {
            return;
        }
        showFilterDialog();
        LogUtil.d(TAG, "filterBean :" + filterEntity + ", mIsProcessing :" + mIsProcessing);
        // The first call creates the renderer and detects the face on a worker thread. If no face
        // is found, the edit is cancelled on the main thread and nothing is rendered.
        if (myKitFilterGLTool == null) {
            myKitFilterGLTool = new FilterRenderView(mActivity, mGLSurfaceView);
            AsyncRunner.runAsync(() -> {
                mFaceData = FaceDataConverter.convert(FaceDetector.getInstance().detect(mEditController.getCurrentImage()));
                if (mFaceData == null) {
                    AsyncRunner.runOnMain(this::cancel);
                    return;
                }
                myKitFilterGLTool.updateFilter(mFaceData, toFilterData(filterEntity));
                // Alpha runs from 0 to 100 and intensity from 0 to 1, so alpha 70 gives 0.7.
                myKitFilterGLTool.setIntensity(filterEntity.getFilterAlpha() / 100f);
                AsyncRunner.runOnMain(() -> onProcessFilterSuccess(filterEntity));
            });
        } else {
            // Later calls reuse the cached face data and only swap the filter and the intensity.
            // Results return to the main thread through onProcessFilterSuccess.
            AsyncRunner.runAsync(() -> {
                myKitFilterGLTool.updateFilter(mFaceData, toFilterData(filterEntity));
                myKitFilterGLTool.setIntensity(filterEntity.getFilterAlpha() / 100f);
                AsyncRunner.runOnMain(() -> onProcessFilterSuccess(filterEntity));
            });
        }
    }

    @Nullable
    private FilterData toFilterData(FilterBean filterEntity) {
        FilterData filterData = null;
        if (filterEntity.getFilterId() != 0) {
            String plistPath = filterEntity.getPlistPath();
            if (!TextUtils.isEmpty(plistPath)) {
                if (new MtePlistParser().parse(plistPath,
                        BaseApplication.b().getResources().getAssets()) != null) {
                    filterData = FilterDataHelper.parserFilterData(
                            filterEntity.getMaterialPath(), plistPath, filterEntity.getFilterId(), 0);
                }
            }
        }
        return filterData;
    }

    private void onProcessFilterSuccess(FilterBean filterEntity) {
        // 界面已销毁则不处理
        if (isDestroyView || !isAdded()) {
            return;
        }

        // Premium filters show the VIP hint; all other filters hide the badge.
        if (filterEntity.getFilterGroup().isPremium()) {
            showPremiumFeatureHintAnimator();
        } else {
            hideVipIcon();
        }

        updateSeekBarUI();
        updateButtonStatus();
        // If the alpha was just changed, the alpha number fades out; otherwise the filter name
        // fades. The flag is then reset so the next filter change shows the name again.
        if (!mIsAlphaChanged) {
            updateFilterNameVisible(mSelectFilterPosition, STATE_DRAG_DONE);
        } else {
            playAlphaTextDismiss();
        }
        mIsAlphaChanged = false;
        dismissFilterDialog();
    }

    // 触摸原图事件
    private void onTouchOri(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dismissCompareTipPopupWindow();
                if (myKitFilterGLTool != null) {
                    myKitFilterGLTool.A();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (myKitFilterGLTool != null) {
                    myKitFilterGLTool.B();
                }
                break;
        }

    }

    // 更新按钮
    private void updateButtonStatus() {
        // Compare is offered only for real filters, and the tip pop-up appears only while the help
        // guide is not shown.
        mBtnOri.setVisibility(mSelectFilterPosition != 0 ? View.VISIBLE : View.GONE);
        if (mSelectFilterPosition != 0) {
            if (!isGuideShown()) {
                showCompareTipPopupWindow(mBtnOri);
            }
        } else {
            dismissCompareTipPopupWindow();
        }
    }

    /**
     * 更新Seekbar UI
     * 读取以及保存值
     */
    private void updateSeekBarUI() {
        //无滤镜则隐藏seekbar
        if (mSelectFilterPosition == 0) {
            mRlSeekBar.setVisibility(View.GONE);
        } else {
            mRlSeekBar.setVisibility(View.VISIBLE);

            // Reads the alpha stored for this filter id. A stored 0 means nothing is stored, so
            // the entity's default is saved and used; a stored value that differs from the entity
            // overwrites the entity's alpha.
            if (mSelectFilterPosition > 0) {
                FilterBean filterEntity = mFilterEntities.get(mSelectFilterPosition);
                // 判断SP中是否有存明度值，没有则存一个
                int valueInSP = CameraPrefs.getFilterAlpha(filterEntity.getFilterId(), getActivity()); // sp里的明度值存储
                if (valueInSP == 0) {
                    CameraPrefs.saveFilterAlpha(filterEntity.getFilterId(), getActivity(), filterEntity.getFilterAlpha());
                    valueInSP = filterEntity.getFilterAlpha();
                }
                if (valueInSP != filterEntity.getFilterAlpha()) {
                    // 说明设置过明度，赋值给实体
                    filterEntity.setFilterAlpha(valueInSP);
                }
                // 进度条从保存中取
                int progresInSP = CameraPrefs.getFilterProgress(filterEntity.getFilterId(), getActivity());
                LogUtil.i(TAG, "progress=" + progresInSP + " filterEntity.getFilterAlpha()=" + filterEntity.getFilterAlpha());
                // Progress uses -1 to mean unset, since 0 is a valid position. When it is unset,
                // the alpha is stored as the progress: alpha 80 with no stored progress puts the
                // bar at 80.
                if (progresInSP == -1) {
                    CameraPrefs.saveFilterProgress(filterEntity.getFilterId(), getActivity(), filterEntity.getFilterAlpha());
                    progresInSP = filterEntity.getFilterAlpha();
                }
                mSbFilter.setProgress(progresInSP);
            }

        }
    }

    // 更新滤镜名称可见性
    private void updateFilterNameVisible(int positionOffset, int state) {
        // Covers the given page and its two neighbours and skips indexes outside the list. At
        // position 0, only pages 0 and 1 are updated.
        for (int i = positionOffset - 1; i <= positionOffset + 1; i++) {
            if (i < 0 || i > mFilterEntities.size() - 1) {
                continue;
            }
            updateTextVisible(state, i);
        }
    }

    // 更新滤镜名称可见性
    private void updateTextVisible(int state, int position) {
        // While dragging, every visited name is shown at full opacity; at rest, only the selected
        // name fades.
        if (state == STATE_DRAGGING) {
            doActionDrag(position);
        } else if (state == STATE_DRAG_DONE) {
            // 开启消失的动画
            if (mSelectFilterPosition == position) {
                playFilterNameTextDismissAnim();
            }
        }
    }

    private void playAlphaTextDismiss() {
        // Hides the alpha number half a second later through the fragment's handler.
        mHandler.postDelayed(() -> mTvAlpha.setVisibility(View.GONE), 500);
    }

    // 播放滤镜名消失动画
    private void playFilterNameTextDismissAnim() {
        // The animation and its listener are built once and reused on every later call.
        if (mFilterNameTextDismissAnim == null) {
            mFilterNameTextDismissAnim = AnimationUtils.loadAnimation(mActivity, R.anim.alpha_filter_name_out);
            mFilterNameTextDismissAnim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    dismissFilterNameText();
                }
            });
        }

        // Animates the selected page's label; when the animation ends, dismissFilterNameText hides
        // it.
        mPagerTextViews.get(mSelectFilterPosition).startAnimation(mFilterNameTextDismissAnim);
    }

    // 隐藏滤镜名
    private void dismissFilterNameText() {
        // Stops any running fade before hiding the selected label.
        mPagerTextViews.get(mSelectFilterPosition).clearAnimation();
        mPagerTextViews.get(mSelectFilterPosition).setVisibility(View.GONE);
    }

    // 开始聚焦滤镜名
    private void doActionDrag(int position) {
        // Hides the alpha number so it never overlaps a visible filter name.
        dismissAlphaTextAndClearAnim();
        // 取消滤镜名动画
        mPagerTextViews.get(position).clearAnimation();
        mPagerTextViews.get(position).setVisibility(View.VISIBLE);
        mPagerTextViews.get(position).setAlpha(1);
    }

    // 隐藏明度值
    private void dismissAlphaTextAndClearAnim() {
        mTvAlpha.clearAnimation();
        mTvAlpha.setVisibility(View.GONE);
    }

    @Override
    public void ok() {
        if (mIsProcessing || myKitFilterGLTool == null) {
            return;
        }

        if (mSelectFilterPosition == 0) {
            cancel();
            return;
        }

        statisticsProcessed();
        FilterBean filterBean = mFilterEntities.get(mSelectFilterPosition);
        if (mFilterFragment != null && mFilterFragment.isSaveIntercepted(filterBean)) {
            mFilterFragment.showPurchaseDialog(false);
            return;
        }
        mIsProcessing = true;
        // A separate dialog from the filter dialog covers the bitmap read.
        ProgressDialog2 progressDialog2 = new ProgressDialog2.Builder(mActivity).build();
        progressDialog2.show();
        AsyncRunner.runAsync(() -> {
            // The result is read off the main thread. A null bitmap closes the dialog, and
            // the fragment stays open.
            NativeBitmap bitmap = myKitFilterGLTool.z();
            if (bitmap == null) {
                AsyncRunner.runOnMain(() -> {
                    mIsProcessing = false;
                    progressDialog2.dismiss();
                });
                return;
            }
            // The rendered bitmap is pushed to the edit controller from the worker thread, before
            // the close is scheduled on the main thread.
            mEditController.pushImage(bitmap);
            AsyncRunner.runOnMain(() -> {
                // Closing needs a resumed fragment; otherwise the flag hands super.ok() over to
                // onResume.
                if (isResumed()) {
                    super.ok();
                    isWaitDismissForResume = false;
                } else {
                    isWaitDismissForResume = true;
                }
                progressDialog2.dismiss();
            });
        });

    }

    @Override
    protected void cancel() {
        super.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isWaitDismissForResume) {
            EditFilterFragment.super.ok();
            isWaitDismissForResume = false;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mFilterImgStack.clear();
        AsyncRunner.clear();
    }

    /**
     * 滑到两端且无偏移时直接隐藏滤镜名，否则按偏移量更新滤镜名透明度
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if ((position == 0 || position == mViewPagerAdapter.getCount() - 1) && positionOffset == 0
                    && positionOffsetPixels == 0)// 滚回到原点
            {
                updateFilterNameAlpha(position, 0);
                return;
            }
            if (mSelectFilterPosition == position) {
                updateFilterNameAlpha(position, 1 - positionOffset);
            } else {
                updateFilterNameAlpha(position + 1, positionOffset);
            }
        }

        @Override
        public void onPageSelected(int position) {
            mSelectFilterPosition = position;
            if (mFilterFragment != null && mFilterFragment.isVisible()) {
                mFilterFragment.changeSelectFilter(mFilterEntities.get(mSelectFilterPosition).getFilterId());
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                mHasStateChange = true;
                mLastSelectFilterPosition = mViewPager.getCurrentItem();
                updateFilterNameVisible(mSelectFilterPosition, STATE_DRAGGING);
            } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
                mHasStateChange = false;
                if (mLastSelectFilterPosition == mViewPager.getCurrentItem()) {// 一开始拖动，还没开始滑动，然后放手，此时拖动状态会变为完毕,如果确定位置变了才不管
                    updateFilterNameVisible(mSelectFilterPosition, STATE_DRAG_DONE);
                }
            }

            if (state == ViewPager.SCROLL_STATE_IDLE) {// 整个动作完成后，状态会切换到0
                if (mHasStateChange) {
                    updateFilterNameVisible(mSelectFilterPosition, STATE_DRAG_DONE);
                }
                mHasStateChange = false;
            }
        }
    }

    /**
     * The caller must pass an index within mPagerTextViews.
     */
    private void updateFilterNameAlpha(int position, float value) {
        mPagerTextViews.get(position).setAlpha(value);
    }

    public void initFilterPosition(int id) {
        // Leaves the selection unchanged when the list is empty or the id is absent; the first
        // matching index wins.
        if (mFilterEntities.isEmpty()) {
            return;
        }
        for (int i = 0; i < mFilterEntities.size(); i++) {
            if (mFilterEntities.get(i).getFilterId() == id) {
                mSelectFilterPosition = i;
                mSelectFilterId = id;
                break;
            }
        }
    }

    /**
     * Always reloads both lists. The child fragment is set up only the first time, and only when
     * downloaded filters exist.
     */
    private void initFilter() {
        mFilterGroupList = FilterRepository.getFilterGroups();
        mFilterEntities = FilterRepository.getFilters(mFilterGroupList);
        if (FilterRepository.hasDownloadedFilter() && !hasInitFilterFragment) {// 否则走默认的ID 0
            // The saved id falls back to 0 when it cannot be used. A filter that no longer exists
            // also resets the stored id to 0, while an unavailable filter keeps its stored id.
            int id = CameraPrefs.getSelectedFilterId(getActivity());
            FilterBean dataPojo = FilterRepository.getFilterById(id);
            if (dataPojo != null) {
                boolean canUse = FilterRepository.isFilterAvailable(dataPojo);
                if (!canUse) {
                    id = 0;// 保底给个默认的
                }
            } else {
                id = 0;// 保底给个默认的
                CameraPrefs.saveSelectedFilterId(getActivity(), 0);
            }
            initFilterPosition(id);

            LogUtil.d(TAG, "filterId :" + id + ", mSelectFilterPosition :" + mSelectFilterPosition);
            // Reuses a child fragment the manager restored under its tag; otherwise builds one
            // with the chosen id, the image path, its own seek bar hidden, a transparent
            // background and the pop-up flag.
            mFilterFragment = (FilterFragment) getChildFragmentManager().findFragmentByTag(FilterFragment.TAG);
            if (mFilterFragment == null) {
                FilterFragment.FilterFragmentBuilder filterFragmentBuilder = new FilterFragment.FilterFragmentBuilder(
                        id, mFilterGroupList).setFromTag(2);
                filterFragmentBuilder.setImagePath(mImagePath);
                filterFragmentBuilder.setSeekBarVisible(false);
                filterFragmentBuilder.setBackgroundColor(R.color.color_00000000);
                filterFragmentBuilder.setMorePopVisible(isShowFilterMorePop);
                mFilterFragment = filterFragmentBuilder.build();

            }
            // The listener is also set on reused fragments, so a restored child reports to this
            // instance.
            mFilterFragment.setBeautyEffectChangeListener(new FilterFragment.BeautyFilterChangeListener() {
                @Override
                public void onFilterSelected(FilterBean filterBean) {
                    if (filterBean != null) {
                        LogUtil.i(TAG, "doChangeFilter " + filterBean.toString());
                        initFilterPosition(filterBean.getFilterId());
                        CameraPrefs.saveSelectedFilterId(getActivity(), filterBean.getFilterId());
                        doChangeEffect(filterBean);
                        processFilter(filterBean);
                    }
                }

                @Override
                public void onIntensityChanged(int intensity) {
                    dismissFilterNameText();
                    mIsAlphaChanged = true;
                    mTvAlpha.setVisibility(View.VISIBLE);
                    mTvAlpha.setText(FilterFragment.getAlphaTextValue(intensity));
                    FilterBean selectFilter = mFilterEntities.get(mSelectFilterPosition);
                    selectFilter.setFilterAlpha(intensity);
                }

                @Override
                public void onSeekStopped() {
                    FilterBean selectFilter = mFilterEntities.get(mSelectFilterPosition);
                    CameraPrefs.saveFilterAlpha(selectFilter.getFilterId(), getActivity(), selectFilter.getFilterAlpha());
                    processFilter(selectFilter);

                    AnalyticsHelper.logEvent("filter_adjust");
                }
            });
            hasInitFilterFragment = true;
            // Shows a fragment that is already attached; otherwise places it in the filter
            // container under its tag, so findFragmentByTag can find it later.
            if (mFilterFragment.isAdded()) {
                getChildFragmentManager().beginTransaction().show(mFilterFragment).commit();
            } else {
                getChildFragmentManager().beginTransaction().replace(R.id.rl_filter_layout, mFilterFragment, FilterFragment.TAG).commit();
            }
        } else {
            LogUtil.i(TAG, "hasDowloadedFilter is false...");
        }
    }

    /**
     * Pages are the prebuilt views in mPagerViews, so instantiateItem only attaches a view and
     * destroyItem only detaches it.
     */
    private class FilterViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mPagerViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mPagerViews.get(position));
            return mPagerViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Rebuilds one page and one label per filter in list order, keeping indexes aligned with
         * mFilterEntities, then notifies the ViewPager.
         */
        public void setFilters(ArrayList<FilterBean> filters) {
            mPagerViews.clear();
            mPagerTextViews.clear();
            for (FilterBean filterBean : filters) {
                View view = mActivity.getLayoutInflater().inflate(R.layout.view_filter_scroll, null);
                TextView tvFilterName = (TextView) view.findViewById(R.id.tv_filter_name);
                tvFilterName.setText(filterBean.getFilterName());
                mPagerViews.add(view);
                mPagerTextViews.add(tvFilterName);
            }
            notifyDataSetChanged();
        }
    }

}
