/*
 * Runs the makeup editing screen: the user picks makeup presets from a horizontal list, and they
 * are applied to the photo and shown in a GL preview. initWidgets creates the ArKernelComponent
 * and views, and initData restores the kernel's state and loads the data. A background task then
 * fetches the processed bitmap and builds MakeupProcessTools with this fragment as its listener.
 * onChangeEffect stays closed until setInitMakeupFinish opens it. Every selection, whether from
 * the list, EventBus events, face switches or the My Look editor, goes through onChangeEffect,
 * which does its work on a background thread and posts view updates back through AsyncRunner. One
 * container holds either the fine-tune panel or the multi-face picker, and purchase hooks check
 * for locked makeup before saving.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.prettymakeup.beautyapp.makeover.analytics.tracking.event.core.AnalyticsHelper;

import com.makeup.library.common.util.ToastUtil;
import com.makeup.library.common.util.LogUtil;
import com.makeup.library.common.util.ClickUtils;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.widget.ProgressDialog2;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences;
import com.bramerel.prettymakeup.beautyapp.makeover.common.ui.dialogs.PurchaseBannerData;
import com.bramerel.prettymakeup.beautyapp.makeover.common.util.ViewUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.core.engine.ArKernelComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.core.data.MakeupDataManager;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.entity.MakeupBean;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.entity.MakeupFaceData;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.widget.MyLookEditLayout;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.widget.SmoothScrollLayoutManager;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.widget.MultipleFaceSelectLayout;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.util.AsyncRunner;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.event.MakeupBeanEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base.PurchaseBaseEditFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.ConfirmDialog;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.ConfirmDialogBuilder;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.NoFaceDialog;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.FirstLookDialog;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.MyLookPopupWindow;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterEmpty;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.widget.SpacingItemDecoration;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseInfo;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseRules;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseViewContract;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 美妆fragment
 */
public class MakeUpFragment extends PurchaseBaseEditFragment implements MakeupContract.MakeupEffectListener, MyLookEditLayout.MyLookEditListener {
    private final static String TAG = "MakeUpFragment";

    /**
     * Set once by makesureExit; after that showWaitDialog returns at once, so a background load
     * that finishes late cannot reopen the spinner after the screen has been left.
     */
    private boolean makesureExit = false;

    /**
     * Non-null only while the fine-tune panel is inside mDynamicLayout; showFilterUI clears it.
     * onRefreshUI, cancel, onResume and onPause use this field to tell whether the panel is open.
     */
    private MakeUpFineTuneLayout mMakeUpFineTuneLayout;

    /**
     * Draws into mGLSurfaceView; created in initView, and released and nulled in clean.
     */
    private MakeupShowTools makeUpShowTools;

    /**
     * Assigned inside the background task in loadData, so it is null until that task runs.
     * onChangeEffect reaches it only after isInitMakeup is set.
     */
    private MakeupProcessTools makeUpProcessTools;
    /**
     * Holds either the fine-tune panel or the multi-face picker, never both, because every path
     * that fills it calls removeAllViews first; ok() treats its visibility as "a sub-panel is
     * open".
     */
    private FrameLayout mDynamicLayout;
    private MultipleFaceSelectLayout mMultipleFaceSelectLayout;
    private View mOriBtn;
    private View mFineTuneBtn;
    private View mMultipleFaceBtn;
    private MakeupEffectAdapter mMakeUpEffectAdapter;
    private RecyclerView mEffectRV;
    /**
     * Built right after makeUpProcessTools in loadData and passed to each new fine-tune panel.
     */
    private MakeupContract.FineTuneListener mMyOnFineTuneLinstener;
    private TextView mSeekTV;
    private SeekBar mSbProgress;
    private MyLookEditLayout mMyLookEditLayout;
    /**
     * Gate for onChangeEffect; it becomes true only in setInitMakeupFinish.
     */
    private boolean isInitMakeup = false;
    private SmoothScrollLayoutManager mLayoutManager;
    /**
     * The bean that was active when My Look editing opened; it is reapplied if the editor closes
     * without producing a new bean, and reset to null afterwards.
     */
    private MakeupBean oldEditMyMakeup;
    private LinearLayout mBottomBarLayout;
    private Dialog mWaitDialog; //waiting

    // My Look is locked
    private boolean editMyLookUnLock;

    // Makeup is edition is locked
    private MakeupBean lockedMakeupBean;

    // editing My Look
    private boolean editMyLook;

    /**
     * Must exist before initView, which hands it to MakeupShowTools, and before initData restores
     * its state.
     */
    private ArKernelComponent arKernelComponent;

    /**
     * Non-null exactly while the My Look hint popup is showing; both hideMyLookPopupWindow and the
     * popup's dismiss listener set it back to null.
     */
    private MyLookPopupWindow makeupMyLookPopupWindow;

    /**
     * Latches the first confirmed save so the background save task runs at most once; nothing in
     * this class resets it.
     */
    private boolean isClickOkBtn = false;

    /**
     * Stays false until the attach animation ends, so the popup never appears while the fragment
     * is sliding in.
     */
    private boolean canShowMyLookPop;

    /**
     * Set before the show is posted, so repeated idle-scroll callbacks cannot queue a second popup
     * while the first is pending.
     */
    private boolean isShowingMyLookPop;

    /**
     * Returns a new fragment with no arguments; all setup happens in the lifecycle callbacks.
     */
    public static MakeUpFragment getInstance() {
        return new MakeUpFragment();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_make_up;
    }

    @Override
    protected void initWidgets() {
        // Base setup runs first because mActivity and mRootView are used just below.
        super.initWidgets();
        arKernelComponent = new ArKernelComponent(mActivity);
        initView(mRootView);
    }

