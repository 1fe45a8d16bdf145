/*
 * Base class for edit sub-feature fragments: it slides a bottom bar in when its widgets are set
 * up, and slides it out when the user confirms or cancels, telling a SubFunctionEventListener at
 * each step. initMembers looks up the bar, the done, cancel and help buttons and, unless
 * PurchaseRules reports always-free, the premium hint views. initWidgets then wires those views,
 * sizes the menu and starts the entry animation, so it needs the lookups to have run first. ok()
 * and cancel() share one exit path guarded by mIsFinishing, so repeated taps or back presses
 * during the exit do nothing. The premium hint plays an in-animation and a delayed out-animation;
 * after the out-animation ends, later calls show only the VIP icon. A help tip video can play
 * while a polling task hides a baffle image once playback passes 100 ms.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeup.library.common.ui.BaseFragment;
import com.makeup.library.common.util.ClickUtils;
import com.makeup.library.common.util.AppUtil;
import com.makeup.library.common.util.ViewUtils;
import com.meitu.library.d.g.a_2;
import com.meitu.library.opengl.MTGLSurfaceView;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.util.EditARouter;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.contract.EditFragmentContract;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.PopupTipWindow;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.VideoView;
import com.bramerel.prettymakeup.beautyapp.makeover.editor.core.controller.EditController;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseRules;

import com.bramerel.prettymakeup.beautyapp.makeover.analytics.tracking.event.core.AnalyticsHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 当前所有美颜美型子功能fragment基类
 */

