/*
 * Runs the wrinkle-removal edit screen. The user paints over the photo in a RemoveWrinkleView,
 * which hands a Bitmap back through onRemoveWrinkle, and a WrinkleEditTool processes it on a
 * background executor; the image and buttons are then refreshed on the main thread through
 * mHandler. The tool holds the working image and its undo/redo history. Its canUndo/canRedo state
 * drives the compare, undo and redo buttons, the analytics events and the early cancel in ok(). A
 * PenSizeAdjustController switches between brush-size and painting modes, and the view's touch
 * callbacks share the mIsPenSizeAdjustMode flag with it. Saving runs applyResult off the main
 * thread before the parent ok(), and the purchase hooks decide whether the "firm" feature is
 * locked.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramerel.prettymakeup.beautyapp.makeover.analytics.tracking.event.core.AnalyticsHelper;

import com.makeup.library.common.util.ClickUtils;
import com.makeup.library.common.util.ExecutorUtil;
import com.makeup.library.common.util.ToastUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.widget.ProgressDialog2;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences;
import com.bramerel.prettymakeup.beautyapp.makeover.common.ui.dialogs.PurchaseBannerData;
import com.bramerel.prettymakeup.beautyapp.makeover.common.util.ViewUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base.BaseEditFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base.PurchaseBaseEditFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.RemoveWrinkleView;
import com.bramerel.prettymakeup.beautyapp.makeover.retouch.tool.controller.PenSizeAdjustController;
import com.bramerel.prettymakeup.beautyapp.makeover.retouch.tool.controller.WrinkleEditTool;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseInfo;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseManager;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseRules;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseViewContract;

import java.util.ArrayList;

public class RemoveWrinkleFragment extends PurchaseBaseEditFragment implements RemoveWrinkleView.Callback, View.OnClickListener, View.OnTouchListener {
    /**
     * Base brush size, set on the view in initViews and used as the base for slider scaling. It is
     * kept as a float so onProgressChanged scales it before the final int cast.
     */
    protected float DEFAULT_PEN_SIZE = com.meitu.library.d.g.a_2.j() / 30.0F;

    private ImageButton btnOri;
    private ImageButton btnUndo;
    private ImageButton btnRedo;
    private ImageView mIvRemoveWrinkle;
    private TextView mTvRemoveWrinkle;
    private RemoveWrinkleView mRemoveWrinkleView;
    /**
     * Created in initData from the shared edit controller, so it must exist before refreshImg or
     * updateButtonStatus read it; onDetach releases it.
     */
    private WrinkleEditTool mTool;

    /**
     * Set while a wrinkle removal runs. It blocks a second removal and every button click until
     * the posted main-thread block in onRemoveWrinkle clears it.
     */
    private boolean mIsProcessing = false;

    /**
     * True while the size slider is showing. onPenSizeClick toggles the mode on it, and
     * onTouchDown leaves size mode when a stroke starts.
     */
    private boolean mIsPenSizeAdjustMode = false;
    private PenSizeAdjustController mPenSizeAdjustController;
    private PenSizeAdjustController.PenSizeAdjustListener mPenSizeAdjustListener = new PenSizeAdjustController.PenSizeAdjustListener() {
        @Override
        public void onPenSizeClick() {
            if (!mIsPenSizeAdjustMode) {
                selectPenSizeAdjustMode();
            } else {
                selectRemoveWrinkleMode();
            }
        }

        @Override
        public void onProgressChanged(int progress, boolean fromUser) {
            // Switches the view to size preview so the new brush is drawn. For example, progress
            // 50 gives (0.5 + 0.3) * 2 = 1.6 times DEFAULT_PEN_SIZE.
            mRemoveWrinkleView.enterPenSizeMode();
            // progress 0..100 scales the pen between 0.6x and 2.6x of the default size
            mRemoveWrinkleView.setPenSize((int) (DEFAULT_PEN_SIZE * (progress / 100.0F + 0.3F) * 2.0F));
            mRemoveWrinkleView.invalidate();
        }
    };

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_wrinkle;
    }

    /**
     * Binds the controls and wires their listeners. The wrinkle view takes mGLSurfaceView's
     * projection matrix, so that surface must already be set up by super.initWidgets.
     */
    private void initViews(View v) {
        ((TextView) v.findViewById(R.id.tv_menu_title)).setText(R.string.edit_main_wrinkle);

        btnOri = (ImageButton) v.findViewById(R.id.btn_ori);
        int radius = com.meitu.library.d.g.a_2.b(mActivity, 10.0F);
        // Grows the compare button's hit area by radius on each side.
        ViewUtil.expandTouchArea(btnOri, radius);
        // Compare uses a touch listener rather than a click listener so the original can show only
        // while the button is held.
        btnOri.setOnTouchListener(this);
        btnUndo = (ImageButton) v.findViewById(R.id.btn_undo);
        btnUndo.setOnClickListener(this);
        btnRedo = (ImageButton) v.findViewById(R.id.btn_redo);
        btnRedo.setOnClickListener(this);

        View layoutRemoveWrinkle = v.findViewById(R.id.rl_remove_wrinkle);
        layoutRemoveWrinkle.setOnClickListener(this);
        mIvRemoveWrinkle = (ImageView) v.findViewById(R.id.iv_remove_wrinkle);
        mTvRemoveWrinkle = (TextView) v.findViewById(R.id.tv_remove_wrinkle);

        mRemoveWrinkleView = (RemoveWrinkleView) v.findViewById(R.id.remove_wrinkle_view);
        mRemoveWrinkleView.setImgProjection(mGLSurfaceView.getProjectionMatrix());
        mRemoveWrinkleView.setPenSize((int)DEFAULT_PEN_SIZE);
        mRemoveWrinkleView.setOnRemoveWrinkleCallback(this);

        mPenSizeAdjustController = new PenSizeAdjustController(mActivity, v, (TextView)v.findViewById(R.id.sb_text_view));
        mPenSizeAdjustController.setListener(mPenSizeAdjustListener);
    }

    /**
     * The order matters: refreshImg and updateButtonStatus read mTool, and selectRemoveWrinkleMode
     * uses the controller and views bound in initViews.
     */
    private void initData() {
        mTool = new WrinkleEditTool(mEditController);
        refreshImg();
        updateButtonStatus();
        selectRemoveWrinkleMode();
    }

    @Override
    protected void initWidgets() {
        super.initWidgets();
        initViews(mRootView);
        initData();
    }

    /**
     * Shows the unedited original while the finger is down and restores the tool's current image
     * on UP or CANCEL. Handling CANCEL means an interrupted press still returns to the edited
     * image.
     */
    private void onTouchOri(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dismissCompareTipPopupWindow();
                mRemoveWrinkleView.setImage(mEditController.getOriginalNativeBitmap().getImage());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mRemoveWrinkleView.setImage(mTool.getCurrentImage());
                break;
            default:
                break;
        }
    }

    /**
     * With nothing to undo, nothing changed, so it leaves the same way cancel does. A save that
     * isSaveIntercepted blocks stops here, and only an allowed save goes on to apply the result.
     */
    @Override
    public void ok() {
        if (!mTool.canUndo()) {
            cancel();
            return;
        }
        if (isSaveIntercepted()) {
            return;
        }
        finalPhoto();
    }

    /**
     * Hides the compare and history buttons during a stroke. The null check covers calls made
     * before initViews has bound them.
     */
    private void dismissCompareBar() {
        if (btnOri == null || btnUndo == null || btnRedo == null) {
            return;
        }
        btnOri.setVisibility(View.INVISIBLE);
        btnUndo.setVisibility(View.INVISIBLE);
        btnRedo.setVisibility(View.INVISIBLE);
        dismissCompareTipPopupWindow();
    }

    @Override
    protected void cancel() {
        super.cancel();
    }

    /**
     * Shows the slider with a brush preview and returns the wrinkle menu item to its unselected
     * icon and default text colours.
     */
    private void selectPenSizeAdjustMode() {
        mIsPenSizeAdjustMode = true;
        mPenSizeAdjustController.show();
        mRemoveWrinkleView.enterPenSizeMode();
        mRemoveWrinkleView.invalidate();

        ColorStateList defaultColorStateList = getResources().getColorStateList(R.color.color_sub_edit_bottom_menu_text);
        mIvRemoveWrinkle.setImageResource(R.drawable.ic_main_wrinkle_normal);
        mTvRemoveWrinkle.setTextColor(defaultColorStateList);
    }

    /**
     * Painting mode hides the slider and marks the wrinkle item as selected with its checked icon
     * and accent text colour.
     */
    private void selectRemoveWrinkleMode() {
        mIsPenSizeAdjustMode = false;
        mPenSizeAdjustController.hide();
        mRemoveWrinkleView.enterRemoveMode();
        mRemoveWrinkleView.invalidate();

        mIvRemoveWrinkle.setImageResource(R.drawable.ic_main_wrinkle_checked);
        mTvRemoveWrinkle.setTextColor(getResources().getColor(R.color.color_ff813c));
    }

    /**
     * Rapid repeat taps are ignored, and so is any click while a removal runs, so undo and redo
     * never change the tool's history under the background task.
     */
    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick() || mIsProcessing) {
            return;
        }

        switch (v.getId()) {
            case R.id.btn_undo:
                undo();
                break;
            case R.id.btn_redo:
                redo();
                break;
            case R.id.rl_remove_wrinkle:
                selectRemoveWrinkleMode();
                break;
            default:
                break;
        }
    }

    /**
     * Returning false leaves the event unconsumed, so the button's own touch handling still runs.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.btn_ori) {
            onTouchOri(event);
        }
        return false;
    }

    /**
     * Releases the tool once the fragment detaches; mTool must not be used after this.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mTool.release();
    }

    /**
     * Runs the removal on the shared executor while a progress dialog shows. The finally block
     * posts the refresh, the button update and the flag reset even if removeWrinkle throws, so
     * mIsProcessing cannot stay set.
     */
    @Override
    public void onRemoveWrinkle(final Bitmap bitmap) {
        if (mIsProcessing) {
            return;
        }
        mIsProcessing = true;
        final Dialog dialog = new ProgressDialog2.Builder(mActivity).build();
        dialog.show();
        ExecutorUtil.getExecutor().execute(() -> {
            try {
                mTool.removeWrinkle(bitmap);
                mRemoveWrinkleView.clearPath();
            } finally {
                mHandler.post(() -> {
                    refreshImg();
                    updateButtonStatus();
                    mIsProcessing = false;
                });
                dialog.dismiss();
            }
        });
    }

    /**
     * Starting a stroke while the slider is open switches back to painting first, then hides the
     * compare bar for the stroke.
     */
    @Override
    public void onTouchDown() {
        if (mIsPenSizeAdjustMode) {
            selectRemoveWrinkleMode();
        }
        dismissCompareBar();
    }

    /**
     * Recomputes the buttons after the stroke, which restores the bar that onTouchDown hid.
     */
    @Override
    public void onTouchUp() {
        updateButtonStatus();
    }

    @Override
    protected void onFragmentAttachAnimEnd() {
        super.onFragmentAttachAnimEnd();
        showHelpTip();
    }

    /**
     * An OutOfMemoryError while fetching the current image is caught: the user gets a toast and a
     * garbage collection is requested.
     */
    private void refreshImg() {
        try {
            mRemoveWrinkleView.setImage(mTool.getCurrentImage());
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            ToastUtil.show(mActivity, R.string.out_of_memory);
            System.gc();
        }
    }

    /**
     * Logs the processed event and runs applyResult on the executor. The parent ok() is posted
     * only after applyResult returns, so it never runs before the result is applied.
     */
    private void finalPhoto() {
        statisticsProcessed();
        ExecutorUtil.execute(new Runnable() {
            @Override
            public void run() {
                mTool.applyResult();
                // 移到主线程更新ui
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        RemoveWrinkleFragment.super.ok();
                    }
                });
            }
        });
    }

    /**
     * Compare shows only when an undo exists. Undo and redo appear together when either is
     * possible, each enabled by its own state. For example, after undoing the only stroke, canUndo
     * is false and canRedo is true, so both buttons show with undo disabled and compare hidden. An
     * available undo also shows the compare tip and the premium hint.
     */
    protected void updateButtonStatus() {
        if (btnOri == null || btnUndo == null || btnRedo == null) {
            return;
        }
        btnOri.setVisibility(mTool.canUndo() ? View.VISIBLE : View.INVISIBLE);

        if (mTool.canUndo() || mTool.canRedo()) {
            btnUndo.setVisibility(View.VISIBLE);
            btnRedo.setVisibility(View.VISIBLE);

            btnUndo.setEnabled(mTool.canUndo());
            btnRedo.setEnabled(mTool.canRedo());
        } else {
            btnUndo.setVisibility(View.INVISIBLE);
            btnRedo.setVisibility(View.INVISIBLE);
        }

        if (mTool.canUndo()) {
            showCompareTipPopupWindow(btnOri);
            showPremiumFeatureHintAnimator();
        } else {
            dismissCompareTipPopupWindow();
        }
    }

    /**
     * Refreshes only when the tool reports that a step was taken, so a tap at the end of the
     * history changes nothing.
     */
    private void redo() {
        if (mTool.redo()) {
            refreshImg();
            updateButtonStatus();
        }
    }

    /**
     * Same pattern as redo: the image and buttons update only when undo succeeds.
     */
    private void undo() {
        if (mTool.undo()) {
            refreshImg();
            updateButtonStatus();
        }
    }

    /**
     * Shows the guide only while the IS_FIRST_WRINKLE preference is true, then stores false so
     * later visits skip it.
     */
    private void showHelpTip() {
        if (AppPreferences.getBoolean(mActivity, "IS_FIRST_WRINKLE")) {
            showNewGuide(mRootView, R.string.edit_main_wrinkle,
                    R.string.help_description_wrinkle,
                    R.drawable.ic_help_remove_wrinkle,
                    R.drawable.beauty_help_remove_wrinkle,
                    Uri.parse(BaseEditFragment.HEAD_STR + R.raw.beauty_help_wrinkle));
            AppPreferences.putBoolean(mActivity, "IS_FIRST_WRINKLE", false);
        }
    }

    /**
     * Built on the first call and cached in mPurchaseInfo, so later calls return the same object.
     * The button text depends on a remote-config A/B value: "A" picks one string, and any other
     * value, including the "Default" fallback, picks the other.
     */
    @Override
    protected PurchaseInfo createPurchaseInfo() {
        if (mPurchaseInfo == null) {
            PurchaseInfo info = new PurchaseInfo();
            info.purchaseType = PurchaseInfo.PurchaseType.FIRM;
            info.subtitle = getString(R.string.edit_main_wrinkle);
            info.description = getString(R.string.feature_guide_content_firm);

            String watchVideoUnlockAbtestValue =
                    AppPreferences.getInstance().getString("firebase_remote_config_abtest_watermark", "Default");
            if (watchVideoUnlockAbtestValue.equals("A")) {
                info.buttonText = getString(R.string.watch_video_unlock_share_7);
            } else {
                info.buttonText = getString(R.string.watch_video_unlock_share_1);
            }

            ArrayList<PurchaseBannerData> banners = new ArrayList<>();
            PurchaseBannerData data = new PurchaseBannerData(1, R.raw.beauty_help_wrinkle, R.drawable.beauty_help_remove_wrinkle, "");
            banners.add(data);
            info.banners = banners;
            info.priority = 4097;
            info.title = "firm";
            mPurchaseInfo = info;
        }
        return mPurchaseInfo;
    }

    /**
     * Always logs the save, and also logs use when any history exists, meaning at least one stroke
     * was made.
     */
    @Override
    protected void statisticsOk() {
        super.statisticsOk();
        AnalyticsHelper.logEvent("retouch_firm_save");
        if (mTool.canRedo() || mTool.canUndo()) {
            AnalyticsHelper.logEvent("retouch_firm_use");
        }
    }

    /**
     * Logs the discard, plus use when at least one stroke was made.
     */
    @Override
    protected void statisticsCancel() {
        AnalyticsHelper.logEvent("retouch_firm_discard");
        if (mTool.canRedo() || mTool.canUndo()) {
            AnalyticsHelper.logEvent("retouch_firm_use");
        }
    }

    /**
     * Prefers the shared unlock presenter for "firm" and falls back to the reward-video presenter
     * when that lookup returns null.
     */
    @Override
    protected PurchaseViewContract.Presenter getUnlockPresenterImpl() {
        PurchaseViewContract.Presenter presenter =
                getSharedUnlockPresenterImpl("firm");
        if (presenter == null) {
            presenter = getRewardVideoUnlockPresenterImpl();
        }
        return presenter;
    }

    /**
     * A bought feature is never locked. Otherwise, while free uses remain, each call spends one
     * and reports unlocked, so calling this method consumes a use. Once none are left, the parent
     * decides.
     */
    @Override
    protected boolean isLock() {
        if (PurchaseManager.INSTANCE.isFeatureUnlocked("firm")) {
            return false;
        }
        if (PurchaseRules.hasFreeUsesLeft("firm")) {
            PurchaseRules.consumeFreeCount("firm");
            return false;
        }
        return super.isLock();
    }
}