    @Override
    protected void initData(Bundle arguments, Bundle savedInstanceState) {
        super.initData(arguments, savedInstanceState);
        // Restores the kernel from savedInstanceState, the counterpart of saveState in
        // onSaveInstanceState.
        arKernelComponent.restoreState(new com.meitu.library.camera.a_2(mActivity), savedInstanceState);
        initData();
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    @Override
    public void initView(View view) {
        // Hides the VIP badge on the fine-tune control from the start.
        view.findViewById(R.id.ic_vip_finetune).setVisibility(View.GONE);

        // Title
        TextView titleTv = view.findViewById(R.id.tv_title);
        titleTv.setText(R.string.make_up_title);

        // 多脸按钮
        mMultipleFaceBtn = view.findViewById(R.id.ibtn_selfie_select_face);
        // My Look Edit Layout
        mMyLookEditLayout = view.findViewById(R.id.makup_edit_layout);
        mBottomBarLayout = view.findViewById(R.id.makeup_bottom_bar);

        // 添加多脸
        mMultipleFaceBtn.setOnClickListener(v->{
            // false opens the picker in plain select mode, where choosing a face changes which
            // face later effects go to.
            onShowMultipleFace(false);
        });

        // 动态加载layout
        mDynamicLayout = view.findViewById(R.id.dynamic_layout);
        mDynamicLayout.setVisibility(View.GONE);

        mFineTuneBtn = view.findViewById(R.id.fineTuneBtn);
        mFineTuneBtn.setOnClickListener(view1 -> {
            // Ignores rapid repeat taps so two panels are not built on top of each other.
            if (ClickUtils.isFastClick())
                return;
            // Chooses between opening the panel directly and first asking which face to tune.
            showFineTuneUIJudge();
        });
        mOriBtn = view.findViewById(R.id.oriBtn);
        int buttonRadius = com.meitu.library.d.g.a_2.b(mActivity, 10.0F);
        ViewUtil.setCornerRadius(mOriBtn, buttonRadius);
        // Press-and-hold compare: ACTION_DOWN shows the unedited image, and ACTION_UP or
        // ACTION_CANCEL returns to the effect; returning false lets the view's own touch handling
        // run as well.
        mOriBtn.setOnTouchListener((view1, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                showOriImage();
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP
                    || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                showFilterImage();
            }
            return false;
        });

        makeUpShowTools = new MakeupShowTools(mActivity, mGLSurfaceView, arKernelComponent);
        // Seeds the preview with the controller's current image before any makeup is applied.
        makeUpShowTools.updateBitmap(mEditController.getShowBitmap());
        mEffectRV = view.findViewById(R.id.make_up_effect_rv);
        mEffectRV.setHasFixedSize(true);
        // 设置间隔
        mEffectRV.addItemDecoration(new SpacingItemDecoration(com.meitu.library.d.g.a_2.b(13.0F), com.meitu.library.d.g.a_2.b(2.0F)));

        mLayoutManager = new SmoothScrollLayoutManager(getActivity(), 150f);

        mLayoutManager.l(LinearLayoutManager.HORIZONTAL);
        mEffectRV.setLayoutManager(mLayoutManager);
        mEffectRV.setItemAnimator(new DefaultItemAnimator());

        // Hides the My Look popup during dragging or settling and tries again once scrolling
        // stops; showMyLookPopupWindow itself refuses unless the list is scrolled to its start.
        mEffectRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    hideMyLookPopupWindow();
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    showMyLookPopupWindow();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            }
        });

        // The adapter must exist before loadData fills it with data.
        initAdapter();
        // Starts with the dynamic container hidden and both panel references cleared.
        showFilterUI();

        mSeekTV = view.findViewById(R.id.seek_tv);
        mSbProgress = view.findViewById(R.id.sb_scale);
        mSbProgress.setOnSeekBarChangeListener(mOnSeekBarChangeListener); //进度条滑动监听
        mMyLookEditLayout.setOnMyLookEditListener(this);
        // true also hides the fine-tune and compare buttons; they stay hidden until an effect with
        // a strength is applied.
        hideSeekbar(true);
    }

    private void initData() {
        loadData();
    }

    private void initAdapter() {
        mMakeUpEffectAdapter = new MakeupEffectAdapter(getActivity());
        mMakeUpEffectAdapter.setOnEffectClickListener(new EffectItemClickListener());
        mEffectRV.setAdapter(mMakeUpEffectAdapter);
    }

    /**
     * Shows the spinner, fills the list on the calling thread, then prepares processing in the
     * background. A null processed bitmap posts cancel(), which ends in exitByNoEdit and hides the
     * spinner; otherwise the spinner stays up until setInitMakeupFinish.
     */
    private void loadData() {
        showWaitDialog();
        loadMakeupEffects();
        AsyncRunner.runInBackground(() -> {
            Bitmap
                    proxy = mEditController.getProcessedBitmap();  // 获取处理过的图片
            if (proxy == null) {
                AsyncRunner.runOnUi(() -> {
                    cancel();
                });
                return;
            }
            AsyncRunner.runOnUi(() -> //默认选择滤镜按钮的效果
                    showDefaultFilter());
            // Assigned on the worker thread; UI callbacks that run before this point see null.
            makeUpProcessTools = new MakeupProcessTools();
            makeUpProcessTools.init(arKernelComponent, makeUpShowTools, mEditController.getProcessedBitmap(), this);  // 初始化对象和监听

            // Depends on makeUpProcessTools, so it is created after it.
            mMyOnFineTuneLinstener = new MakeupContract.FineTuneListener(makeUpProcessTools, this);  //初始化精细调整的监听
        });
    }

    /**
     * init effect list
     */
    private void loadMakeupEffects() {
        // Also called by both EventBus handlers to reload the list after the data changes.
        mMakeUpEffectAdapter.setData(MakeupDataManager.getInstance().getMakeupList());  // 加载所有美妆的数据
        mMakeUpEffectAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNormalFace() {
        selectDefaultEffect();
    }

    /**
     * Reads the manager's default off the main thread, then applies it on the UI thread. If the
     * manager has none, the adapter's default is used; either way onChangeEffect drops the call
     * until initialisation is done.
     */
    private void selectDefaultEffect() {
        AsyncRunner.runInBackground(() -> {
            MakeupBean makeupBean = MakeupDataManager.getInstance().getDefaultBean();
            AsyncRunner.runOnUi(() -> {
                if (makeupBean != null) {
                    onChangeEffect(makeupBean);
                } else if (mMakeUpEffectAdapter != null) {
                    onChangeEffect(mMakeUpEffectAdapter.getDefaultBean());
                }
            });
        });
    }

    private void showDefaultFilter() {
    }

    private void showFilterImage() {
        makeUpShowTools.showOriginal(false);
    }

    /**
     * The compare tip is dismissed so it does not cover the photo while the unedited image is
     * shown.
     */
    private void showOriImage() {
        if (makeUpShowTools != null) {
            makeUpShowTools.showOriginal(true);
        }
        dismissCompareTipPopupWindow();
    }

    /**
     * Needs a fine-tune source bitmap from the show tools and returns quietly without one. Each
     * call builds a new panel in place of whatever the container held; init runs before update so
     * the listener and data are set before the first bitmap arrives.
     */
    private void showFineTuneUI() {
        if (mDynamicLayout == null) {
            return;
        }
        if (makeUpShowTools.getFineTuneSource() == null) {
            return;
        }
        dismissCompareTipPopupWindow();
        mDynamicLayout.removeAllViews();
        mDynamicLayout.setVisibility(View.VISIBLE);
        mMakeUpFineTuneLayout = new MakeUpFineTuneLayout(mActivity);
        mDynamicLayout.addView(mMakeUpFineTuneLayout);
        mMakeUpFineTuneLayout.init(mMyOnFineTuneLinstener, makeUpProcessTools.getFineTuneData()); //添加监听
        mMakeUpFineTuneLayout.update(makeUpShowTools.getFineTuneSource());  // 加载数据
    }

    /**
     * True only while the picker exists and is visible; used to keep the My Look popup from
     * showing over it.
     */
    private boolean multyFaceIsShow() {
        if (mMultipleFaceSelectLayout != null && mMultipleFaceSelectLayout.getVisibility() == View.VISIBLE) {
            return true;
        } else
            return false;
    }

    /**
     * With no face data, a single face, or a face already selected, the panel opens directly.
     * Otherwise, for example three face rects and no selection, the picker opens in fine-tune
     * mode, and choosing a face there opens the panel.
     */
    private void showFineTuneUIJudge() {
        SparseArray<Rect> faceRect = makeUpProcessTools.getFaceRects();
        if (faceRect == null || faceRect.size() <= 1
                || makeUpProcessTools.getSelectedFace() != null) {
            showFineTuneUI();
        } else {
            onShowMultipleFace(true);
        }
        hideMyLookPopupWindow();
    }

    /**
     * 显示滤镜UI
     */
    private void showFilterUI() {
        // Returns to the plain effect view: turns the preview back on, empties and hides the
        // container, and drops both panel references so later checks treat them as closed.
        if (makeUpShowTools != null) {
            makeUpShowTools.showEffectPreview();
        }
        if (mDynamicLayout != null) {
            mDynamicLayout.removeAllViews();
            mDynamicLayout.setVisibility(View.GONE);
        }
        mMakeUpFineTuneLayout = null;
        mMultipleFaceSelectLayout = null;
    }

    @Override
    public void onRefreshUI(Bitmap bitmap) {
        // Null or recycled bitmaps are ignored, because drawing a recycled bitmap throws.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        // Updates the panel only while it is still attached to the container, then always updates
        // the main preview.
        if (mMakeUpFineTuneLayout != null && mDynamicLayout.getChildCount() > 0) { //精细调整图
            mMakeUpFineTuneLayout.update(bitmap);
        }

        if (makeUpShowTools != null) {
            makeUpShowTools.updateBitmap(bitmap);
        }
    }

    @Override
    public void setInitMakeupFinish() {
        // Opens the onChangeEffect gate and hides the spinner that loadData showed.
        isInitMakeup = true;
        hideWaitDialog();
    }

    @Override
    public void ok() {
        // If a sub-panel is open, OK only closes it, logs the adjustment event and stays on this
        // screen.
        if (mDynamicLayout != null && mDynamicLayout.getVisibility() == View.VISIBLE) {
            AnalyticsHelper.logEvent("makeup_face_adjustments");
            showFilterUI();
            return;
        }

        if (isSaveIntercepted()) {
            return;
        }

        if (makeUpShowTools != null) {
            // Nothing was changed, so the screen is left the same way as cancel, with no result
            // bitmap written.
            if (makeUpProcessTools != null && makeUpProcessTools.isUnchanged()) {
                exitByNoEdit();
                return;
            }
            if (!isClickOkBtn) {
                isClickOkBtn = true;
                // The result bitmap and the last-used makeup are stored off the main thread; the
                // base ok() then runs on the UI thread.
                AsyncRunner.runInBackground(() -> {
                    mEditController.setResultBitmap(makeUpShowTools.getResultBitmap());
                    MakeupBean currentMakeupData = makeUpProcessTools.getCurrentMakeup();
                    if (currentMakeupData != null) {
                        MakeupDataManager.getInstance().setLastMakeup(currentMakeupData.copy());
                    }
                    // The qualified super call is needed inside the lambda to reach the base ok()
                    // and not this override.
                    AsyncRunner.runOnUi(() -> MakeUpFragment.super.ok());
                });
            }
        }
    }

    /**
     * Shows the unedited image so the visible photo drops the effect, lets the base class cancel,
     * then sets makesureExit so no spinner can appear afterwards.
     */
    private void exitByNoEdit() {
        showOriImage();
        super.cancel();
        makesureExit();
    }

    final void makesureExit() {
        makesureExit = true;
        hideWaitDialog();
    }

    @Override
    public void cancel() {
        // Only the fine-tune panel is backed out of while the current effect is kept. With the
        // multi-face picker open this field is null, so cancel leaves the screen.
        if (mMakeUpFineTuneLayout != null && mMakeUpFineTuneLayout.getVisibility() == View.VISIBLE) {
            mMakeUpFineTuneLayout.clearCache();  //清除缓存的图
            showFilterUI(); //此时保持当前的效果
        } else {
            exitByNoEdit();
        }
    }

    @Override
    public void finish() {
        // Reports a no-face cancel to the host, but only while the fragment still has its activity
        // and a listener.
        if (mActivity != null && mOnSubFunctionEventListener != null) {
            mOnSubFunctionEventListener.onMakeUpNoFaceCancel(MakeUpFragment.class);
        }
    }

    @Override
    public void showMultiFaceBtn() {
        // 显示多脸按钮
        AsyncRunner.runOnUi(() -> {
            if (mMultipleFaceBtn != null) {
                mMultipleFaceBtn.setVisibility(View.VISIBLE);
            }
            onShowMultipleFace(false);
        });
    }

    @Override
    public void showDealFaceDialog() {
        AsyncRunner.runOnUi(() -> {
            try {
                NoFaceDialog noFaceDialog = new NoFaceDialog(mActivity);
                // Both dismissal and the button tap hide the popup and report a no-face cancel to
                // the host, so either way the user leaves this screen.
                noFaceDialog.setOnDismissListener(dialogInterface -> {
                    hideMyLookPopupWindow();
                    if (mOnSubFunctionEventListener != null)
                        mOnSubFunctionEventListener.onMakeUpNoFaceCancel(MakeUpFragment.class);
                });
                noFaceDialog.setOnButtonClickListener(view -> {
                    hideMyLookPopupWindow();
                    if (mOnSubFunctionEventListener != null)
                        mOnSubFunctionEventListener.onMakeUpNoFaceCancel(MakeUpFragment.class);
                });
                // Touching outside does not close it; only the button or dismissal does.
                noFaceDialog.setCanceledOnTouchOutside(false);
                noFaceDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 显示进度条
     */
    private void onChangeSeekbar(int progress) {
        // The one-argument form always shows the fine-tune button as well.
        onChangeSeekbar(progress, true);
    }

    private void onChangeSeekbar(int progress, boolean isShowFineTune) {
        // Posted to the UI thread because onChangeEffect calls it from its worker. The compare tip
        // is anchored to the compare button only after the next layout pass, when the button has a
        // size; the listener removes itself so the tip shows once per call.
        AsyncRunner.runOnUi(() -> {
            if (mFineTuneBtn != null && isShowFineTune) {
                mFineTuneBtn.setVisibility(View.VISIBLE);
            }
            if (mOriBtn != null) {
                mOriBtn.setVisibility(View.VISIBLE);
                mOriBtn.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mOriBtn.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        showCompareTipPopupWindow(mOriBtn);
                    }
                });
            }
            if (mSbProgress != null) {
                // A negative progress, such as -1, shows the bar but keeps its current position.
                if( progress > -1) {
                    mSbProgress.setProgress(progress);
                }
                mSbProgress.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 隐藏进度条
     */
    private void hideSeekbar(boolean hideFineTune) {
        // With hideFineTune false only the bar hides; My Look part switches use this to keep the
        // other buttons in place.
        AsyncRunner.runOnUi(() -> {
            if (mSbProgress != null) {
                mSbProgress.setVisibility(View.GONE);
            }
            if (mFineTuneBtn != null && hideFineTune) {
                mFineTuneBtn.setVisibility(View.GONE);
            }
            if (mOriBtn != null && hideFineTune) {
                mOriBtn.setVisibility(View.GONE);
            }
        });
    }

    private SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags update the number label; programmatic setProgress calls from this
            // class are ignored here.
            if (!fromUser) {
                return;
            }
            if (mSeekTV != null) {
                mSeekTV.setText(String.valueOf(progress));
                mSeekTV.setVisibility(View.VISIBLE);
            }
        }

        // The position at touch start, restored when a release is rejected as a fast click.
        int startProgress = 0;

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            startProgress = seekBar.getProgress();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (mSeekTV != null) {
                mSeekTV.setVisibility(View.GONE);
            }
            // When ClickUtils reports a fast click, the bar snaps back and nothing is applied.
            if (ClickUtils.isFastClick()) {
                seekBar.setProgress(startProgress);
                return;
            }
            AnalyticsHelper.logEvent("makeup_adjust");
            int progress = seekBar.getProgress();
            // While the My Look editor is shown, the value sets that editor's alpha and a render
            // is requested. Otherwise it goes to the process tools, but is dropped if they are
            // still processing, even though the bar keeps its new position.
            if (mMyLookEditLayout != null && mMyLookEditLayout.isShown()) {
                mMyLookEditLayout.setMyLookAlpha(progress);
                makeUpShowTools.requestRender();
            } else if (makeUpProcessTools != null) {
                if (!makeUpProcessTools.isProcessing())
                    makeUpProcessTools.setAlpha(progress);
            }
        }
    };

    @Override
    public void onGo2Helper() {
        go2VideoHelp();
    }

    @Override
    public void onMyLookEditShowCallback(MakeupBean makeupBean) {
        // The guide shows only while the IS_MY_LOOK preference is true, and that flag is cleared
        // right after, so it appears once.
        if (AppPreferences.getBoolean(getContext(), "IS_MY_LOOK")) {
            showNewGuide(mRootView, R.string.makeup_customization_my_look,
                    R.string.help_description_my_look, R.drawable.ic_help_mylook,
                    R.drawable.beauty_help_mylook, Uri.parse(HEAD_STR + R.raw.help_video_my_look));
            AppPreferences.putBoolean(mActivity, "IS_MY_LOOK", false);
        }
        editMyLook = true;
        mEffectRV.requestLayout();
        // INVISIBLE instead of GONE keeps the bar's layout from shifting while editing.
        mFineTuneBtn.setVisibility(View.INVISIBLE);
        mMultipleFaceBtn.setVisibility(View.INVISIBLE);
        // Saved so onMyLookEditHideCallback can reapply it if the edit is abandoned.
        oldEditMyMakeup = makeupBean;
        if (makeUpProcessTools != null) {
            makeUpProcessTools.setMode(0);
        }
        mMakeUpEffectAdapter.setEditMyLook(true);
        mMakeUpEffectAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMyLookEditHideCallback(MakeupBean newMyMakeupBean) {
        // Leaves editing: the list goes back to normal mode, the new look is applied if one was
        // saved, and the celebration dialog appears only on the first save.
        if (mMakeUpEffectAdapter == null)
            return;
        mMakeUpEffectAdapter.setEditMyLook(false);
        mMakeUpEffectAdapter.notifyDataSetChanged();
        if (newMyMakeupBean != null) {
            onChangeEffect(newMyMakeupBean);
            if (AppPreferences.getBoolean(getContext(), "IS_FIRST_SAVE_MY_LOOK")) {
                showHighFivesMyLookDialog();
                AppPreferences.putBoolean(getContext(), "IS_FIRST_SAVE_MY_LOOK", false);
            }
        } else {
            // Without a new look, the bean from before editing is reapplied, or the adapter
            // default if there was none.
            onChangeEffect(oldEditMyMakeup == null ? mMakeUpEffectAdapter.getDefaultBean() : oldEditMyMakeup);
        }
        oldEditMyMakeup = null;
        editMyLookUnLock = false;
        editMyLook = false;

        // The multi-face button comes back only when the process tools report more than one face.
        if (makeUpProcessTools != null && makeUpProcessTools.hasMultipleFaces()) {
            mMultipleFaceBtn.setVisibility(View.VISIBLE);
        }
        if (makeUpProcessTools != null) {
            makeUpProcessTools.setMode(0);
        }
    }

    @Override
    public boolean hasMyLookParams() {
        // True only if the editor is on screen and holds edit parameters.
        return mMyLookEditLayout.isShown() && mMyLookEditLayout.hasEditParams();
    }

    @Override
    public void onChangeEffect(MakeupBean makeupBean) {
        // Calls made before initialisation, after detaching or with a null bean are dropped; the
        // spinner is hidden in case a caller was waiting on it.
        if (mActivity == null || makeupBean == null || !isInitMakeup || !isAdded()) {
            hideWaitDialog();
            return;
        }


        // The premium hint shows only for subscription beans that are already downloaded;
        // otherwise the VIP icon is hidden.
        if (makeupBean.isSubStatus() && makeupBean.isDownloaded()) {
            AsyncRunner.runOnUi(this::showPremiumFeatureHintAnimator);
        } else {
            hideVipIcon();
        }
        AsyncRunner.runInBackground(() -> {
            int makeupId = makeupBean.getMakeupId();
            if (makeupBean.isDownloaded()) {
                smoothScrollToPosition(makeupBean);

                // While the editor is open, the preset is converted and fed to the editor, and the
                // main process state is left unchanged.
                if (mMyLookEditLayout.isShown()) {
                    mMyLookEditLayout.applyMakeup(makeUpProcessTools.convertToMyLook(makeupBean));
                    makeUpShowTools.requestRender();
                } else {
                    makeUpProcessTools.applyMakeup(makeupBean); //处理美妆
                    // Choosing none hides the bar; the fine-tune and compare buttons also hide
                    // only when the current face does not support fine-tuning.
                    if (makeupId == MakeupBean.NONE_ID) {
                        //none
                        if (makeUpProcessTools != null)
                            //判断当前脸是否支持精细调整
                            hideSeekbar(!makeUpProcessTools.isFineTuneSupported());
                    } else {
                        AnalyticsHelper.logEvent("makeup_apply");
                        int makeupProgress = makeUpProcessTools.getProgress();
                        // For other presets the bar shows at the process tools' current strength,
                        // but only if the bean has a makeup effect.
                        if (makeupBean.hasMakeupEffect()) {
                            onChangeSeekbar(makeupProgress);
                        }
                    }
                }
            } else {
                // When this helper returns false, the unable_network toast is shown and nothing is
                // downloaded; otherwise a download starts. In both cases the spinner is hidden,
                // because applying happens later.
                if (!com.meitu.library.d.i.a_2.a((Context) mActivity)) {
                    AsyncRunner.runOnUi(() ->
                            ToastUtil.show(mActivity, R.string.unable_network));
                } else {
                    makeUpProcessTools.download(mActivity, makeupBean);  //异步加载
                }
                hideWaitDialog();
            }
        });
    }

    private void showCreateMyLookDialog() {
        // Offered when no My Look exists yet; confirming opens the editor with the converted
        // template and the current makeup, and does nothing if processing is not ready.
        ConfirmDialog.with(getContext())
                .setMessage(R.string.my_look_prompt_caption)
                .setTitle(R.string.my_look_prompt_title)
                .setPositiveText(R.string.my_look_prompt_cta)
                .setNegativeText(R.string.popup_homepage_btn_dismiss)
                .setIcon(R.drawable.ic_my_look)
                .setOnPositiveClickListener((ConfirmDialog.OkListener) view -> {
                    if (makeUpProcessTools != null)
                        mMyLookEditLayout.show(mBottomBarLayout, makeUpProcessTools.convertToMyLook(MakeupDataManager.getInstance().getMyLookTemplate()), makeUpProcessTools.getCurrentMakeup());
                }).show(getChildFragmentManager());
    }

    @Override
    public void showUpdateMyLookDialog() {
        // Confirming saves only if the editor is still shown, and always clears the
        // IS_FIRST_UPDATE_MY_LOOK flag.
        ConfirmDialogBuilder.with(getContext())
                .setTitle(R.string.dialog_my_look_update_title).setMessage(R.string.dialog_my_look_update_body)
                .setPositiveText(R.string.dialog_my_look_update_btn_yes).setNegativeText(R.string.cancel)
                .setOnPositiveClickListener((ConfirmDialogBuilder.MyLookUpdateListener) view -> {
                    if (mMyLookEditLayout.isShown()) {
                        mMyLookEditLayout.saveMyLook();
                    }
                    AppPreferences.putBoolean(getContext(), "IS_FIRST_UPDATE_MY_LOOK", false);
                }).show(getChildFragmentManager());
    }

    private void showHighFivesMyLookDialog() {
        FirstLookDialog.with(getActivity()).setMessage(R.string.dialog_first_look_created_body).show(getChildFragmentManager());
    }

    private void onShowMultipleFace(boolean selectFaceToFineTune) {
        // The effect preview is hidden first. With no container or fewer than two faces, the view
        // falls back to the plain effect view, which turns the preview on again.
        if (makeUpShowTools != null)
            makeUpShowTools.hideEffectPreview();
        SparseArray<Rect> faceRectSparseArray = makeUpProcessTools.getFaceRects();
        if (mDynamicLayout == null || faceRectSparseArray == null || faceRectSparseArray.size() <= 1) {
            showFilterUI();
        } else {
            dismissCompareTipPopupWindow();
            mDynamicLayout.removeAllViews();
            mDynamicLayout.setVisibility(View.VISIBLE);
            mMultipleFaceSelectLayout = new MultipleFaceSelectLayout(mActivity, selectFaceToFineTune, new MultipleFaceSelectLayout.FaceSelectListener() {
                @Override
                public void onFaceSelect(int currFaceIndex, boolean isSelectFace) {
                    AnalyticsHelper.logEvent("makeup_select_face");
                    // In fine-tune mode only a callback with isSelectFace true switches the face
                    // and opens the panel. In select mode only isSelectFace false switches and
                    // returns to the list; any other combination just tries to show the popup
                    // again.
                    if (selectFaceToFineTune && isSelectFace) {
                        onChangeFaceIndex(currFaceIndex);
                        showFineTuneUI();
                    } else if (!selectFaceToFineTune && !isSelectFace) {
                        onChangeFaceIndex(currFaceIndex);
                        showFilterUI();
                    }
                    showMyLookPopupWindow();
                }

                @Override
                public void onClose() {
                    showFilterUI();
                }

                @Override
                public SparseArray<MakeupFaceData> getFaceData() {
                    // Face data is built when the picker asks for it, from the show tools' current
                    // face info.
                    return makeUpProcessTools.getFaceDataArray(makeUpShowTools.getFaceInfo());
                }
            });
            mDynamicLayout.addView(mMultipleFaceSelectLayout);
            hideMyLookPopupWindow();
        }
    }

    /**
     * 改变选中的脸
     */
    private void onChangeFaceIndex(int selectFaceIndex) {
        // Switches the target face, then makes the list and bar match that face's makeup. An
        // effect index above 0 shows the bar at the face's strength; otherwise the bar hides, and
        // shouldHideFineTune decides whether the buttons go too. Finally the face's makeup, or the
        // default none bean, goes through onChangeEffect again.
        if (makeUpProcessTools != null) {
            makeUpProcessTools.setFaceIndex(selectFaceIndex);
            int mPosition = makeUpProcessTools.getFaceEffectIndex(selectFaceIndex);
            if (mMakeUpEffectAdapter != null) {
                if (makeUpProcessTools.getFaceEffectIndex(selectFaceIndex) > 0) {
                    onChangeSeekbar(makeUpProcessTools.getProgress());
                } else {
                    hideSeekbar(makeUpProcessTools.shouldHideFineTune());
                }
                smoothScrollToPosition(mMakeUpEffectAdapter.toListPosition(mPosition));
                MakeupBean defaultNoneBean = MakeupDataManager.getInstance().getDefaultBean();
                MakeupBean makeupBean = makeUpProcessTools.getFaceMakeup(selectFaceIndex);

                onChangeEffect(makeupBean == null ? defaultNoneBean : makeupBean);
            }
        }
    }

    @Override
    public MakeupBean getMyMakeupBean() {
        // Null whenever the editor is not on screen.
        if (mMyLookEditLayout != null && mMyLookEditLayout.isShown()) {
            return mMyLookEditLayout.getMyMakeupBean();
        }
        return null;
    }

    @Override
    public void onEditPartChange(MakeupBean mostRecentUsedMu, int showProgress) {
        // The list scrolls to the part's most recently used preset, or to the adapter default.
        smoothScrollToPosition(mostRecentUsedMu == null ? mMakeUpEffectAdapter.getDefaultBean() : mostRecentUsedMu);

        // A value of 0 or more shows the bar without the fine-tune button, and a negative value
        // hides only the bar.
        if (showProgress >= 0) {
            onChangeSeekbar(showProgress, false);
        } else {
            hideSeekbar(false);
        }

        if (makeUpProcessTools != null) {
            makeUpProcessTools.setMode(0);
        }
    }

    private void smoothScrollToPosition(MakeupBean makeupBean) {
        // Posted because background callers such as onChangeEffect use it; the bean is mapped to
        // its adapter position on the UI thread.
        AsyncRunner.runOnUi(() -> {
            if (mMakeUpEffectAdapter == null || makeupBean == null) {
                return;
            }
            int position = mMakeUpEffectAdapter.getPosition(makeupBean);
            smoothScrollToPosition(position);
        });
    }

    /**
     * Scrolls so the target sits near the middle. Example: first visible 2 and last 7 give a count
     * of 5, so half rounds up to 3. Position 10 is past 7, so the scroll targets 13; position 5 is
     * visible and past 3, so it targets 2; position 3 or less scrolls to 0.
     */
    private void smoothScrollToPosition(int position) {
        if (mLayoutManager != null && mEffectRV != null) {
            int lastVisibleItemPosition = mLayoutManager.O(); //屏幕可见范围的item项最右数
            int firstVisibleItemPosition = mLayoutManager.M(); //屏幕可见范围的item项最左数
            int visibleItemCount = Math.abs(lastVisibleItemPosition - firstVisibleItemPosition); //屏幕可见范围的item总数
            int visibleItemDivisionValue = visibleItemCount % 2;
            int visibleItemValue = visibleItemCount / 2;
            if (visibleItemDivisionValue != 0) {
                visibleItemValue++;
            }

            if (position > visibleItemValue) {
                if (position > lastVisibleItemPosition) {
                    mLayoutManager.smoothScrollToPosition(mEffectRV, null, visibleItemValue + position);
                } else {
                    mLayoutManager.smoothScrollToPosition(mEffectRV, null, position - visibleItemValue);
                }
            } else {
                mLayoutManager.smoothScrollToPosition(mEffectRV, null, 0);
            }
        }
        // Selection is set even when scrolling could not happen, and a negative position selects
        // item 0.
        if (mMakeUpEffectAdapter != null) {
            int currPos = position < 0 ? 0 : position;
            mMakeUpEffectAdapter.setSelectedPosition(currPos);
        }
    }

    @Override
    protected void statisticsCancel() {
        super.statisticsCancel();
        // Adds the makeup discard event on top of the base cancel statistics.
        AnalyticsHelper.logEvent("makeup_discard");
    }

    @Override
    protected void statisticsOk() {
        // Reports 0 when there is no current makeup.
        int makeupId = 0;
        if (makeUpProcessTools != null) {
            MakeupBean currentMakeupData = makeUpProcessTools.getCurrentMakeup();
            if (currentMakeupData != null) {
                makeupId = currentMakeupData.getMakeupId();
            }
        }
        AnalyticsHelper.logEventWithParam("makeup_save", "makeup_id", makeupId + "");
    }

    @Override
    protected PurchaseViewContract.Presenter getUnlockPresenterImpl() {
        // Prefers the shared unlock presenter for the makeup product key and otherwise falls back
        // to the reward-video presenter.
        PurchaseViewContract.Presenter presenter = getSharedUnlockPresenterImpl("com.bramerel.prettymakeup.beautyapp.makeover.unlock_makeup");
        if (presenter != null)
            return presenter;
        else
            return getRewardVideoUnlockPresenterImpl();
    }

    @Override
    protected boolean isLock() {
        boolean isLock = false;
        if (makeUpProcessTools != null) {
            // Caches the locked bean for createPurchaseInfo. If the process tools are null, the
            // field keeps its earlier value.
            lockedMakeupBean = makeUpProcessTools.getLockedMakeup(true);
            if (makeUpProcessTools.getCurrentMakeup() != null) {
                // The current preset id is recorded as the last one, so it is kept whatever the
                // purchase flow does.
                MakeupDataManager.getInstance().setLastMakeupId(makeUpProcessTools.getCurrentMakeup().getMakeupId());
            }
        }
        if (lockedMakeupBean != null) {
            isLock = true;
        }

        return isLock;
    }

    @Override
    protected PurchaseInfo createPurchaseInfo() {
        PurchaseInfo purchaseInfo = new PurchaseInfo();
        // A pending My Look unlock wins over a locked preset; with neither, type and title stay
        // unset while the shared texts and banner are still filled in.
        if (editMyLookUnLock) {
            LogUtil.d(TAG, "createPurchaseInfo editMyLookUnLock...");
            purchaseInfo.purchaseType = PurchaseInfo.PurchaseType.MYLOOK;
            purchaseInfo.title = "com.bramerel.prettymakeup.beautyapp.makeover.unlock_mylook";
        } else if (lockedMakeupBean != null) {
            initPresenter();
            purchaseInfo.purchaseType = PurchaseInfo.PurchaseType.MAKEUP;
            purchaseInfo.title = lockedMakeupBean.getMakeupName();
        }
        purchaseInfo.subtitle = getString(R.string.makeup_premium_makeup);
        purchaseInfo.description = getString(R.string.makeup_premium_makeup_iap_des);
        purchaseInfo.buttonText = getString(R.string.watch_video_unlock_share_1);

        ArrayList<PurchaseBannerData> purchaseBannerDataList = new ArrayList<>();
        purchaseBannerDataList.add(new PurchaseBannerData(2, R.drawable.makeup_premium_makeup_image, 0, ""));

        purchaseInfo.banners = purchaseBannerDataList;
        purchaseInfo.priority = 4097;
        // Stored in the inherited field as well as returned.
        mPurchaseInfo = purchaseInfo;

        return mPurchaseInfo;
    }

    @Override
    protected void initPurchaseData() {
        // While editing My Look the flag is raised only if My Look is neither unlocked nor free;
        // otherwise the locked bean is refreshed, this time with false.
        if (editMyLook) {
            if (!PurchaseRules.isUnlockedOrFree("My Look")) {
                editMyLookUnLock = true;
            }
        } else if (makeUpProcessTools != null) {
            lockedMakeupBean = makeUpProcessTools.getLockedMakeup(false);
        }
        if (makeUpProcessTools != null && makeUpProcessTools.getCurrentMakeup() != null) {
            MakeupDataManager.getInstance().setLastMakeupId(makeUpProcessTools.getCurrentMakeup().getMakeupId());
        }
    }

    @Override
    protected void onBeforeFragmentExitAnim() {
        super.onBeforeFragmentExitAnim();
        // The popup is removed before the exit animation so it does not float over the leaving
        // screen.
        hideMyLookPopupWindow();
    }

    @Override
    public void unlockFunction(boolean shouldIcon) {
        super.unlockFunction(shouldIcon);
        // After unlocking, a pending My Look edit is saved right away. Otherwise the locked bean
        // is cleared, so isLock stops reporting it until the next check, and the list is redrawn.
        if (editMyLookUnLock) {
            if (mMyLookEditLayout != null)
                mMyLookEditLayout.saveMyLook();
        } else {
            lockedMakeupBean = null;
            if (mMakeUpEffectAdapter != null)
                mMakeUpEffectAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refershListView() {
        // Posted so it can be called from any thread.
        AsyncRunner.runOnUi(() -> {
            if (mMakeUpEffectAdapter != null) {
                mMakeUpEffectAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 清理数据
     */
    private void clean() {
        // Releases the show tools, adapter and process tools, drops the references and shuts down
        // AsyncRunner; errors are logged so onDetach finishes.
        try {
            if (makeUpShowTools != null) {
                makeUpShowTools.release();
            }
            if (mMakeUpEffectAdapter != null) {
                mMakeUpEffectAdapter.release();
            }
            if (makeUpProcessTools != null) {
                makeUpProcessTools.release();
            }
            mDynamicLayout = null;
            mMakeUpFineTuneLayout = null;
            mMyOnFineTuneLinstener = null;
            mSeekTV = null;
            mSbProgress = null;
            mMakeUpEffectAdapter = null;
            makeUpShowTools = null;
            AsyncRunner.shutdown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so the handlers only run while
        // the fragment exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs before onDetach calls clean, so the show tools are still set here.
        makeUpShowTools.hideEffectPreview();
        hideMyLookPopupWindow();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        //保持上次调节的视图位置
        super.onResume();
        // The pause/resume pair reaches the panel only while the container is visible and holds a
        // fine-tune panel.
        if (mDynamicLayout != null) { //动态容器
            if (mDynamicLayout.getVisibility() == View.VISIBLE) { //判断是否显示
                if (mMakeUpFineTuneLayout != null)
                    mMakeUpFineTuneLayout.onResume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mDynamicLayout != null) {
            if (mDynamicLayout.getVisibility() == View.VISIBLE) {
                if (mMakeUpFineTuneLayout != null) {
                    mMakeUpFineTuneLayout.onPause();
                }
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releasing on detach frees the helpers once the fragment has left its activity.
        clean();
    }

    private void hideMyLookPopupWindow() {
        LogUtil.d(TAG, "hideMyLookPopupWindow...");
        // Dismissal also fires the popup's own listener, which clears the same fields, so the two
        // ways of closing leave the same state.
        if (makeupMyLookPopupWindow != null) {
            makeupMyLookPopupWindow.dismiss();
            makeupMyLookPopupWindow = null;
            isShowingMyLookPop = false;
        }
    }

    @Override
    protected void onFragmentAttachAnimEnd() {
        super.onFragmentAttachAnimEnd();
        // Opens the popup gate and tries once now that the fragment is in place.
        canShowMyLookPop = true;
        showMyLookPopupWindow();
    }

    @Override
    protected void dismissCompareTipPopupWindow() {
        // Routes the base dismissal onto the UI thread so callers on any thread can use it.
        AsyncRunner.runOnUi(new Runnable() {
            @Override
            public void run() {
                MakeUpFragment.super.dismissCompareTipPopupWindow();
            }
        });
    }

    public void showMyLookPopupWindow() {
        // The first checks run now, and the post repeats the layout-dependent ones after the list
        // has laid out, because scrolling, destruction or the picker may change things in between.
        // Each failed re-check clears isShowingMyLookPop.
        if (!AppPreferences.isShowMyLookPop(getContext()) || !canShowMyLookPop || !isAdded() || isDestroyView
                || multyFaceIsShow() || isShowingMyLookPop || makeupMyLookPopupWindow != null) {
            return;
        } else if (mLayoutManager.M() != 0) {
            return;
        }
        isShowingMyLookPop = true;
        mEffectRV.post(() -> {
            int firstPos = mLayoutManager.M();
            if (!isAdded() || isDestroyView || firstPos != 0 || multyFaceIsShow()) {
                isShowingMyLookPop = false;
                return;
            }
            LogUtil.d(TAG, "showMyLookPopupWindow...");
            makeupMyLookPopupWindow = new MyLookPopupWindow(getContext());
            // Dismissal from outside clears the reference and the flag, so a later call can show
            // the popup again.
            makeupMyLookPopupWindow.setOnDismissListener(() -> {
                makeupMyLookPopupWindow = null;
                isShowingMyLookPop = false;
            });
            makeupMyLookPopupWindow.show(mEffectRV);
        });
    }

    /**
     * 美妆效果选择的监听
     */
    private class EffectItemClickListener implements MakeupEffectAdapter.EffectClickListener {

        @Override
        public void onEffectClick(MakeupBean makeupBean) {
            dismissCompareTipPopupWindow();
            // Tapping the My Look entry switches off the popup preference for good. If no My Look
            // is saved yet, the create prompt is shown and nothing is applied.
            if (makeupBean != null && makeupBean.getMakeupId() == MakeupBean.MY_LOOK_ID) {
                //隐藏popupwindow 点击后不展示
                AppPreferences.setShowMyLookPop(getContext(), false);
                hideMyLookPopupWindow();
                if (MakeupDataManager.getInstance().getMyLookBean() == null) {
                    showCreateMyLookDialog();
                    return;
                }
            }

            onChangeEffect(makeupBean);
        }

        @Override
        public void onMyLookEditClick() {
            // The editor opens only once processing is ready; like a My Look tap, this also
            // switches the popup off.
            if (makeUpProcessTools != null) {
                //隐藏popupwindow 点击后不展示
                AppPreferences.setShowMyLookPop(getContext(), false);
                hideMyLookPopupWindow();
                mMyLookEditLayout.show(mBottomBarLayout, makeUpProcessTools.convertToMyLook(MakeupDataManager.getInstance().getMyLookTemplate()), makeUpProcessTools.getCurrentMakeup());
            }
        }

        @Override
        public int getEditPartIcon() {
            // Maps the editor's current part code to one of four selector drawables and returns 0
            // for any other code.
            if (mMyLookEditLayout.getCurrentEditPart() == 200) {
                return R.drawable.selector_eyes;
            } else if (mMyLookEditLayout.getCurrentEditPart() == 100) {
                return R.drawable.selector_brows;
            } else if (mMyLookEditLayout.getCurrentEditPart() == 300) {
                return R.drawable.selector_blush;
            } else if (mMyLookEditLayout.getCurrentEditPart() == 400) {
                return R.drawable.selector_lips;
            } else {
                return 0;
            }
        }
    }

    @Override
    public synchronized void showWaitDialog() { //只显示一次,只保留一个实例
        AsyncRunner.runOnUi(() -> {
            if (makesureExit) {
                LogUtil.d(TAG, "makesureExit showWaitDialog return...");
                return;
            }
            if (mActivity == null || mActivity.isFinishing() || !isAdded()) {
                hideWaitDialog();
                return;
            }
            if (mWaitDialog == null) {
                mWaitDialog = new ProgressDialog2.Builder(mActivity)
                        .build();
            }
            if (!mWaitDialog.isShowing()) {
                try {
                    mWaitDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public synchronized void hideWaitDialog() {
        // Posted like showWaitDialog, so hide and show calls run on the UI thread in the order
        // they were posted.
        AsyncRunner.runOnUi(() -> {
            if (mWaitDialog != null && mWaitDialog.isShowing()) {
                try {
                    mWaitDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MakeupBeanEvent event) {
        // Delivered on the main thread; the list is reloaded first so the event's makeup has a
        // position to scroll to and select.
        loadMakeupEffects();
        onChangeEffect(event.makeup);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FilterEmpty event) {
        // Reloads the list and goes back to the default preset.
        loadMakeupEffects();
        selectDefaultEffect();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the kernel state into the bundle that initData later reads back.
        arKernelComponent.saveState(new com.meitu.library.camera.a_2(mActivity), outState);
    }

    @Override
    public boolean onUnlockIntercepted() {
        // When My Look is locked, this marks a My Look unlock, opens the purchase dialog, records
        // the current preset id and returns true to stop the caller; otherwise it returns false.
        if (!PurchaseRules.isUnlockedOrFree("My Look")) {
            editMyLookUnLock = true;
            showPurchaseDialog(false);
            if (makeUpProcessTools != null && makeUpProcessTools.getCurrentMakeup() != null) {
                MakeupDataManager.getInstance().setLastMakeupId(makeUpProcessTools.getCurrentMakeup().getMakeupId());
            }
            return true;
        }
        return false;
    }

}
