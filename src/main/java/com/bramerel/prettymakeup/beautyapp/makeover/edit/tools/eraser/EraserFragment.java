/*
 * Runs the eraser editing screen: the user paints a mask on RemoveWrinkleView, and each finished
 * stroke goes to an EraserOperation on a background thread, which changes the image and keeps undo
 * and redo history. After each change the view gets the current image again, and the undo, redo
 * and compare buttons are refreshed from that history. OK applies the result off the main thread
 * and then finishes through the parent's ok, or cancels when nothing was erased. The tool is gated
 * by a purchase, a free trial or an unlock presenter, and purchase events go out on the EventBus.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.eraser;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bramerel.prettymakeup.beautyapp.makeover.analytics.tracking.event.core.AnalyticsHelper;

import com.makeup.library.common.util.ExecutorUtil;
import com.makeup.library.common.util.ToastUtil;
import com.makeup.library.common.util.ViewUtils;
import com.makeup.library.common.util.ClickUtils;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.widget.ProgressDialog2;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences;
import com.bramerel.prettymakeup.beautyapp.makeover.common.ui.dialogs.PurchaseBannerData;
import com.bramerel.prettymakeup.beautyapp.makeover.common.util.ViewUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base.BaseEditFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base.PurchaseBaseEditFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.RemoveWrinkleView;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseInfo;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseManager;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseRules;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseViewContract;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class EraserFragment extends PurchaseBaseEditFragment implements RemoveWrinkleView.Callback, View.OnClickListener, SeekBar.OnSeekBarChangeListener, View.OnTouchListener {


    /**
     * Base pen size; the seek bar scales it by (progress / 100 + 0.3) * 2.
     */
    protected float DEFAULT_PEN_SIZE = com.meitu.library.d.g.a_2.j() / 30f;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_eraser;
    }

    /**
     * Holds the edited image and its history; created in initData, read by nearly every handler,
     * and released in onDetach.
     */
    private EraserOperation mTool;
    private boolean mIsProcessing = false;
    private RemoveWrinkleView mRemoveWrinkleView;
    @BindView(R.id.sb_scale)
    SeekBar sbScale;
    @BindView(R.id.rl_item_edit_menu)
     RelativeLayout rlItemEditMenu;
    @BindView(R.id.btn_cancel)
     RelativeLayout btnCancel;
    @BindView(R.id.tv_title)
     TextView tvTitle;
    @BindView(R.id.iv_help)
     ImageView ivHelp;
    @BindView(R.id.btn_help)
     RelativeLayout btnHelp;
    @BindView(R.id.btn_ok)
     RelativeLayout btnOk;
    @BindView(R.id.rl_bottom_bar)
     LinearLayout rlBottomBar;
    @BindView(R.id.remove_wrinkle_view)
     RemoveWrinkleView removeWrinkleView;
    @BindView(R.id.btn_undo)
     ImageButton btnUndo;
    @BindView(R.id.btn_redo)
     ImageButton btnRedo;
    @BindView(R.id.btn_ori)
     ImageButton btnOri;
    @BindView(R.id.sb_text_view)
     TextView sbTextView;
    /**
     * True while the seek bar shows the zero-progress thumb, so the thumb is swapped only when
     * progress reaches 0 or leaves it.
     */
    private boolean isEmptyProgress;

    /**
     * sbScale is assigned only by the ButterKnife binding, so this needs the bind in onCreateView
     * to have run already; the three history buttons are looked up again here from the given view.
     */
    private void initViews(View view) {
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.edit_main_eraser);

        btnOri = view.findViewById(R.id.btn_ori);
        int leftMargin = com.meitu.library.d.g.a_2.b(mActivity, 10.0f);
        ViewUtil.setLeftMargin(btnOri, leftMargin);
        btnOri.setOnTouchListener(this);
        btnUndo = view.findViewById(R.id.btn_undo);
        btnUndo.setOnClickListener(this);
        btnRedo = view.findViewById(R.id.btn_redo);
        btnRedo.setOnClickListener(this);
        mRemoveWrinkleView = view.findViewById(R.id.remove_wrinkle_view);
        mRemoveWrinkleView.setImgProjection(mGLSurfaceView.getProjectionMatrix());
        mRemoveWrinkleView.setPenSize((int) (DEFAULT_PEN_SIZE * 1.8f));
        mRemoveWrinkleView.setOnRemoveWrinkleCallback(this);
        // The listener is attached only after this, so setting 60 does not fire onProgressChanged;
        // the pen size set above already matches it: (0.6 + 0.3) * 2 = 1.8.
        sbScale.setProgress(60);
        sbScale.setOnSeekBarChangeListener(this);
        // show the help guide only the first time the eraser is opened
        if (AppPreferences.getBoolean(mActivity, "IS_FIRST_ERASER")) {
            showNewGuide(view, R.string.edit_main_eraser, R.string.help_description_eraser, R.drawable.badge_features_s, R.drawable.beauty_help_eraser,
                    Uri.parse(BaseEditFragment.HEAD_STR + R.raw.beauty_help_eraser));
            AppPreferences.putBoolean(mActivity, "IS_FIRST_ERASER", false);
        }
    }

    /**
     * Set in onCreateView and used in onDestroyView to null the bound views.
     */
    Unbinder unbinder;

    private void initData() {
        // The tool must exist before refreshImg and updateButtonStatus, since both read it.
        mTool = new EraserOperation(mEditController);
        refreshImg();
        updateButtonStatus();
        // Four delayed posts alternate showing the pen circle and selecting remove mode, at 500,
        // 800, 1000 and 1500 ms after setup.
        mHandler.postDelayed(this::showCircle, 500);
        mHandler.postDelayed(this::selectRemoveWrinkleMode, 800);
        mHandler.postDelayed(this::showCircle, 1000);
        mHandler.postDelayed(this::selectRemoveWrinkleMode, 1500);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected void initWidgets() {
        super.initWidgets();
        initViews(this.mRootView);
        initData();
    }

    protected void updateButtonStatus() {
        // Returns early once the views are null, as they are after unbind. Example: after one
        // erase, canUndo is true and canRedo false, so all three buttons show and redo is
        // disabled; after undoing it, compare hides while undo and redo stay visible with undo
        // disabled.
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
        // The compare tip follows the compare button: it shows when there is something to undo and
        // is dismissed otherwise.
        if (mTool.canUndo()) {
            showCompareTipPopupWindow(btnOri);
        } else {
            dismissCompareTipPopupWindow();
        }
    }

    private void dismissCompareBar() {
        if (btnOri == null || btnUndo == null || btnRedo == null) {
            return;
        }

        // Hides the buttons and tip whatever the history holds; onTouchUp brings them back through
        // updateButtonStatus.
        btnOri.setVisibility(View.INVISIBLE);
        btnUndo.setVisibility(View.INVISIBLE);
        btnRedo.setVisibility(View.INVISIBLE);
        dismissCompareTipPopupWindow();
    }


    private void refreshImg() {
        // An OutOfMemoryError while setting the image is caught, reported with a toast and
        // followed by a request for garbage collection.
        try {
            mRemoveWrinkleView.setImage(mTool.getCurrentImage());
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            ToastUtil.showToast(mActivity, R.string.out_of_memory);
            System.gc();
        }
    }

    private void selectRemoveWrinkleMode() {
        mRemoveWrinkleView.selectRemoveMode();
        mRemoveWrinkleView.invalidate();
    }

    private void showCircle() {
        mRemoveWrinkleView.showPenCircle();
        mRemoveWrinkleView.invalidate();
    }


    private void undo() {
        // The view and buttons refresh only when the tool reports that a step was undone; redo
        // below follows the same rule.
        if (mTool.undo()) {
            refreshImg();
            updateButtonStatus();
        }
    }


    private void redo() {
        if (mTool.redo()) {
            refreshImg();
            updateButtonStatus();
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // The tool is released when the fragment detaches, after the parent's handling.
        mTool.release();
    }

    @Override
    protected void cancel() {
        super.cancel();
    }


    @Override
    public void ok() {
        // With nothing to undo there is no change to keep, so OK acts as cancel; a save the parent
        // intercepts stops here without applying anything.
        if (!mTool.canUndo()) {
            cancel();
            return;
        }
        if (isSaveIntercepted()) {
            return;
        }
        finalPhoto();
    }

    private void finalPhoto() {
        statisticsProcessed();
        // applyResult runs on the shared executor, and the parent's ok is posted to the main
        // thread only after it returns, so the parent finishes with the result already applied.
        ExecutorUtil.execute(new Runnable() {
            @Override
            public void run() {
                mTool.applyResult();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Calls the parent's ok directly rather than this class's override, so the
                        // undo and interception checks are not run again.
                        EraserFragment.super.ok();
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped when they follow a previous click too quickly or arrive while an
        // erase runs, so the history cannot change under a running erase.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (mIsProcessing) {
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
        }
    }

    @Override
    public void onRemoveWrinkle(final Bitmap maskBit) {
        // mIsProcessing blocks a new erase while one is running. It is set here and cleared on the
        // UI thread once the result shows, even if the erase fails.
        if (mIsProcessing) {
            return;
        }
        mIsProcessing = true;
        final Dialog dialog = (new ProgressDialog2.Builder(mActivity)).build();
        dialog.show();
        // The mask is applied and cleared on the executor thread, while the image refresh and
        // button update are posted to mHandler.
        ExecutorUtil.getExecutor().execute(() -> {
            try {
                mTool.eliminatePen(maskBit);
                mRemoveWrinkleView.clearMask();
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


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        mRemoveWrinkleView.showPenCircle();
        // The multiplier runs from (0 + 0.3) * 2 = 0.6 at progress 0 to (1 + 0.3) * 2 = 2.6 at
        // 100, and the int cast truncates the pen size; the label shows the raw progress.
        float scale = progress / 100.0f;
        mRemoveWrinkleView.setPenSize((int) (DEFAULT_PEN_SIZE * ((scale + 0.3f) * 2)));
        mRemoveWrinkleView.invalidate();
        if (progress == 0 && !isEmptyProgress) {
            isEmptyProgress = true;
            seekBar.setThumb(mActivity.getResources().getDrawable(R.drawable.sb_zero_thumb));
        } else if (isEmptyProgress) {
            isEmptyProgress = false;
            seekBar.setThumb(mActivity.getResources().getDrawable(R.drawable.sb_thumb));
        }
        ViewUtils.setVisible(true, sbTextView);
        sbTextView.setText(String.valueOf(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        ViewUtils.setVisible(true, sbTextView);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The progress label hides 500 ms after the drag ends.
        mHandler.postDelayed(() -> ViewUtils.setVisible(false, sbTextView), 500);
    }


    private void onTouchOri(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dismissCompareTipPopupWindow();
                // Holding the button shows the original image; ACTION_UP or ACTION_CANCEL restores
                // the current result.
                mRemoveWrinkleView.setImage(mEditController.getOriginal().getImage());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mRemoveWrinkleView.setImage(mTool.getCurrentImage());
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        switch (v.getId()) {
            case R.id.btn_ori:
                onTouchOri(e);
                break;
        }
        // Returning false leaves the touch unconsumed, so the button's own handling still runs.
        return false;
    }

    @Override
    public void onTouchDown() {
        // Hides the history bar while the user paints; onTouchUp shows it again as far as the
        // history allows and plays the premium hint.
        dismissCompareBar();
    }

    @Override
    public void onTouchUp() {
        updateButtonStatus();
        showPremiumFeatureHintAnimator();
    }


    @Override
    protected boolean isLock() {
        // Not locked once the eraser product is bought. Otherwise an available free trial is
        // consumed on this very call and an event is posted, so each call that finds a trial uses
        // one up; only with neither does the parent decide.
        if (PurchaseManager.INSTANCE.isPurchased("com.bramerel.prettymakeup.beautyapp.makeover.unlock_eraser")) {
            return false;
        }
        if (PurchaseRules.hasFreeTrial("com.bramerel.prettymakeup.beautyapp.makeover.unlock_eraser")) {
            PurchaseRules.consumeFreeTrial("com.bramerel.prettymakeup.beautyapp.makeover.unlock_eraser");
            EventBus.getDefault().post(new PurchaseEvent(PurchaseInfo.PurchaseType.ERASER, 9));
            return false;
        }
        return super.isLock();
    }

    @Override
    protected PurchaseViewContract.Presenter getUnlockPresenterImpl() {
        // Prefers the shared presenter for the eraser product and falls back to the reward video
        // presenter when none is returned.
        PurchaseViewContract.Presenter mPresenter = getSharedUnlockPresenterImpl("com.bramerel.prettymakeup.beautyapp.makeover.unlock_eraser");
        if (mPresenter == null) {
            mPresenter = getRewardVideoUnlockPresenterImpl();
        }
        return mPresenter;
    }

    @Override
    public void unlockFunction(boolean isSuccess) {
        // After the parent handles the result, posts an ERASER purchase event with code 7 on
        // success and 8 on failure.
        super.unlockFunction(isSuccess);
        if (isSuccess) {
            EventBus.getDefault().post(new PurchaseEvent(PurchaseInfo.PurchaseType.ERASER, 7));
        } else {
            EventBus.getDefault().post(new PurchaseEvent(PurchaseInfo.PurchaseType.ERASER, 8));
        }
    }

    @Override
    protected PurchaseInfo createPurchaseInfo() {
        // Built once and cached in mPurchaseInfo, so later calls return the same object even if
        // the preference below changes.
        if (mPurchaseInfo == null) {
            mPurchaseInfo = new PurchaseInfo();
            mPurchaseInfo.purchaseType = PurchaseInfo.PurchaseType.ERASER;
            mPurchaseInfo.title = getString(R.string.edit_main_eraser);
            mPurchaseInfo.description = getString(R.string.purchase_eraser_dialog_des);
            // Only the exact stored value "A" picks the share_7 tip; a missing value falls back to
            // "Default" and, like any other value, picks share_1.
            if (AppPreferences.getInstance().getString("firebase_remote_config_abtest_watermark", "Default").equals("A")) {
                mPurchaseInfo.unlockTip = getString(R.string.watch_video_unlock_share_7);
            } else {
                mPurchaseInfo.unlockTip = getString(R.string.watch_video_unlock_share_1);
            }
            ArrayList<PurchaseBannerData> banners = new ArrayList<>();
            banners.add(new PurchaseBannerData(1, R.raw.beauty_help_eraser, R.drawable.beauty_help_eraser, ""));
            mPurchaseInfo.banners = banners;
            mPurchaseInfo.placementId = 4097;
            mPurchaseInfo.productId = "com.bramerel.prettymakeup.beautyapp.makeover.unlock_eraser";
        }
        return mPurchaseInfo;
    }

    @Override
    protected void statisticsOk() {
        super.statisticsOk();
        AnalyticsHelper.logEvent("tools_eraser_save");
    }

    @Override
    protected void statisticsCancel() {
        // Logs only the discard event and, unlike statisticsOk, does not call the parent's method.
        AnalyticsHelper.logEvent("tools_eraser_discard");
    }
}
