/*
 * Drives the beauty-magic editing screen. It shows a list of face and skin features, and selecting
 * one swaps in a two-direction seek bar, an on/off switch or a skin-tone picker. Each control
 * feeds MagicBeautyPresenter, which previews the effect on the GL surface. The presenter is set by
 * the generated binder, initialised in initData and wired to the list in initViews, and it calls
 * back through onBeautyChange, onInitFinish, onInitFailed, updateButtonStatus and
 * showFaceDetectEmptyView. Tip popups requested while the help guide is showing are recorded in
 * flags and replayed by dismissHelpLayout. Saving passes a paid-feature lock check, renders the
 * bitmap on a background executor, hands it to the edit controller and finishes on the main
 * handler.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramerel.prettymakeup.beautyapp.makeover.analytics.tracking.event.core.AnalyticsHelper;

import com.makeup.library.common.util.ExecutorUtil;
import com.makeup.library.common.util.LogUtil;
import com.makeup.library.common.util.ToastUtil;
import com.meitu.core.types.NativeBitmap;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences;
import com.bramerel.prettymakeup.beautyapp.makeover.common.ui.dialogs.PurchaseBannerData;
import com.bramerel.prettymakeup.beautyapp.makeover.common.ui.widget.BeautyMagicAdapter;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base.BaseEditFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base.BaseOpenGlFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.mvpview.MagicBeautyView;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.BeautyMagicSkinToneView;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.ConfirmDialog;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.ConfirmDialogBuilder;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.PopupDialog;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.seekbar.TwoDirSeekBar;
import com.bramerel.prettymakeup.beautyapp.makeover.magic.presenter.MagicBeautyPresenter;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseInfo;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseManager;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseRules;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseViewContract;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the MagicBeautyView for its presenter. The GL surface, edit controller, handler,
 * saving flag and the original and reset buttons are inherited from the base fragment.
 */
public class BeautyMagicFragment extends BaseOpenGlFragment implements View.OnTouchListener, MagicBeautyView {

    @BindView(R.id.magic_recycler_view) RecyclerView mMagicRecyclerView;
    /**
     * Holds the per-feature controls. While it is GONE, selecting a feature first slides the list
     * down and only then makes it visible.
     */
    @BindView(R.id.magic_recycler_detail_container) View mMagicDetailContainer;


    @BindView(R.id.magic_recycler_detail_skin_tone) BeautyMagicSkinToneView mMagicSkinTone;
    @BindView(R.id.magic_recycler_detail_sc) SwitchCompat mMagicSwitchCompat;
    @BindView(R.id.magic_recycler_detail_sb) TwoDirSeekBar mMagicSeekBar;

    @BindView(R.id.tv_title) TextView mTvTitle;
    /**
     * Briefly shows the current seek-bar value and is hidden again 300 ms after the last change.
     */
    @BindView(R.id.magic_detail_value_tv) TextView mValueTv;
    /**
     * Shows the feature-off message for 1500 ms. It and mValueTv are never visible together,
     * because showing either one hides the other first.
     */
    @BindView(R.id.magic_feature_off_tv) TextView mFeatureOffTv;

    /**
     * Holds only the most recent list-slide animation started by listTranslationAnim.
     */
    private AnimatorSet mAnimatorSet;

    /**
     * Package-visible so the generated PresenterBinder can assign it. Every use in this class
     * dereferences it without a null check, so binding must happen before any of them runs.
     */
    MagicBeautyPresenter mMagicBeautyPresenter;

    /**
     * True only while onBeautyChange is turning an on switch off for a newly selected disabled
     * item. The switch listener then hides the feature-off text instead of showing it, and it
     * resets this flag after every change.
     */
    private boolean isCheckChangeFromUser;
    /**
     * Set when the compare tip is requested while the guide is shown.
     * checkTipsPopupWindowWaitForHelpDismiss shows the tip later and clears the flag.
     */
    private boolean isShowCompareTipPop = false;
    /**
     * Same deferral as the compare tip, but for the reset tip requested by updateResetButton.
     */
    private boolean isShowResetTipPop = false;
    /**
     * Set by showFaceDetectEmptyView during the first-run guide. Cleared by dismissHelpLayout once
     * it shows the deferred popup.
     */
    private boolean waitHelpPopdismissForEmptyFacePop; // 是否由于可用性弹窗依赖help显示提示的教程弹窗延迟了


