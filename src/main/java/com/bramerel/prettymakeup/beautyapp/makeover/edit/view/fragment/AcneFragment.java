/*
 * Runs the blemish-removal step of the editor on top of the shared GL surface. AcneView shows the
 * working image and reports each touched area as a mask through onQuDou. AcneTool, built on the
 * EditController, removes blemishes one mask at a time on a single background thread, runs
 * automatic removal when a face is found, and keeps the undo and redo history. Work leaves the
 * main thread through ExecutorUtil and returns through mHandler, and mIsProcessing blocks new
 * clicks and masks while a pass runs. ok applies the result only when there is something to undo;
 * otherwise it cancels.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.makeup.library.common.util.ClickUtils;
import com.makeup.library.common.util.ExecutorUtil;
import com.makeup.library.common.util.ToastUtil;
import com.meitu.library.util.display.DimensionUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.widget.ProgressDialog2;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences;
import com.bramerel.prettymakeup.beautyapp.makeover.common.util.ViewUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base.BaseEditFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.AcneView;
import com.bramerel.prettymakeup.beautyapp.makeover.editing.presenter.controller.AcneTool;
import com.bramerel.prettymakeup.beautyapp.makeover.listener.AcneOnTouchListener;

import com.bramerel.prettymakeup.beautyapp.makeover.analytics.tracking.event.core.AnalyticsHelper;

public class AcneFragment extends BaseEditFragment implements View.OnClickListener, View.OnTouchListener, AcneView.OnAcneListener {

    /**
     * Displays the current working image, passes touched areas to onQuDou, and reports state
     * changes and animation ends through mEventTriggerListener.
     */
    private AcneView mAcneView;
    private ImageButton btnOri;
    private ImageButton btnUndo;
    private ImageButton btnRedo;

    //Tool
    private AcneTool mTool;
    /**
     * True while a manual or automatic removal pass runs; onClick and onQuDou return early while
     * it is set.
     */
    private boolean mIsProcessing = false;


    /**
     * Shown while a manual removal is running and hidden again when it finishes; see
     * enableScreenClick.
     */
    private View mViewCatchClick;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_acne;
    }

    @Override
    protected void initWidgets() {
        super.initWidgets();

        // initViews must run first, because initData's dismissCompareBar uses the buttons that
        // initViews assigns.
        initViews(mRootView);
        initData();
    }

    /**
     * 初始化布局
     */
    private void initViews(View view) {
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.edit_main_acne);
        mViewCatchClick = view.findViewById(R.id.view_catch_click);
        mAcneView = view.findViewById(R.id.acne_show_view);
        mAcneView.setImgProjection(mGLSurfaceView.getProjectionMatrix());
        mAcneView.setOnAcneListener(this);
        mAcneView.setAnimEndListener(mEventTriggerListener);
        btnOri = (ImageButton) view.findViewById(R.id.btn_ori);
        // Adds a 10 dp margin around the compare button's touch area; for example, at a display
        // density of 3 this is 30 px on each side.
        int clickArea = DimensionUtil.dip2px(mActivity, 10.0F);
        ViewUtil.expandTouchArea(btnOri, clickArea);
        btnOri.setOnTouchListener(this);
        btnUndo = (ImageButton) view.findViewById(R.id.btn_undo);
        btnUndo.setOnClickListener(this);
        btnRedo = (ImageButton) view.findViewById(R.id.btn_redo);
        btnRedo.setOnClickListener(this);
        view.findViewById(R.id.rl_auto_acne).setOnClickListener(this);
        // When the stored flag is true, shows the guide once and then writes false, so later
        // openings skip it.
        boolean isFirstAcne = AppPreferences.getBoolean(mActivity, "IS_FIRST_ACNE");
        if (isFirstAcne) {
            final int icon = R.drawable.ic_help_acne;
            final int title = R.string.edit_main_acne;
            final int description = R.string.help_description_acne;
            final int image = R.drawable.beauty_help_acne;
            String sampleUri = HEAD_STR + "2131623939";

            showNewGuide(view, title, description, icon, image, Uri.parse(sampleUri));
            AppPreferences.putBoolean(mActivity, "IS_FIRST_ACNE", false);
        }

    }


    /**
     * 加工图片数据初始化
     */
    private void initData() {


        // With no processed image the step cancels straight away, and mTool stays null; onDetach
        // checks for this.
        if (mEditController.getProcessImage() == null) {
            cancel();
            return;
        }
        // The tool must exist before refreshImg, which reads its current image.
        mTool = new AcneTool(mEditController);
        refreshImg();
        // Nothing has been applied yet, so the compare, undo and redo buttons start hidden;
        // updateButtonStatus shows them later.
        dismissCompareBar();

    }


    protected void dismissCompareBar() {
        btnOri.setVisibility(View.GONE);
        btnUndo.setVisibility(View.GONE);
        btnRedo.setVisibility(View.GONE);
    }

    @Override
    public void ok() {
        // No undo step means the image is unchanged, so the step cancels instead of applying the
        // result and logging a save.
        if (!mTool.canUndo()) {
            cancel();
            return;
        }

        statisticsProcessed();
        // Applying runs on a background executor; the base ok is posted back through mHandler, so
        // it runs on the main thread after apply returns.
        ExecutorUtil.execute(new Runnable() {
            @Override
            public void run() {
                mAcneView.reset();
                mTool.apply();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        AcneFragment.super.ok();
                    }
                });
            }
        });
    }


    @Override
    protected void cancel() {
        mAcneView.reset();
        super.cancel();
    }


    @Override
    public void onClick(View v) {
        // Ignores rapid repeat taps and any tap made while a removal pass is running.
        if (ClickUtils.isFastDoubleClick() || mIsProcessing) {
            return;
        }

        switch (v.getId()) {
            case R.id.btn_undo:
                undo();
                break;
            case R.id.btn_redo:
                redo();
                break;
            case R.id.rl_auto_acne:
                autoAcne();
                break;

        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.btn_ori:
                onTouchOri(event);
                break;
        }
        // Returns false so the touch is not consumed and other handlers on the button still
        // receive it.
        return false;
    }

    /**
     * 撤销
     */
    private void undo() {
        // Redraws and updates the buttons only when the tool reports that an undo step was taken.
        if (mTool.undo()) {
            refreshImg();
            //按钮状态更新
            updateButtonStatus();
        }
    }

    /**
     * 重做
     */
    private void redo() {
        if (mTool.redo()) {
            refreshImg();
            //按钮状态更新
            updateButtonStatus();
        }
    }

    /**
     * 刷新图片
     */
    private void refreshImg() {
        // If the image cannot be set for lack of memory, the view keeps its previous image and the
        // user sees a toast.
        try {
            mAcneView.setImage(mTool.getCurrentImage());
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            ToastUtil.show(mActivity, R.string.out_of_memory);
            System.gc();
        }
    }

    /**
     * 自动去痘
     */
    private void autoAcne() {

        // Returns before the dialog appears when detection has already run and found no face. If
        // detection has not run yet, the face check happens in the background pass instead.
        if (mTool.isDetectDone() && !mTool.hasFace()) {
            ToastUtil.show(mActivity, R.string.no_face_tips);
            return;
        }

        mIsProcessing = true;

        final ProgressDialog2 progressDialog =
                new ProgressDialog2.Builder(mActivity).build();
        final Dialog dialog = progressDialog;
        dialog.show();

        ExecutorUtil.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Captured as final so the runnable posted to the main thread can choose between
                // refreshing and showing the no-face toast.
                final boolean processed = mTool.hasFace();
                if (processed) {
                    mTool.autoAcne();
                }

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (processed) {
                            refreshImg();
                            updateButtonStatus();
                        } else {
                            ToastUtil.show(mActivity, R.string.no_face_tips);
                        }
                    }
                });

                mIsProcessing = false;
                dialog.dismiss();
            }
        });
    }


    /**
     * Hold-to-compare: pressing shows the controller's original image, and releasing or cancelling
     * restores the tool's current image.
     */
    private void onTouchOri(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dismissCompareTipPopupWindow();
                mAcneView.setImage(mEditController.getOriginal().getImage());
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mAcneView.setImage(mTool.getCurrentImage());
                break;
        }
    }

    /**
     * Each mask goes to a single-thread executor, so removals run in the order the user made them.
     * Screen clicks stay blocked until the main-thread post clears mIsProcessing.
     */
    @Override
    public void onQuDou(final Bitmap mask, float offsetX, float offsetY) {
        if (mIsProcessing) {
            return;
        }

        mIsProcessing = true;
        enableScreenClick(false);
        ExecutorUtil.getSingleExecutor().execute(() -> {
            mTool.removeAcne(mask);
            mHandler.post(() -> {
                mAcneView.refreshView();
                mIsProcessing = false;
                enableScreenClick(true);
            });
            mAcneView.onProcessEnd();
        });

    }

    private void enableScreenClick(boolean enable) {
        if (enable)
            mViewCatchClick.setVisibility(View.GONE);
        else
            mViewCatchClick.setVisibility(View.VISIBLE);
    }

    /**
     * Example: after one removal, canUndo is true and canRedo is false, so compare, undo and redo
     * all show with redo disabled. After undoing it, compare hides, the tip closes, and undo and
     * redo stay visible with undo disabled.
     */
    protected void updateButtonStatus() {
        btnOri.setVisibility(mTool.canUndo() ? View.VISIBLE : View.GONE);
        if (mTool.canUndo() || mTool.canRedo()) {
            btnUndo.setVisibility(View.VISIBLE);
            btnRedo.setVisibility(View.VISIBLE);

            btnUndo.setEnabled(mTool.canUndo());
            btnRedo.setEnabled(mTool.canRedo());
        } else {
            btnUndo.setVisibility(View.GONE);
            btnRedo.setVisibility(View.GONE);
        }


        if (mTool.canUndo()) {
            showCompareTipPopupWindow(btnOri);
        } else {
            dismissCompareTipPopupWindow();
        }
    }

    /**
     * The null check covers the case where initData cancelled before creating the tool.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (mTool != null) {
            mTool.release();
        }
    }

    /**
     * 事件触发监听
     */
    private AcneOnTouchListener.EventTriggerListener mEventTriggerListener = new AcneOnTouchListener.EventTriggerListener() {
        @Override
        public void onStateChanged() {
            updateButtonStatus();
        }

        @Override
        public void onAnimEnd() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    refreshImg();
                    updateButtonStatus();
                }
            });
        }

        @Override
        public void onTouchDown() {
            dismissCompareBar();
            dismissCompareTipPopupWindow();
        }
    };

    /**
     * The discard event is always logged; the use event is added when any undo or redo step
     * exists.
     */
    @Override
    protected void statisticsCancel() {
        AnalyticsHelper.logEvent("retouch_acne_discard");
        if (mTool.canUndo() || mTool.canRedo()) {
            AnalyticsHelper.logEvent("retouch_acne_use");
        }
    }

    /**
     * Logs the base statistics first, then the save event, adding the use event under the same
     * rule as statisticsCancel.
     */
    @Override
    protected void statisticsOk() {
        super.statisticsOk();
        AnalyticsHelper.logEvent("retouch_acne_save");
        if (mTool.canUndo() || mTool.canRedo()) {
            AnalyticsHelper.logEvent("retouch_acne_use");
        }
    }


}