public abstract class BaseEditFragment extends BaseFragment
        implements EditFragmentContract {
    /**
     * Multiplied by a_2.e(mActivity) and subtracted from a_2.d(mActivity) in
     * adjustEditMenuLayoutHeightIfNeed to get the ratio-based bar height.
     */
    private static final float DEFAULT_4_3 = 1.3333334f;
    /**
     * Passed through a_2.b; the bar uses whichever is larger, this value or the ratio-based
     * height.
     */
    private static final float DEFAULT_HEIGHT_LOW = 155.5f;
    /**
     * Passed through a_2.b and subtracted from the bar height to get the height of
     * rl_item_edit_menu.
     */
    private static final float DEFAULT_HEIGHT_MENU = 55.5f;

    /**
     * 加载resources下的图片使用
     */
    protected static final String HEAD_STR = "android.resource://" + AppUtil.getPackageName() + "/";
    /**
     * Set in adjustEditMenuLayoutHeightIfNeed before fragmentAttachAnim runs, and used as the
     * starting translationY, so the bar slides up by exactly its own height.
     */
    private int mBottomBarHeight;
    /**
     * Both fields are assigned only in init(), so subclasses see null until the host has called
     * it.
     */
    protected EditController mEditController;
    protected MTGLSurfaceView mGLSurfaceView;
    /**
     * 子功能点击事件回调接口
     */
    protected SubFunctionEventListener mOnSubFunctionEventListener;

    private ImageView mButtonHelp;
    protected RelativeLayout mButtonOk;
    private RelativeLayout mButtonCancel;
    private LinearLayout mLayoutBottomBar;
    /**
     * Set when the premium out-animation ends; from then on showPremiumHint shows the VIP icon
     * directly instead of animating the tip.
     */
    private boolean mHasDoneAnimator;

    /**
     * 主要用于存储一些 在初始话时需获取的属性
     */
    @Override
    protected void initData(Bundle arguments, Bundle savedInstanceState) {

    }

    @Override
    public void attachARouterLevel(EditARouter.ARouterLevel aRouterLevel, String editARouterUrl) {
        // The level and url are stored in the public fields below for other code to read; nothing
        // here acts on them.
        this.aRouterLevel = aRouterLevel;
        this.editARouterUrl = editARouterUrl;
    }

    public EditARouter.ARouterLevel aRouterLevel;
    public String editARouterUrl;

    /**
     * 设置GLSurfaceView和EditController
     */
    @Override
    public void init(MTGLSurfaceView glSurfaceView, EditController editController) {
        mGLSurfaceView = glSurfaceView;
        mEditController = editController;
    }

    /**
     * Cancel path: does nothing while an exit is under way; otherwise it runs the subclass hook,
     * calls the listener's onCancel, then starts the exit animation. ok() follows the same order
     * but calls onApply.
     */
    protected void cancel() {
        if (mIsFinishing) {
            return;
        }
        onBeforeFragmentExitAnim();
        if (mOnSubFunctionEventListener != null) {
            mOnSubFunctionEventListener.onCancel();
        }
        fragmentDismissAnim();
    }

    protected void dismissResetTipPopupWindow() {
        // Clearing the anchor first means onComparePopupDismissed will not reopen the reset tip
        // after this.
        mResetView = null;
        if (resetTipsIsShowing()) {
            mResetPopupWindow.dismiss();
        }
    }

    /**
     * 统计取消
     */
    protected void statisticsCancel() {
    }

    /**
     * Set when fragmentDismissAnim begins and cleared only in its animation end callback; cancel,
     * ok, startHelpBtnAnim and fragmentDismissAnim return early while it is true.
     */
    private boolean mIsFinishing = false;

    /**
     * fragment退出动画
     */
    protected void fragmentDismissAnim() {
        // A second call during the exit animation returns here.
        if (mIsFinishing) {
            return;
        }
        // Set before the animation starts, so any call that arrives before the animation ends is
        // ignored.
        mIsFinishing = true;
        // activity 已销毁时 不再执行。
        if (mActivity != null) {
            Animation loadAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.edit_bottom_bar_out);
            loadAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // After the slide-out, the bar is made INVISIBLE, the listener learns which
                    // concrete fragment class finished, and the flag is cleared so ok or cancel
                    // can run again.
                    mLayoutBottomBar.setVisibility(View.INVISIBLE);

                    if (mOnSubFunctionEventListener != null) {
                        mOnSubFunctionEventListener.onFragmentDismissAnimEnd(BaseEditFragment.this.getClass());
                    }
                    mIsFinishing = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mLayoutBottomBar.startAnimation(loadAnimation);
        }

        // These run at once, not at animation end, and they run even when mActivity is null.
        dismissCompareTipPopupWindow();
        stopHelpBtnAnim();
    }

    /**
     * 子功能点击事件监听器
     */
    public interface SubFunctionEventListener {
        /**
         * 点击“取消”
         */
        void onCancel();

        /**
         * 点击“确定”
         */
        void onApply();

        /**
         * 无人脸提示——取消
         */
        void onMakeUpNoFaceCancel(Class<? extends BaseEditFragment> clz);

        /**
         * fragment dismiss动画结束
         *
         * @param clz
         */
        void onFragmentDismissAnimEnd(Class<? extends BaseEditFragment> clz);
    }

    @Override
    public void setOnSubFunctionEventListener(SubFunctionEventListener onSubFunctionEventListener) {
        mOnSubFunctionEventListener = onSubFunctionEventListener;
    }

    protected void showResetTipPopupWindow(View anchor) {

    }


    private boolean compareTipsIsShowing() {
        // The tip counts as showing only if the window exists and isShowing reports true; the
        // method below does the same for the reset tip.
        return mComparePopupWindow != null && mComparePopupWindow.isShowing();
    }

    private boolean resetTipsIsShowing() {
        return mResetPopupWindow != null && mResetPopupWindow.isShowing();
    }

    /**
     * Set by subclasses; onComparePopupDismissed nulls it.
     */
    protected PopupTipWindow mComparePopupWindow = null;

    /**
     * Anchor kept so that onResetPopupDismissed can show the compare tip once the reset tip
     * closes; dismissCompareTipPopupWindow clears it.
     */
    protected View mCompareView = null;
    private TextView mTvTipTitle;
    private TextView mTvTipContent;
    protected View mVipTipLayout;
    protected View mVipIcon;
    private View mHelpLayout;
    private ImageView mIvTipIcon;
    private ImageView mIvTipBaffle;
    private TextView mTvTipGot;

    /**
     * When non-null, onResume restarts the tip video from this uri.
     */
    private Uri helpVideoPath;

    private AnimatorSet animatorOut;


    /**
     * Posts to mHandler, so the check and the show run later on that handler; the tip is skipped
     * if the activity is gone or finishing, or if the anchor's window is not visible.
     */
    private void showTipPopupWindow(PopupTipWindow popupTipWindow, final View targetView, int offset) {
        mHandler.post(() -> {
            if (mActivity != null && !mActivity.isFinishing()) {
                // 在应用没有被放到后台的时候去显示弹窗
                if (targetView.getWindowVisibility() != View.VISIBLE) {
                    return;
                }
                // Filled by getLocationInWindow; loc[1] is the anchor's y within the window.
                int[] loc = new int[]{-1, -1};
                // 相对于 window 的坐标位置
                targetView.getLocationInWindow(loc);
                int margin = a_2.b(mActivity, 10f);
                int height = popupTipWindow.getContentHeight();
                // The y argument is the anchor's window y minus the tip content height, placing
                // the tip above the anchor; for example, an anchor at 900 with a 120 px tip gives
                // 780.
                popupTipWindow.showTip(
                        targetView,
                        Gravity.TOP | Gravity.END,
                        margin,
                        loc[1] - height,
                        offset);
            }
        });
    }

    /**
     * Pulses the help button only while the stored NEED_SHOW_HELP_TIP flag is true, and it does
     * nothing while the fragment is finishing.
     */
    private void startHelpBtnAnim() {
        if (mIsFinishing) {
            return;
        }
        // show tip guide
        boolean showTips = AppPreferences.getBoolean(mActivity, "NEED_SHOW_HELP_TIP");
        if (!showTips) {
            return;
        }

        // Keyframes 0.85, 1, 1, 0.85 over 750 ms: the button grows, holds, then shrinks, and this
        // repeats until the animation is cancelled.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mButtonHelp, "scaleX", 0.85f, 1f, 1f, 0.85f);
        scaleX.setDuration(750);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mButtonHelp, "scaleY", 0.85f, 1f, 1f, 0.85f);
        scaleY.setDuration(750);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);

        // Replaces mAnimatorSet, which fragmentAttachAnim also assigns, so stopHelpBtnAnim cancels
        // whichever set was created last.
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.play(scaleX).with(scaleY);
        mAnimatorSet.start();
        // The flag is cleared right after the pulse starts, so the pulse runs once for as long as
        // the preference holds.
        AppPreferences.putBoolean(mActivity, "NEED_SHOW_HELP_TIP", false);
    }

    /**
     * Makes showPremiumHint run only once; only hideVipIcon sets it back to false.
     */
    private boolean isShowingHint = false;


    /**
     * initialize temporal member variables.
     */
    @Override
    protected void initMembers() {
        super.initMembers();
        mLayoutBottomBar = mRootView.findViewById(R.id.rl_bottom_bar);
        mButtonOk = mRootView.findViewById(R.id.iv_done);
        mButtonCancel = mRootView.findViewById(R.id.iv_cancel);
        mButtonHelp = mRootView.findViewById(R.id.iv_help);
        // When the feature is always free these views are not looked up and stay null;
        // showPremiumHint checks mPremiumFeatureHintLayout before using them.
        if (!PurchaseRules.isAlwaysFree()) {
            mPremiumFeatureHintLayout = mRootView.findViewById(R.id.premiumFeatureHintLayout);
            mVipTipLayout = mRootView.findViewById(R.id.vipTipLayout);
            mVipIcon = mRootView.findViewById(R.id.vipIcon);
        }
    }

    /**
     * 初始化UI控件
     */
    @Override
    protected void initWidgets() {
        // Uses the views found in initMembers; all three buttons go through mBaseOnClickListener.
        mButtonOk.setOnClickListener(mBaseOnClickListener);
        mButtonCancel.setOnClickListener(mBaseOnClickListener);
        mButtonHelp.setOnClickListener(mBaseOnClickListener);
        // Sizes the menu and also starts the bar's entry animation.
        adjustEditMenuLayoutHeightIfNeed(mRootView);
        // A non-clickable root does not consume touches that land on its empty areas.
        mRootView.setClickable(false);
    }

    protected void statisticsOk() {
    }

    protected void statisticsProcessed() {
    }

    /**
     * 点击“确认”
     */
    public void ok() {
        // Same guard and order as cancel(), but the listener receives onApply.
        if (mIsFinishing) {
            return;
        }
        onBeforeFragmentExitAnim();
        if (mOnSubFunctionEventListener != null) {
            mOnSubFunctionEventListener.onApply();
        }
        fragmentDismissAnim();
    }


    /**
     * Drops taps that ClickUtils.isFastClick flags. The help layout and "got it" ids close the
     * help overlay, done runs statisticsOk then ok, cancel runs statisticsCancel then cancel, and
     * help only stops the pulse.
     */
    private View.OnClickListener mBaseOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (ClickUtils.isFastClick()) {
                return;
            }
            switch (view.getId()) {
                case R.id.layout_edit_help:
                case R.id.tv_user_tip_get:
                    dismissHelpLayout();
                    break;
                case R.id.iv_done:
                    statisticsOk();
                    ok();
                    break;
                case R.id.iv_cancel:
                    statisticsCancel();
                    cancel();
                    break;
                case R.id.iv_help:
                    stopHelpBtnAnim();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * tips 介绍界面
     */
    protected void go2VideoHelp() {

    }

    protected void showNewGuide(View guideView, int titleRes, int contentRes, int tipsRes, int iconRes, Uri uri) {

    }

    /**
     * Hides the help overlay and releases the tip video; mHelpLayout must be non-null when this is
     * called.
     */
    protected void dismissHelpLayout() {
        mHelpLayout.setVisibility(View.GONE);
        if (mVvUserTip != null) {
            mVvUserTip.release();
        }
    }

    private void stopHelpBtnAnim() {
        // Cancels whichever set mAnimatorSet holds at the time, which may be the entry animation
        // rather than the help pulse.
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
        }
    }

    protected boolean isGuideShown() {
        // onBackPressed uses this to close the help overlay instead of cancelling the edit.
        return mHelpLayout != null && mHelpLayout.getVisibility() == View.VISIBLE;
    }

    private VideoView mVvUserTip;

    /**
     * Cleared by stopVideo; HideBaffleTask stops polling when this is false and the baffle is
     * already hidden.
     */
    private boolean isPlaying = false;

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the tip video when the fragment pauses; onResume starts it again through
        // startVideo.
        stopVideo();
    }

    private void stopVideo() {
        isPlaying = false;
        // Pauses a playing or still preparing video. The poll task is removed only while the help
        // layout is visible.
        if (mVvUserTip != null) {
            mVvUserTip.pause();
        }

        // 帮助布局显示时，移除隐藏遮挡图的任务
        if (mHelpLayout != null && mHelpLayout.getVisibility() == View.VISIBLE) {
            if (mHideBaffleTask != null) {
                mHelpLayout.removeCallbacks(mHideBaffleTask);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts only when a help video uri was stored; startVideo still returns if the help
        // layout is hidden.
        if (helpVideoPath != null) {
            startVideo(helpVideoPath);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops any premium hint animations that are still running when the view is torn down.
        if (animatorIn != null && animatorIn.isRunning()) {
            animatorIn.cancel();
        }
        if (animatorOut != null && animatorOut.isRunning()) {
            animatorOut.cancel();
        }
        // The tip video is released whether it plays or was paused.
        if (mVvUserTip != null) {
            mVvUserTip.release();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 显示高级功能的提示
     */
    public void showPremiumHint() {
        // Runs only on the first call, or on the first call after hideVipIcon, and sets the flag
        // even when the hint layout is null. Before any out-animation has ended, it shows the tip,
        // hides the icon and starts the inflated in-animation on mVipTipLayout after 500 ms, with
        // PremiumHintInListener attached. Afterwards it just shows the layout with the icon.
        if (!isShowingHint) {
            isShowingHint = true;
            if (mPremiumFeatureHintLayout != null) {
                AnalyticsHelper.logEvent("premium_hint_show");
                if (!mHasDoneAnimator) {
                    ViewUtils.setVisible(true, mPremiumFeatureHintLayout, mVipTipLayout);
                    ViewUtils.setVisible(false, mVipIcon);
                    animatorIn = (AnimatorSet) AnimatorInflater.loadAnimator(mActivity, R.animator.premium_feature_hint_animator_in);
                    animatorIn.setStartDelay(500L);
                    animatorIn.setTarget(mVipTipLayout);
                    animatorIn.addListener(new PremiumHintInListener(this));
                    animatorIn.start();
                } else {
                    ViewUtils.setVisible(true, mPremiumFeatureHintLayout, mVipIcon);
                    ViewUtils.setVisible(false, mVipTipLayout);
                }
            }
        }
    }

    protected void onCompareTipPopupWindowDismiss() {

    }

    @Override
    public boolean onBackPressed() {
        //指导tip显示时，处理返回逻辑，隐藏指导布局
        if (isGuideShown()) {
            dismissHelpLayout();
            // Back is always consumed: it closes the guide if one is shown, otherwise it behaves
            // like the cancel button.
            return true;
        }
        statisticsCancel();
        cancel();
        return true;
    }

    protected void dismissCompareTipPopupWindow() {
        // Clearing the compare anchor stops onResetPopupDismissed from reopening the compare tip;
        // both popups are then closed.
        mCompareView = null;
        if (compareTipsIsShowing()) {
            mComparePopupWindow.dismiss();
        }
        if (resetTipsIsShowing()) {
            mResetPopupWindow.dismiss();
        }
    }

    /**
     * 查看原图的PopupWindow dismissed回调
     */
    public void onComparePopupDismissed() {
        // Compare and reset tips chain together: when one closes, the other is shown if both its
        // window and its anchor are still set.
        mComparePopupWindow = null;
        if (mResetPopupWindow != null && mResetView != null) {
            showResetTipPopupWindow(mResetView);
        }
        onCompareTipPopupWindowDismiss();
    }

    /**
     * 重置Popup dismissed回调
     */
    public void onResetPopupDismissed() {
        mResetPopupWindow = null;
        if (mComparePopupWindow != null && mCompareView != null) {
            showCompareTipPopupWindow(mCompareView);
        }
    }

    protected PopupTipWindow mResetPopupWindow = null;
    protected View mResetView = null;

    /**
     * Poll count for HideBaffleTask; startVideo sets it to 0, and polling stops after more than
     * 100 polls, about 5 s at 50 ms each.
     */
    private int count = 0;

    protected void showCompareTipPopupWindow(View anchor) {

    }

    private static final int SECOND_TO_MILLISECOND = 1000;
    /**
     * 3 × 1000 = 3000 ms, used as the start delay of the premium out-animation.
     */
    private static final int DEFAULT_DURATION = 3 * SECOND_TO_MILLISECOND;

    /**
     * The bar height is the larger of the ratio-based height and the fixed minimum, and the menu
     * gets that height minus the menu value. For example, a ratio height of 420 and a minimum of
     * 466 give 466, stored truncated in mBottomBarHeight; with a menu value of 166 the menu is set
     * to 300.
     */
    private void adjustEditMenuLayoutHeightIfNeed(View root) {
        //4：3的最小高度
        float minRatioHeight = a_2.d(mActivity) - DEFAULT_4_3 * a_2.e(mActivity);
        //155.5的最小高度
        float minHeight = a_2.b(mActivity, DEFAULT_HEIGHT_LOW);
        float height = minRatioHeight > minHeight ? minRatioHeight : minHeight;
        mBottomBarHeight = (int) height;
        float delta = height - a_2.b(mActivity, DEFAULT_HEIGHT_MENU);
        RelativeLayout rl_menu = root.findViewById(R.id.rl_item_edit_menu);
        ViewGroup.LayoutParams layoutParams = rl_menu.getLayoutParams();
        layoutParams.height = (int) (delta);
        rl_menu.setLayoutParams(layoutParams);
        // Must come after mBottomBarHeight is set, because the slide-in starts from that offset.
        fragmentAttachAnim();
    }

    private void fragmentAttachAnim() {
        // Fades the bar from 0 to 1 while moving it from mBottomBarHeight down to 0 over 500 ms;
        // the bar becomes VISIBLE only when the animation starts.
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(mLayoutBottomBar, "alpha", new float[]{0.0f, 1.0f});
        ObjectAnimator transAnim = ObjectAnimator.ofFloat(mLayoutBottomBar, "translationY", new float[]{(float) mBottomBarHeight, 0.0f});
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.play(transAnim).with(alphaAnim);
        mAnimatorSet.setDuration(500);
        mAnimatorSet.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animation) {
                mLayoutBottomBar.setVisibility(View.VISIBLE);
            }

            public void onAnimationEnd(Animator animation) {
                // Animator.cancel also calls onAnimationEnd, so this hook runs even when
                // stopHelpBtnAnim cancels the set.
                onFragmentAttachAnimEnd();
            }

            public void onAnimationCancel(Animator animation) {
            }

            public void onAnimationRepeat(Animator animation) {
            }
        });
        mAnimatorSet.start();
    }

    private AnimatorSet mAnimatorSet;
    private AnimatorSet animatorIn;

    protected void onFragmentAttachAnimEnd() {

    }

    /**
     * 隐藏提示，并且取消动画
     */
    protected void hidePremiumHint() {
        // Hides the layout and cancels both hint animations, but leaves isShowingHint set, so
        // showPremiumHint stays blocked until hideVipIcon runs.
        ViewUtils.setVisible(false, mPremiumFeatureHintLayout);
        // 取消动画
        if (animatorIn != null && animatorIn.isRunning()) {
            animatorIn.cancel();
        }
        if (animatorOut != null && animatorOut.isRunning()) {
            animatorOut.cancel();
        }
    }

    protected void hideVipIcon() {
        // Hides the layout and icon and resets isShowingHint, which lets the next showPremiumHint
        // run again.
        ViewUtils.setVisible(false, mPremiumFeatureHintLayout, mVipIcon);
        isShowingHint = false;
        // 防止动画没有执行完
        if (animatorOut != null && animatorOut.isRunning()) {
            animatorOut.cancel();
        }
    }

    /**
     * Polls the tip video every 50 ms: while the player position is under 100 ms it reposts itself
     * on mHelpLayout, otherwise it hides the baffle image. It stops without reposting if the
     * player is null, if the video view is not visible, after more than 100 polls, or when
     * playback is off and the baffle is already hidden.
     */
    private class HideBaffleTask implements Runnable{

        @Override
        public void run() {
            if (!isPlaying && mIvTipBaffle.getVisibility() != View.VISIBLE) {
                return;
            }
            if (count > 100) {
                return;
            }
            count++;
            if (mVvUserTip != null && mVvUserTip.getVisibility() == View.VISIBLE) {
                MediaPlayer mediaPlayer = mVvUserTip.getMediaPlayer();
                if (mediaPlayer == null) {
                    return;
                }
                if (mediaPlayer.getCurrentPosition() < 100) {
                    mHelpLayout.postDelayed(this, 50);
                } else {
                    mIvTipBaffle.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    private HideBaffleTask mHideBaffleTask;

    /**
     * Inflated once and reused; each call restarts it on mVipTipLayout after 3000 ms. When it
     * ends, the tip is hidden, the icon shown and mHasDoneAnimator set; cancelling it while it is
     * running also ends up there, because Animator.cancel calls onAnimationEnd.
     */
    final void animatorOut() {
        if (animatorOut == null) {
            animatorOut = (AnimatorSet) AnimatorInflater.loadAnimator(mActivity, R.animator.premium_feature_hint_animator_out);
            animatorOut.setStartDelay(DEFAULT_DURATION);
            animatorOut.setTarget(mVipTipLayout);
            animatorOut.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    ViewUtils.setVisible(false, mVipTipLayout);
                    ViewUtils.setVisible(true, mVipIcon);
                    mHasDoneAnimator = true;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

            });
        }
        animatorOut.start();
    }

    public void showPremiumFeatureHintAnimator() {

    }

    /**
     * Premium 提示栏
     */

    protected View mPremiumFeatureHintLayout;

    /**
     * Package-private so that VideoStartListener can call it when the video view reports ready. It
     * needs both mHelpLayout and mVvUserTip to be non-null.
     */
    final void startVideo(Uri videoPath) {
        // 页面已经关闭了就不需要播放了
        if (mHelpLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        // 仅在 INIT、RELEASE 或 PAUSE 状态时加载视频
        if (mVvUserTip.getState() == VideoView.MediaState.INIT || mVvUserTip.getState() == VideoView.MediaState.RELEASE
                || mVvUserTip.getState() == VideoView.MediaState.PAUSE) {
            // Play is called only from INIT, RELEASE or PAUSE, so a video that is already playing
            // or preparing is not restarted.
            mVvUserTip.play(videoPath);
            count = 0;
        }
        if (mHideBaffleTask == null) {
            mHideBaffleTask = new HideBaffleTask();
        }
        // Any pending poll is removed and the count reset before the first new poll in 50 ms, so
        // polls from an earlier start never run in parallel.
        mHelpLayout.removeCallbacks(mHideBaffleTask);
        count = 0;
        mHelpLayout.postDelayed(mHideBaffleTask, 50);
    }

    /**
     * Hook that ok and cancel call before notifying the listener and before the exit animation
     * starts.
     */
    protected void onBeforeFragmentExitAnim() {

    }

}