    /**
     * Posted with a 300 ms delay by showProgressText. The null check covers a run when the view is
     * not bound.
     */
    private Runnable mHideProgressTextRunnable = new Runnable() {
        @Override
        public void run() {
            if (mValueTv != null) {
                mValueTv.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Posted with a 1500 ms delay by showFeatureOffText. It is also run directly by
     * hideFeatureOffText.
     */
    private Runnable mHideFeatureOffTextRunnable = new Runnable() {
        @Override
        public void run() {
            if (mFeatureOffTv != null) {
                mFeatureOffTv.setVisibility(View.GONE);
            }
        }
    };


    /**
     * Shows the paid-features notice at most once. It appears only when features are not always
     * free and both preferences allow it, and the show preference is then turned off. Returns true
     * when the popup was shown, so dismissHelpLayout leaves the pending tips to the popup's button
     * instead of showing them at once.
     */
    private boolean checkEnterBMPremiumTips() {
        if (!PurchaseRules.isAlwaysFree()) {
            if (AppPreferences.isPaidTipsEnabled(getContext()) && AppPreferences.shouldShowEnterPremiumTips(getContext())) {
                PopupDialog.create(getContext()).setIcon(R.drawable.bm_enter_confirm_img)
                        .setTitle(R.string.bm_2_paid_n_free_title)
                        .setContent(R.string.bm_2_paid_n_free_content)
                        .setButtonText(R.string.ok)
                        .setCancelable(true)
                        .setOnButtonClickListener(view -> checkTipsPopupWindowWaitForHelpDismiss())
                        .show(getChildFragmentManager());

                // Cleared at show time, so the notice is not repeated on later visits however the
                // popup is closed.
                AppPreferences.setShowEnterPremiumTips(getContext(), false);

                return true;
            }
        }
        return false;
    }

    /**
     * Plays the premium hint when the presenter reports a paid feature in use; otherwise it hides
     * the VIP icon. It is re-run after each committed slider change, each switch change and at the
     * end of initViews.
     */
    private void checkShowVipIcon() {
        if (mMagicBeautyPresenter.hasPaidFeature()) {
            showPremiumFeatureHintAnimator();
        } else {
            hideVipIcon();
        }
    }

    /**
     * Replays the tips that updateButtonStatus or updateResetButton deferred while the guide was
     * showing. Each flag is cleared after use, so a deferred tip is replayed only once.
     */
    private void checkTipsPopupWindowWaitForHelpDismiss() {
        // help关闭后，显示提示弹窗
        if (isShowCompareTipPop) {
            showCompareTipPopupWindow(btnOri);
            isShowCompareTipPop = false;
        }
        if (isShowResetTipPop) {
            showResetTipPopupWindow(btnReset);
            isShowResetTipPop = false;
        }
    }

    /**
     * Fades the detail container out and then back in. The set's duration applies to each step, so
     * the full cycle takes 200 ms.
     */
    private void detailContainerAnim() {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(mMagicDetailContainer, "alpha", 1F, 0F);
        ObjectAnimator alphaAnimator2 = ObjectAnimator.ofFloat(mMagicDetailContainer, "alpha", 0F, 1F);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(alphaAnimator2).after(alphaAnimator);
        animatorSet.setDuration(100);
        animatorSet.start();
    }

    /**
     * 按钮关闭功能后的提示
     */
    private String getCurrentFeatureName(int featureType) {
        // Type codes match the switch in onBeautyChange and run from 1 to 15, as carried in
        // BeautyMagicItem.visibility. For example, 6 selects the acne label, which is then
        // formatted into the feature-off message.
        int nameResId = 0;
        switch (featureType) {
            case 1:
                nameResId = R.string.beauty_magic_smooth;
                break;
            case 2:
                nameResId = R.string.sculpt_face_width;
                break;
            case 3:
                nameResId = R.string.sculpt_face_chin;
                break;
            case 4:
                nameResId = R.string.bm_2_option_nose_size;
                break;
            case 5:
                nameResId = R.string.bm_2_option_lip_size;
                break;
            case 6:
                nameResId = R.string.edit_main_acne;
                break;
            case 7:
                nameResId = R.string.bm_2_option_dark_circles;
                break;
            case 8:
                nameResId = R.string.bm_2_option_contouring;
                break;
            case 9:
                nameResId = R.string.bm_2_optioin_red_eye_fix;
                break;
            case 10:
                nameResId = R.string.edit_main_whiten;
                break;
            case 11:
                nameResId = R.string.beauty_magic_brighten;
                break;
            case 12:
                nameResId = R.string.bm_2_optioin_tint;
                break;
            case 13:
                nameResId = R.string.bm_2_optioin_skin_tone;
                break;
            case 14:
                nameResId = R.string.beauty_magic_enlarge_eyes;
                break;
            case 15:
                nameResId = R.string.beauty_magic_slim_face;
                break;
        }

        // String.format fills the chosen feature label into the feature-off template.
        return String.format(getResources().getString(R.string.bm_2_feature_off), getResources().getString(nameResId));
    }

    /**
     * Hides the text immediately and drops any pending delayed hide, so a stale runnable cannot
     * fire later.
     */
    private void hideFeatureOffText() {
        if (mFeatureOffTv != null) {
            mHideFeatureOffTextRunnable.run();
            mHandler.removeCallbacks(mHideFeatureOffTextRunnable);
        }
    }

    /**
     * Same pattern as hideFeatureOffText, applied to the value label.
     */
    private void hideProgressText() {
        if (mValueTv != null) {
            mHideProgressTextRunnable.run();
            mHandler.removeCallbacks(mHideProgressTextRunnable);
        }
    }

    private void logSaveCost(long currentTimeMillis) {

        ToastUtil.show(getContext(), ("save img cost :" + (System.currentTimeMillis() - currentTimeMillis) + "ms"));
    }

    /**
     * 按钮和列表的位移
     */
    private void listTranslationAnim(int type, boolean isShowAnim) {
        // On the first reveal, while the container is GONE, the list slides down by dis over 150
        // ms. Only when the slide ends is the container shown and the feature selected. Otherwise
        // selection happens at once. The type argument receives the list position that
        // onBeautyChange passes in.
        if (mMagicDetailContainer.getVisibility() == View.GONE) {
            int dis = com.meitu.library.d.g.a_2.b(24.0F);
            ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(mMagicRecyclerView, "translationY", 0F, dis);
            mAnimatorSet = new AnimatorSet();
            mAnimatorSet.play(translationAnimator);
            mAnimatorSet.setDuration(150);
            mAnimatorSet.start();
            mAnimatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Guards against the container no longer being bound when the animation ends.
                    if (mMagicDetailContainer != null) {
                        mMagicDetailContainer.setVisibility(View.VISIBLE);
                        if (isShowAnim) {
                            detailContainerAnim();
                        }

                        // Selection waits for the slide to finish, so the container is already
                        // visible when the presenter updates it.
                        mMagicBeautyPresenter.selectFeature(type);

                    }
                }
                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        } else {
            if (isShowAnim) {
                detailContainerAnim();
            }

            // The container is already shown here, so only the optional fade runs before
            // selection.
            mMagicBeautyPresenter.selectFeature(type);
        }
    }


    private void showFeatureOffText(String featureName) {
        if (mFeatureOffTv != null) {
            // Clears the value label first so the two messages never overlap.
            hideProgressText();
            mFeatureOffTv.setText(featureName);
            mFeatureOffTv.setVisibility(View.VISIBLE);
            // Removing the old callback before posting restarts the 1500 ms timer when the call
            // repeats.
            mHandler.removeCallbacks(mHideFeatureOffTextRunnable);
            mHandler.postDelayed(mHideFeatureOffTextRunnable, 1500);
        }
    }

    private void showProgressText(int progress) {
        if (mValueTv != null) {
            hideFeatureOffText();
            // In the -100..100 range positive values get a plus sign: 35 shows "+35", while -20
            // and 0 show as they are. In the 0..100 range the plain number is shown.
            if (mMagicSeekBar.getMin() == -100) {
                mValueTv.setText(((progress > 0 ? "+" : "") + progress));
            } else {
                mValueTv.setText(("" + progress));
            }
            mValueTv.setVisibility(View.VISIBLE);
            // Each call pushes the 300 ms hide back, so the label stays visible while the user
            // keeps dragging.
            mHandler.removeCallbacks(mHideProgressTextRunnable);
            mHandler.postDelayed(mHideProgressTextRunnable, 300);
        }
    }

    @Override
    protected PurchaseInfo createPurchaseInfo() {
        // Builds the purchase description once and caches it in the inherited mPurchaseInfo field.
        // Later calls return the same cached object.
        if (mPurchaseInfo == null) {
            PurchaseInfo mPurchaseInfo = new PurchaseInfo();
            mPurchaseInfo.purchaseType = PurchaseInfo.PurchaseType.BEAUTY_MAGIC;
            mPurchaseInfo.title = getString(R.string.edit_main_beauty_magic);
            mPurchaseInfo.description = getString(R.string.purchase_eraser_dialog_des);

            // A remote-config value of "A" selects the alternate unlock tip. Any other value,
            // including the "Default" fallback, selects the standard one.
            if (AppPreferences.getRemoteConfig().getString("firebase_remote_config_abtest_watermark", "Default").equals("A")) {
                mPurchaseInfo.unlockTip = getString(R.string.watch_video_unlock_share_7);
            } else {
                mPurchaseInfo.unlockTip = getString(R.string.watch_video_unlock_share_1);
            }

            // Exactly one banner is supplied to the purchase dialog.
            ArrayList<PurchaseBannerData> list = new ArrayList<>();
            list.add(new PurchaseBannerData(1, R.raw.beauty_help_eraser, R.drawable.beauty_help_eraser, ""));
            mPurchaseInfo.banners = list;

            mPurchaseInfo.placementId = 4097;
            // The same product id is used by getUnlockPresenterImpl, isLock and the free-use
            // counter.
            mPurchaseInfo.productId = "com.bramerel.prettymakeup.beautyapp.makeover.unlock_beautymagic";
            this.mPurchaseInfo = mPurchaseInfo;
            return mPurchaseInfo;
        }
        return mPurchaseInfo;
    }

    @Override
    protected void dismissHelpLayout() {
        // Base teardown of the guide runs first. If the premium notice is then shown, the pending
        // tips wait for its button; otherwise they show now.
        super.dismissHelpLayout();
        // 处理help study提示
        if (!checkEnterBMPremiumTips()) {
            checkTipsPopupWindowWaitForHelpDismiss();
        }

        // Shows the face-detect popup that was deferred while the first-run guide was visible.
        if (waitHelpPopdismissForEmptyFacePop) {
            showFaceDetectEmptyView();
            waitHelpPopdismissForEmptyFacePop = false;
        }
    }

    @Override
    protected PurchaseViewContract.Presenter getUnlockPresenterImpl() {
        // Prefers the unlock presenter shared for this product id. Falls back to the
        // rewarded-video presenter when the shared lookup returns null.
        PurchaseViewContract.Presenter sharedUnlockPresenterImpl = getSharedUnlockPresenterImpl("com.bramerel.prettymakeup.beautyapp.makeover.unlock_beautymagic");

        if (sharedUnlockPresenterImpl == null) {
            return getRewardVideoUnlockPresenterImpl();
        }

        return sharedUnlockPresenterImpl;
    }

    @Override
    protected void initData(Bundle arguments, Bundle savedInstanceState) {
        super.initData(arguments, savedInstanceState);
        // The presenter is initialised only when both the edit controller and the GL surface
        // exist. It receives the saved state that onSaveInstanceState stored.
        if (mEditController != null && mGLSurfaceView != null) {
            mMagicBeautyPresenter.init(getContext(), savedInstanceState, mGLSurfaceView, mEditController.getCurrentBitmap());
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_beauty_magic;
    }

    protected void initViews() {
        // Binding fills the @BindView fields, so it must come before any listener below touches a
        // view.
        ButterKnife.bind(this, mRootView);
        mTvTitle.setText(R.string.beauty_magic);

        // Items are created before the list is bound and then scrolled to the first entry.
        mMagicBeautyPresenter.initItems();
        mMagicBeautyPresenter.bindRecyclerView(mMagicRecyclerView);

        mMagicBeautyPresenter.scrollToPosition(0);

        // A user move to position 0 turns the tone feature off, so the off message is shown. Every
        // change, user or not, then sets the tone and starts a preview.
        mMagicSkinTone.setOnSkinToneChangeListener((position, isFromUser) -> {
            if (isFromUser) {
                // 是否从开到关
                if (position == 0) {
                    if (mMagicBeautyPresenter.getSelectedItem() != null) {
                        showFeatureOffText(getCurrentFeatureName(mMagicBeautyPresenter.getSelectedItem().visibility));
                    }
                }
            }
            mMagicBeautyPresenter.setSkinTone(position, true);
            mMagicBeautyPresenter.beginPreview();
        });

        mMagicSeekBar.setOnProgressChangedListener(new TwoDirSeekBar.ProgressListener() {
            @Override
            public void getProgressOnFinally(int progress, float progressFloat) {

            }

            @Override
            public void onProgressDisableTouch() {

            }

            @Override
            public void onProgressChanged(boolean fromUser, int progress, float progressFloat) {
                // Intensity follows every move, whether from the user or not. The value label
                // appears only for user moves with a non-zero value, and it shows the item's
                // intensity scaled to a percent: 0.5 shows 50.
                mMagicBeautyPresenter.setIntensity(progressFloat, false);
                LogUtil.debug(TAG, "onProgressChanged progress :" + progress + ", progressFloat :" + progressFloat);
                if (fromUser) {
                    if (mMagicBeautyPresenter.getSelectedItem() != null) {
                        if (progressFloat != 0) {
                            showProgressText((int) (mMagicBeautyPresenter.getSelectedItem().intensity * 100));
                        }
                    }
                }
            }

            @Override
            public void onStartTrackingTouch() {
                // The preview starts when a drag begins.
                mMagicBeautyPresenter.beginPreview();
            }

            @Override
            public void getProgressOnActionUp(int progress, float progressFloat) {
                // On release the final value is set again, and a zero intensity shows the off
                // message. The change is then committed and the VIP icon re-checked.
                mMagicBeautyPresenter.setIntensity(progressFloat, false);
                LogUtil.debug(TAG, "onProgressChanged progress :" + progress + ", progressFloat :" + progressFloat);

                if (mMagicBeautyPresenter.getSelectedItem() != null) {
                    if (mMagicBeautyPresenter.getSelectedItem().intensity == 0) { //选择效果类型之后, 拉到0 提示已关闭
                        showFeatureOffText(getCurrentFeatureName(mMagicBeautyPresenter.getSelectedItem().visibility));
                    }
                }
                mMagicBeautyPresenter.commitChange();
                checkShowVipIcon();
            }
        });

        mMagicSwitchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mMagicBeautyPresenter.setSwitchChecked(isChecked);

            //由另一个effects列表触发的改变: 1.需要重新开启 2.关闭后又开启不显示提示
            if (!isCheckChangeFromUser && !isChecked && mMagicBeautyPresenter.getSelectedItem() != null) {
                showFeatureOffText(getCurrentFeatureName(mMagicBeautyPresenter.getSelectedItem().visibility)); //重新点击关闭，更新显示
            } else {
                hideFeatureOffText();
            }
            // Reset after every change so the flag applies only to the single programmatic change
            // it was set for.
            isCheckChangeFromUser = false;

            mMagicBeautyPresenter.beginPreview();

            checkShowVipIcon();
        });


        // Sets the initial VIP icon state once all listeners are wired.
        checkShowVipIcon();
    }

    @Override
    protected void initWidgets() {
        // Base widgets are set up first; this screen's views are bound afterwards.
        super.initWidgets();
        initViews();
    }


    @Override
    protected boolean isLock() {
        // The screen is unlocked when no paid feature is in use or the product is already bought.
        // Otherwise a remaining free use is spent, event code 9 is posted, and the save goes
        // through unlocked. Each call that reaches this branch spends one use. Only when none of
        // these applies does the base lock decide.
        if (!mMagicBeautyPresenter.hasPaidFeature()) {
            return false;
        }

        if (PurchaseManager.instance.isUnlocked("com.bramerel.prettymakeup.beautyapp.makeover.unlock_beautymagic")) {
            return false;
        }

        if (PurchaseRules.hasFreeUsesLeft("com.bramerel.prettymakeup.beautyapp.makeover.unlock_beautymagic")) {
            PurchaseRules.consumeFreeCount("com.bramerel.prettymakeup.beautyapp.makeover.unlock_beautymagic");
            EventBus.getDefault().post(
                    new PurchaseEvent(PurchaseInfo.PurchaseType.BEAUTY_MAGIC, 9)
            );
            return false;
        }

        return super.isLock();
    }

    @Override
    protected boolean isSaveIntercepted() {
        // When locked, either the one-time used-paid prompt or the purchase dialog is shown.
        // Returning true stops ok. The prompt's positive button retries ok, and its turn-off
        // button calls resetFeatures(true) and shows a toast saying the paid features are off.
        if (isLock()) {
            if (AppPreferences.isPaidTipsEnabled(getContext()) && AppPreferences.shouldShowUsedPaidPrompt(getContext())) {
                ConfirmDialog.with(getContext())
                        .setTitle(R.string.bm_2_used_paid_prompt_title)
                        .setPositiveText(R.string.bm_2_used_paid_prompt_cta)
                        .setTurnOffText(R.string.bm_2_used_paid_prompt_turn_off)
                        .setOnPositiveClickListener((ConfirmDialog.OkListener) view -> ok())
                        .setTurnOffListener((ConfirmDialog.TurnOffListener) view -> {
                            mMagicBeautyPresenter.resetFeatures(true);
                            ToastUtil.show(getContext(), R.string.bm_2_all_paids_off);
                        })
                        .show(getChildFragmentManager());

                // The prompt flag is cleared when the prompt is shown, so later locked saves go
                // straight to the purchase dialog.
                AppPreferences.setShowUsedPaidPrompt(getContext(), false);
            } else {
                showPurchaseDialog(false);
            }
            return true;
        }

        return false;
    }

    @Override
    public void ok() {
        // The steps run in a fixed order. A disabled presenter just cancels, a locked save is
        // intercepted, and the isSaveing flag blocks a second save. Rendering then runs off the
        // main thread.
        if (!mMagicBeautyPresenter.isEnable()) {
            LogUtil.debug(TAG, "mMagicBeautyPresenter.isEnable() is false...");
            cancel();
            return;
        }

        if (isSaveIntercepted()) {
            return;
        }

        if (isSaveing) {
            LogUtil.error(TAG, "isAsyDrawIng...");
            return;
        }
        // Set before the background render and not cleared here, so repeat taps are ignored while
        // the save is in progress.
        isSaveing = true;

        long currentTimeMillis = System.currentTimeMillis();

        ExecutorUtil.getExecutor().execute(() -> {
            final NativeBitmap mtBitmap = mMagicBeautyPresenter.renderBitmap();
            if (mtBitmap != null) {
                // The controller receives the new bitmap on the worker thread before the base ok
                // runs on the main thread. A null render cancels the edit instead.
                mEditController.updateBitmap(mtBitmap);
                mHandler.post(() ->{
                    super.ok();
                });
            } else {
                mHandler.post(this::cancel);
            }
        });
    }


    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    /**
     * 点击选择类型，修改UI的显示
     */
    @Override
    public void onBeautyChange(BeautyMagicAdapter.BeautyMagicItem item, int pos, boolean isShowAnim) {
        // 重新设置list、按钮的位置和动画
        listTranslationAnim(pos, isShowAnim);

        // 功能按钮显示重置
        switch (item.visibility) {
            // Slider features: type 1 uses the 0..100 range, while types 2 to 5 and 8 use
            // -100..100.
            case 1: // 滑竿0 - 100
            case 2:
            case 3:
            case 4:
            case 5:
            case 8:
                mMagicSkinTone.setVisibility(View.GONE);
                mMagicSwitchCompat.setVisibility(View.GONE);
                if (item.visibility == 1) { //磨皮 0-100
                    mMagicSeekBar.setRange(0F, 0, 100);
                } else {
                    mMagicSeekBar.setRange(0.5F, -100, 100);
                }
                mMagicSeekBar.setVisibility(View.VISIBLE);
                // Progress is the item's intensity times 100, so 0.3 gives 30.
                mMagicSeekBar.setProgress(item.intensity * 100);
                break;
            case 6:
            case 7:
            case 9:
            case 10:
            case 11:
            case 12:
            case 14:
            case 15:
                // Toggle features show only the switch, set to item.enabled.
                mMagicSeekBar.setVisibility(View.GONE);
                mMagicSkinTone.setVisibility(View.GONE);
                mMagicSwitchCompat.setVisibility(View.VISIBLE);
                // Set before setChecked because the change listener fires synchronously inside
                // that call and must see the flag.
                isCheckChangeFromUser = mMagicSwitchCompat.isChecked() != item.enabled && !item.enabled; //关闭状态点击不触发change事件
                mMagicSwitchCompat.setChecked(item.enabled);
                break;

            // Type 13 shows the skin-tone picker, filled with tones the presenter derives from the
            // item's intensity.
            case 13: {
                mMagicSwitchCompat.setVisibility(View.GONE);
                mMagicSeekBar.setVisibility(View.GONE);
                mMagicSkinTone.setSkinTones(mMagicBeautyPresenter.getSkinTones(item.intensity));
                mMagicSkinTone.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released after the base teardown.
        mMagicBeautyPresenter.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    protected void onFragmentAttachAnimEnd() {
        super.onFragmentAttachAnimEnd();
    }

    @Override
    public void onInitFailed() {
        // A failed presenter initialisation closes the editor through cancel.
        cancel();
    }

    @Override
    public void onInitFinish() {
        // On the first run the tutorial guide is shown and the flag cleared, and the premium
        // notice then waits for dismissHelpLayout. On later runs the notice is checked directly.
        if (AppPreferences.isFlagSet(getContext(), "IS_FIRST_BEAUTY_MAGIC")) {
            showNewGuide(mRootView, R.string.edit_main_beauty_magic,
                    R.string.bm_2_help_description, R.drawable.ic_beauty_magic_badge_tutorial,
                    R.drawable.beauty_help_beauty_magic, Uri.parse(BaseEditFragment.HEAD_STR + "2131623940"));
            AppPreferences.setFlag(mActivity, "IS_FIRST_BEAUTY_MAGIC", false);
        } else {
            checkEnterBMPremiumTips();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Presenter state goes into the same bundle that initData later passes back to init.
        mMagicBeautyPresenter.saveState(outState);
    }

    /**
     * Holding the button shows the original image. The compare tip is dismissed on the first
     * touch. ACTION_UP or ACTION_CANCEL switches back.
     */
    @Override
    protected void onTouchOri(MotionEvent event) {
        // Other actions, such as MOVE, leave the displayed image unchanged.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dismissCompareTipPopupWindow();
                mMagicBeautyPresenter.setOriginalShown(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mMagicBeautyPresenter.setOriginalShown(false);
                break;
        }
    }

    @Override
    protected void reset() {
        // Resetting waits for confirmation. After it, resetFeatures(false) restores the defaults,
        // a toast confirms it and the VIP icon is hidden.
        ConfirmDialogBuilder.with(getContext())
                .setTitle(R.string.reset_popup_title)
                .setMessage(R.string.reset_popup_text_body)
                .setPositiveText(R.string.reset_popup_confirm_button)
                .setNegativeText(R.string.cancel)
                .setOnPositiveClickListener((ConfirmDialogBuilder.MyLookUpdateListener) view -> {
                    mMagicBeautyPresenter.resetFeatures(false);
                    ToastUtil.show(getContext(), R.string.bm_2_all_set_to_default);
                    hideVipIcon();
                })
                .show(getChildFragmentManager());
    }

    @Override
    public void showFaceDetectEmptyView() {
        // isAdded skips the popup when the fragment is not attached. During the first-run guide
        // the popup is deferred until dismissHelpLayout.
        if (isAdded()) {
            if (AppPreferences.isFlagSet(getContext(), "IS_FIRST_BEAUTY_MAGIC")) {
                waitHelpPopdismissForEmptyFacePop = true;
            } else {
                PopupDialog.create(getContext())
                        .setIcon(R.drawable.ic_unable_recoginze_face)
                        .setTitle(R.string.BM_2_unable_to_recoginze_prompt_title)
                        .setContent(R.string.bm_2_unable_to_recoginze_prompt_content)
                        .setButtonText(R.string.bm_2_unable_to_recoginze_prompt_close)
                        .setCancelable(true)
                        .show(getChildFragmentManager());
            }
        }
    }

    @Override
    protected void statisticsCancel() {
        // Logs only the discard event; it does not call the base method.
        AnalyticsHelper.logEvent("retouch_bm_discard");
    }

    @Override
    protected void statisticsOk() {
        // Base statistics run first, followed by the saved event and the presenter's own report.
        super.statisticsOk();
        AnalyticsHelper.logEvent("retouch_bm_saved");
        mMagicBeautyPresenter.reportSaved();
    }

    @Override
    public void unlockFunction(boolean isSuccess) {
        // The unlock outcome is posted on EventBus, with code 7 for success and 8 for failure.
        super.unlockFunction(isSuccess);
        if (isSuccess) {
            EventBus.getDefault().post(
                    new PurchaseEvent(PurchaseInfo.PurchaseType.BEAUTY_MAGIC, 7)
            );
        } else {
            EventBus.getDefault().post(
                    new PurchaseEvent(PurchaseInfo.PurchaseType.BEAUTY_MAGIC, 8)
            );
        }
    }

    @Override
    public void updateButtonStatus() {
        // The reset button is refreshed first. The compare button is visible only while the
        // presenter is enabled.
        updateResetButton();

        if (mMagicBeautyPresenter.isEnable()) {
            this.btnOri.setVisibility(View.VISIBLE);
        } else {
            this.btnOri.setVisibility(View.GONE);
        }

        // The compare tip is shown now, or deferred until the guide closes.
        if (!isGuideShown()) {
            showCompareTipPopupWindow(btnOri);
        } else {
            isShowCompareTipPop = true;
        }
    }

    @Override
    public void updateResetButton() {
        // The reset button and its tip follow canReset. When nothing can be reset, any open reset
        // tip is dismissed as well.
        if (mMagicBeautyPresenter.canReset()) {
            btnReset.setVisibility(View.VISIBLE);

            if (!isGuideShown()) {
                showResetTipPopupWindow(btnReset);
            } else {
                isShowResetTipPop = true;
            }
        } else {
            btnReset.setVisibility(View.GONE);
            dismissResetTipPopupWindow();
        }
    }

}
