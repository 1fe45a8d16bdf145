/*
 * Shows a centered, title-less dialog that unlocks an item either by sharing or through a
 * presenter-driven ad. newInstance puts the item and a flag in the arguments and sets the
 * presenter and listener on the instance; onViewCreated then reads the arguments and picks share
 * mode when the presenter is a SharePresenterImpl. A tap on the main button either reveals the
 * share icons or asks the presenter to show its ad. The presenter reports back through onComplete,
 * which records the unlock, switches the button to a use-now state, logs events and notifies the
 * listener; from then on the main button only dismisses.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.purchase.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.makeup.library.common.util.ViewUtils;
import com.meitu.library.util.display.DimensionUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseInfo;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.AdInterstitialUnlockPresenter;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.FacebookRVPresentImpl;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseReporter;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseRules;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseViewContract;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.SharePresenterImpl;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.UnityAdsPresenter;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.UnlockView;

import com.bramerel.prettymakeup.beautyapp.makeover.analytics.tracking.event.core.AnalyticsHelper;

public class TaskUnlockDialog extends DialogFragment implements View.OnClickListener, UnlockView {

    public static final String TAG = TaskUnlockDialog.class.getSimpleName();

    /**
     * Bundle keys for the arguments that newInstance writes and initData reads.
     */
    private static final String KEY_PURCHASE_INFO = "key_purchase_Info";
    private static final String IS_CHANGE_UNLOCK_TAG = "IS_CHANGE_UNLOCK_TAG";

    @BindView(R.id.task_tittle)
    TextView mTaskTittle;

    @BindView(R.id.btnDoTask)
    Button btnDoTask;

    /**
     * Set through setPresenter; its concrete class decides between share and ad mode and which
     * label the ad button gets.
     */
    private PurchaseViewContract.Presenter mUnlockPresenter;

    private PurchaseInfo mPurchaseInfo;

    Unbinder unbinder;

    private OnUnlockListener onUnlockListener;

    @BindView(R.id.purchase_share_instagram)
    ImageView purchaseShareInstagram;
    @BindView(R.id.purchase_share_facebook)
    ImageView purchaseShareFacebook;
    @BindView(R.id.purchase_share_twitter)
    ImageView purchaseShareTwitter;
    @BindView(R.id.purchase_share_whatsapp)
    ImageView purchaseShareWhatsapp;
    @BindView(R.id.purchase_share_container_ll)
    LinearLayout purchaseShareContainerLl;

    @BindView(R.id.btnCancel)
    TextView btnCancel;

    /**
     * Fixed once in initData and read on every click and completion path.
     */
    private boolean isShareTaskMode;
    /**
     * When set, onComplete logs the failed-share event instead of the ad-success events.
     */
    private boolean isChangeUnlockPresenter;

    /**
     * Reads both the presenter and the arguments, so it has to run after newInstance has set them;
     * it is called from onViewCreated.
     */
    private void initData() {
        isShareTaskMode = mUnlockPresenter instanceof SharePresenterImpl;
        isChangeUnlockPresenter = getArguments().getBoolean(IS_CHANGE_UNLOCK_TAG);
        this.mPurchaseInfo = getArguments().getParcelable(KEY_PURCHASE_INFO);
    }

    /**
     * Picks the main button label from the mode that initData has just fixed.
     */
    private void initView() {
        if (isShareTaskMode) {
            showPurchaseShareUnLockedText();
        } else {
            showAdButton();
        }
    }

    /**
     * Presenter and listener go straight into fields on the instance, while the item and the
     * change-unlock flag go into the arguments bundle.
     */
    public static TaskUnlockDialog newInstance(PurchaseInfo purchaseInfo, boolean isChangeUnlock, PurchaseViewContract.Presenter presenter, OnUnlockListener listener) {

        TaskUnlockDialog fragment = new TaskUnlockDialog();
        fragment.setOnUnlockListenter(listener);

        fragment.setPresenter(presenter);
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_PURCHASE_INFO, purchaseInfo);

        bundle.putBoolean(IS_CHANGE_UNLOCK_TAG, isChangeUnlock);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Hands every activity result to the presenter after the framework has processed it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mUnlockPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title bar is dropped before the content view is inflated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_fragment_task_unlock, container, false);
        // Binds the annotated fields and click handlers; the returned Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and detaches their listeners, so the fields are null once the
        // view is gone.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // -1 is MATCH_PARENT, so the window spans the full width; the transparent background keeps
        // the window from drawing its own default background.
        layoutParams.width = -1;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding in onCreateView, so initView can already set text on btnDoTask.
        initData();
        initView();
    }

    public void setOnUnlockListenter(OnUnlockListener onUnlockListener) {
        this.onUnlockListener = onUnlockListener;
    }

    /**
     * Registers this dialog as the presenter's unlock view so the presenter can call onComplete
     * and the progress callbacks.
     */
    public void setPresenter(final PurchaseViewContract.Presenter presenter) {
        mUnlockPresenter = presenter;
        mUnlockPresenter.setUnlockView(this);
    }


    /**
     * Sets the share label and logs the shown event; the report is skipped when the item has no
     * purchase type.
     */
    public void showPurchaseShareUnLockedText() {
        AnalyticsHelper.logEvent("Share_to_unlock_show");
        PurchaseRules.getPurchaseSku(mPurchaseInfo);
        btnDoTask.setText(getString(R.string.android_share_to_unlock_singular));

        if (mPurchaseInfo.purchaseType != null) {
            PurchaseReporter.reportShareShown(mPurchaseInfo.purchaseType);
        }
    }

    private void showAdButton() {
        // When the title is empty, or the presenter is none of the three ad types, the button
        // keeps the text from the layout.
        if (!TextUtils.isEmpty(mPurchaseInfo.title)) {
            if (mUnlockPresenter instanceof FacebookRVPresentImpl
                    || mUnlockPresenter instanceof UnityAdsPresenter) {
                PurchaseRules.getPurchaseSku(mPurchaseInfo);
                btnDoTask.setText(getString(R.string.watch_video_unlock_share_1));
            } else if (mUnlockPresenter instanceof AdInterstitialUnlockPresenter) {
                btnDoTask.setText(getString(R.string.watch_video_unlock_share_1));
            }
        }
    }

    @OnClick({R.id.btnDoTask, R.id.btnCancel, R.id.purchase_share_instagram,
            R.id.purchase_share_facebook, R.id.purchase_share_twitter, R.id.purchase_share_whatsapp})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnDoTask:
                // Only setUseNow sets a tag, so once the item is unlocked this button just closes
                // the dialog.
                if (btnDoTask.getTag() != null) {
                    dismissAllowingStateLoss();
                    return;
                }
                if (isShareTaskMode) {
                    // In share mode the first tap swaps the button for the row of share icons; the
                    // share itself starts when an icon is tapped.
                    ViewUtils.setVisible(false, btnDoTask);
                    ViewUtils.setVisible(true, purchaseShareContainerLl);
                    if (mPurchaseInfo.purchaseType != null) {
                        PurchaseReporter.reportShare(mPurchaseInfo.purchaseType);
                    }
                } else {
                    onClickWatchAd();
                }
                break;
            case R.id.btnCancel:
                dismissAllowingStateLoss();
                break;
            default:
                // Passes the tapped icon's id so the share presenter can choose the target; with
                // any other presenter, icon taps do nothing.
                if (mUnlockPresenter instanceof SharePresenterImpl)
                    ((SharePresenterImpl) mUnlockPresenter).shareTo(v.getId());
                break;
        }

    }

    /**
     * Starts the presenter's ad flow; the unlock result arrives later through onComplete.
     */
    private void onClickWatchAd() {
        mUnlockPresenter.show();
        if (mPurchaseInfo.purchaseType != null) {
            PurchaseReporter.reportWatchAd(mPurchaseInfo.purchaseType);
        }
    }

    @Override
    public void onShowProcessUnlock() {
    }

    @Override
    public void onHideProcessUnlock() {
    }

    /**
     * Moves to the post-unlock state: the button shows the use-now text, the share icons hide and
     * cancel is removed. The tag marks this state for onClick, and the title and button get 35dp
     * margins converted to pixels. The casts require the title's parent to be a LinearLayout and
     * the button's parent a FrameLayout.
     */
    private void setUseNow() {
        ViewUtils.setVisible(true, btnDoTask);
        ViewUtils.setVisible(false, purchaseShareContainerLl);
        btnDoTask.setText(R.string.watch_video_use_now);
        btnDoTask.setTag(new Object());
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTaskTittle.getLayoutParams();
        layoutParams.topMargin = DimensionUtil.dipToPx(35f);
        mTaskTittle.setLayoutParams(layoutParams);
        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) btnDoTask.getLayoutParams();
        layoutParams1.topMargin = DimensionUtil.dipToPx(35f);
        layoutParams1.bottomMargin = DimensionUtil.dipToPx(35f);
        btnDoTask.setLayoutParams(layoutParams1);

        btnCancel.setVisibility(View.GONE);
    }

    @Override
    public void onComplete() {
        // The view and preference updates run only while the dialog is attached, because they need
        // views and a context; the listener below is called in either case.
        if (isAdded()) {
            if (isShareTaskMode) {
                if (getArguments() != null) {
                    // Records the share unlock in the fragment's arguments bundle.
                    getArguments().putBoolean("IS_SHARE_LINK_UN_LOCKED_TAG", true);
                }
                if (null != mPurchaseInfo) {
                    // Every makeup item shares one fixed preference key; any other type is stored
                    // under its title, so items with the same title share one flag.
                    if (mPurchaseInfo.purchaseType == PurchaseInfo.PurchaseType.MAKEUP) {
                        AppPreferences.putBoolean(getContext(), "com.bramerel.prettymakeup.beautyapp.makeover.unlock_makeup", true);
                    } else {
                        AppPreferences.putBoolean(getContext(), mPurchaseInfo.title, true);
                    }
                }
            }

            setUseNow();

            // The change-unlock flag takes precedence; a share-mode completion without it logs
            // nothing here.
            if (isChangeUnlockPresenter) {
                AnalyticsHelper.logEvent("unlock_by_ad_failed_share");
            } else if (!isShareTaskMode) {
                AnalyticsHelper.logEvent("unlock_by_ad_success");
                AnalyticsHelper.logEvent("unlock_ad");
            }
        }
        if (onUnlockListener != null) {
            // Called with false on every completion, including when the dialog is no longer
            // attached.
            onUnlockListener.unlockFunction(false);
        }
    }

    /**
     * Host callback for a finished unlock; this dialog only ever passes false.
     */
    public interface OnUnlockListener {
        void unlockFunction(boolean show);
    }
}
