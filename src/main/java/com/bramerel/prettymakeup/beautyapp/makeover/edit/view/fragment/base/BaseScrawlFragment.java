/*
 * Base for OpenGL smear-editing fragments that drive a subclass-supplied ScrawlGLTool. Pen size
 * comes from a 0–100 progress mapped onto a min–max range. The eraser button shows the smeared
 * area while held and fades it out on release through a background animation task. mCurrentMode
 * and mLastMode track the active tool, so pen-size adjustment can be toggled and left again.
 * Saving runs off the main thread, optionally hands the result to mEditController, then posts the
 * parent ok() back through mHandler.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeup.library.common.util.ExecutorUtil;
import com.makeup.library.common.util.LogUtil;
import com.meitu.core.types.NativeBitmap;
import com.meitu.library.util.display.DimensionUtil;
import com.meitu.library.opengl.config.GLConfig;
import com.meitu.library.opengl.listener.SurfaceViewTouchListenerAdapter;
import com.meitu.library.opengl.tool.ScrawlGLTool;
import com.meitu.library.opengl.tune.BaseTuneGroup;
import com.meitu.library.opengl.util.FrameUtil;
import com.meitu.library.opengl.widget.UpShowView;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.util.AsyncRunner;
import com.bramerel.prettymakeup.beautyapp.makeover.retouch.tool.controller.PenSizeAdjustController;

/**
 * Fragment基类，涂抹相关的效果
 */
public abstract class BaseScrawlFragment<T extends ScrawlGLTool> extends
        BaseOpenGlFragment {
    //画笔的默认固定大小
    protected float mDefaultPenSize = DimensionUtil.getScreenWidth() / 15f;
    /**
     * With a 1080 px wide screen, min is 43.2 px, max is 187.2 px and the default above is 72 px.
     */
    protected float mMinPenSize = DimensionUtil.getScreenWidth() * 3f / 75;
    protected float mMaxPenSize = DimensionUtil.getScreenWidth() * 13f / 75;
    /**
     * Must be assigned by the subclass before initGLTool() and most handlers run; several methods
     * dereference it without a null check.
     */
    protected T mScrawlGLTool;
    /**
     * Starts at SCRAWL_SEVERE, and mLastMode starts equal to it, so selectLastMode() does nothing
     * until the eraser has been chosen.
     */
    protected Mode mCurrentMode = Mode.SCRAWL_SEVERE;
    protected Mode mLastMode = mCurrentMode;
    protected ImageView mIvEraser;
    protected TextView mTvEraser;
    protected UpShowView mUpShowView;
    /**
     * Listener for touches on the GL surface itself, as opposed to the eraser button, which
     * arrives through onTouch().
     */
    protected SurfaceViewTouchListenerAdapter mSurfaceViewTouchListenerAdapter = new
            SurfaceViewTouchListenerAdapter() {
                @Override
                public void onTouchDown() {
                    refreshUIWhenTouchDown();
                }

                @Override
                public void onTouchUp() {
                    // While the eraser button is held, the surface touch-up is ignored; the
                    // button's own ACTION_UP refreshes the buttons instead.
                    if (!isBtnTouchDown) {
                        refreshUIWhenTouchUp();
                    }
                }

                @Override
                public void onScrawlStart() {
                    // Null until the eraser button is first touched, since
                    // onTouchShowScrawlAreaAnim creates it lazily.
                    if (mScrawlAreaDismissAnim != null) {
                        mScrawlAreaDismissAnim.cancelAnimation();
                    }
                    // Tells the tool whether the stroke began while the eraser button was held,
                    // before the subclass hook runs.
                    mScrawlGLTool.setButtonTouchDown(isBtnTouchDown);
                    BaseScrawlFragment.this.onScrawlStart();
                }

                @Override
                public void onScrawlUp() {
                    BaseScrawlFragment.this.onScrawlUp();
                }

                @Override
                public void onRefreshPenPreview() {
                    mScrawlGLTool.refreshPenPreview();
                }

            };
    protected PenSizeAdjustController mPenSizeAdjustController;
    protected GLConfig mGLConfig;
    /**
     * Size per progress step; field initialisers run in order, so min and max are already set.
     * With min 43.2 and max 187.2 this is 1.44, so progress 50 gives 43.2 + 72 = 115.2 px. Change
     * the range only through setDefaultPenRange, or this value goes stale.
     */
    private float mUnit = (mMaxPenSize - mMinPenSize) / 100f;
    private boolean isBtnTouchDown = false;
    /**
     * Posted 200 ms after the eraser button goes down, so a long press behaves like a surface
     * touch-down: compare UI hidden and pen-size mode left.
     */
    private Runnable LongTouchWidgetDismissRunnable = new Runnable() {
        @Override
        public void run() {
            refreshUIWhenTouchDown();
        }
    };
    /**
     * Receives the pen-size controller's slider and button events once addPenSizeAdjustFunction()
     * registers it.
     */
    private PenSizeAdjustController.PenSizeAdjustListener mPenSizeAdjustListener =
            new PenSizeAdjustController.PenSizeAdjustListener() {

                @Override
                public void onPenSizeChanged(int progress, boolean fromUser) {
                    if (mScrawlGLTool != null) {
                        // Same mapping as setPenSize(): min + progress × unit.
                        mScrawlGLTool.setPenSize(mMinPenSize + progress * mUnit);
                        mScrawlGLTool.refreshPenPreview();
                    }
                }

                @Override
                public void onPenSizeButtonClick() {
                    // The button toggles pen-size mode on and back to the previous mode.
                    if (mCurrentMode != Mode.PEN_SIZE_ADJUST) {
                        selectPenSizeAdjustMode();
                    } else {
                        selectLastMode();
                    }
                }
            };
    private ScrawlAreaAnimTask mScrawlAreaDismissAnim;


    /**
     * Called from initWidgets(); init() must follow construction before the config is used.
     */
    private void initGLConfig() {
        mGLConfig = new GLConfig();
        mGLConfig.init();
    }

    /**
     * 集中更新状态
     */
    protected void refreshUIWhenTouchDown() {
        dismissCompareBar();
        dismissCompareTipPopupWindow();
        // Any touch on the surface leaves pen-size mode.
        if (mCurrentMode == Mode.PEN_SIZE_ADJUST) {
            selectLastMode();
        }
    }

    protected void refreshUIWhenTouchUp() {
        updateButtonStatus();
    }

    protected void onScrawlStart() {
    }

    protected void onScrawlUp() {

    }

    /**
     * Restores only the eraser; for any other previous mode, neither mCurrentMode nor the
     * on-screen state is changed here.
     */
    protected void selectLastMode() {
        if (mLastMode == Mode.ERASER) {
            eraserBtnSelected();
        }
    }

    protected void selectPenSizeAdjustMode() {
        // clearIconStatus() reads mCurrentMode to know which highlight to undo, so it must run
        // before the mode is overwritten.
        clearIconStatus();
        mLastMode = mCurrentMode;
        mCurrentMode = Mode.PEN_SIZE_ADJUST;
        // Requires addPenSizeAdjustFunction() to have run first, or the controller is null.
        mPenSizeAdjustController.show();
        if (mScrawlGLTool != null) {
            mScrawlGLTool.refreshPenPreview();
        }
    }

    protected void clearIconStatus() {
        ColorStateList colorStateList = getResources()
                .getColorStateList(R.color.color_sub_edit_bottom_menu_text);
        // Only the pen-size and eraser modes have visible state to reset; other modes fall through
        // unchanged.
        if (mCurrentMode == Mode.PEN_SIZE_ADJUST) {
            mPenSizeAdjustController.hide();
            mScrawlGLTool.hidePenPreview();
        } else if (mCurrentMode == Mode.ERASER) {
            mIvEraser.setImageResource(R.drawable.selector_ic_eraser);
            mTvEraser.setTextColor(colorStateList);
        }
    }

    protected void eraserBtnSelected() {
        // Same ordering as in selectPenSizeAdjustMode: clear the old highlight before recording
        // the new mode.
        clearIconStatus();
        mCurrentMode = Mode.ERASER;
        mScrawlGLTool.switchToEraser();
        mIvEraser.setImageResource(R.drawable.ic_eraser_pressed);
        mTvEraser.setTextColor(getResources().getColor(R.color.color_ff813c));
    }

    protected void addPenSizeAdjustFunction(View parent, TextView title) {
        // Must be called by subclasses that offer pen-size adjustment before the pen-size button
        // or mode is used.
        mPenSizeAdjustController = new PenSizeAdjustController(mActivity, parent, title);
        mPenSizeAdjustController.setPenSizeAdjustListener(mPenSizeAdjustListener);
    }

    /**
     * 设置画笔大小
     *
     * @param progress
     */
    protected void setPenSize(int progress) {
        // The size is stored only when the tool exists; progress 100 yields exactly mMaxPenSize.
        if (mScrawlGLTool != null) {
            float penSize = mMinPenSize + progress * mUnit;
            mScrawlGLTool.setPenSize(penSize);
            mScrawlGLTool.refreshPenPreview();
        }
    }

    private boolean onTouchEraser(MotionEvent v) {
        final int action = v.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Switching happens only on ACTION_DOWN, and only if the eraser is not already active,
            // so repeated presses don't reset the icon.
            if (mCurrentMode != Mode.ERASER) {
                eraserBtnSelected();
            }
        }
        return onTouchShowScrawlAreaAnim(v);
    }

    /**
     * Returns true for every action so the view keeps receiving the rest of the gesture. Down
     * shows the smeared area at full alpha. Up starts the fade. Cancel drops straight back to the
     * redraw view.
     */
    protected boolean onTouchShowScrawlAreaAnim(MotionEvent v) {
        if (mScrawlAreaDismissAnim == null) {
            mScrawlAreaDismissAnim = new ScrawlAreaAnimTask();
        }
        final int action = v.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                isBtnTouchDown = true;
                // Removing first keeps at most one delayed runnable pending across repeated
                // presses.
                mHandler.removeCallbacks(LongTouchWidgetDismissRunnable);
                mHandler.postDelayed(LongTouchWidgetDismissRunnable, 200);
                // Stops a fade still running from the previous release so it doesn't lower the
                // alpha set below.
                mScrawlAreaDismissAnim.cancelAnimation();
                mScrawlGLTool.setShowMode(BaseTuneGroup.ShowMode.SHOW_BLUR_AREA);
                mScrawlGLTool.setBlurAreaAlpha(1f);
                mGLSurfaceView.requestRender();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                isBtnTouchDown = false;
                // A tap shorter than 200 ms cancels the long-press runnable before it fires.
                mHandler.removeCallbacks(LongTouchWidgetDismissRunnable);
                refreshUIWhenTouchUp();
                mScrawlAreaDismissAnim.startAnimation();
                break;
            case MotionEvent.ACTION_CANCEL:
                isBtnTouchDown = false;
                mHandler.removeCallbacks(LongTouchWidgetDismissRunnable);
                refreshUIWhenTouchUp();
                // Cancel skips the fade and restores the normal view at once.
                mScrawlGLTool.setShowMode(BaseTuneGroup.ShowMode.SHOW_REDRAW);
                mGLSurfaceView.requestRender();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mScrawlGLTool != null) {
            // Returns to the normal view in case the fragment was paused mid-press or mid-fade.
            mScrawlGLTool.setShowMode(BaseTuneGroup.ShowMode.SHOW_REDRAW);
        }
    }

    public float getDefaultPenSize() {
        return mDefaultPenSize;
    }

    public void setDefaultPenSize(float defaultPenSize) {
        this.mDefaultPenSize = defaultPenSize;
    }

    /**
     * Recomputes the step size so progress 0–100 spans the new range; for min 20 and max 120, each
     * step is 1.
     */
    public void setDefaultPenRange(float min, float max) {
        mMinPenSize = min;
        mMaxPenSize = max;
        mUnit = (mMaxPenSize - mMinPenSize) / 100f;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mScrawlGLTool != null) {
            // Released first, then a render is requested so the surface refreshes after the tool's
            // resources are freed.
            mScrawlGLTool.release();
            mScrawlGLTool.requestRender();
        }
    }

    @Override
    protected void initData(Bundle arguments, Bundle savedInstanceState) {
        super.initData(arguments, savedInstanceState);
    }

    @Override
    protected void initWidgets() {
        super.initWidgets();
        // The eraser button is optional in the layout; when present, its touches go to onTouch()
        // below.
        if (mRootView.findViewById(R.id.rl_btn_eraser) != null) {
            mRootView.findViewById(R.id.rl_btn_eraser).setOnTouchListener(this);
        }
        mIvEraser = mRootView.findViewById(R.id.ic_eraser);
        mTvEraser = mRootView.findViewById(R.id.tv_eraser);
        mUpShowView = (UpShowView) mRootView.findViewById(R.id.up_show_view);
        initGLConfig();
    }

    /**
     * Pen size starts at mMinPenSize, not mDefaultPenSize; the listener is attached before init().
     */
    protected void initGLTool() {
        mScrawlGLTool.setTouchListener(mSurfaceViewTouchListenerAdapter);
        mScrawlGLTool.setPenSize(mMinPenSize);
        mScrawlGLTool.init();
    }

   @Override
    public boolean onTouch(View v, MotionEvent event) {
        int i = v.getId();
        // Only the eraser button is handled here; every other view goes to the parent's handling.
        if (i == R.id.rl_btn_eraser) {
            return onTouchEraser(event);
        }
        return super.onTouch(v, event);
    }


    /**
     * Press-and-hold comparison: the original shows while held and the effect returns on release
     * or cancel.
     */
    @Override
    protected void onTouchOri(MotionEvent v) {
        final int action = v.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                dismissCompareTipPopupWindow();
                mScrawlGLTool.showOriginal();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mScrawlGLTool.showEffect();
                break;
        }
    }

    @Override
    public void ok() {
        // Ignores a second ok() while a save is still in progress, since isSaveing is set at the
        // start of saveOperate().
        if (isSaveing) {
            LogUtil.e(TAG, "isAsyDrawIng...");
        } else {
            if (mScrawlGLTool != null && mScrawlGLTool.hasProcessed()) {
                statisticsProcessed();
                saveOperate();
            } else {
                // With no processed change there is nothing to save, so the edit is cancelled
                // instead.
                cancel();
            }
        }
    }

    @Override
    protected void undo() {
        mScrawlGLTool.undo();
        mScrawlGLTool.requestRender();
        // Button state is refreshed after the render so undo/redo visibility matches the tool's
        // new history.
        updateButtonStatus();
    }

    @Override
    protected void redo() {
        mScrawlGLTool.redo();
        mScrawlGLTool.requestRender();
        updateButtonStatus();
    }

    protected void updateButtonStatus() {
        // Does nothing unless the tool and all three buttons exist.
        if (mScrawlGLTool != null && btnOri != null && btnUndo != null
                && btnRedo != null) {
            // The compare button appears only when there is something to undo.
            btnOri.setVisibility(mScrawlGLTool.canUndo() ? View.VISIBLE : View.GONE);
            // Undo and redo are shown together whenever either is possible, each enabled on its
            // own. Example: after one undo of a single stroke, undo is disabled and redo is
            // enabled.
            if (mScrawlGLTool.canUndo() || mScrawlGLTool.canRedo()) {
                btnUndo.setVisibility(View.VISIBLE);
                btnRedo.setVisibility(View.VISIBLE);
                btnUndo.setEnabled(mScrawlGLTool.canUndo());
                btnRedo.setEnabled(mScrawlGLTool.canRedo());
                showPremiumFeatureHintAnimator();
            } else {
                btnUndo.setVisibility(View.GONE);
                btnRedo.setVisibility(View.GONE);
            }
            showOrDismissCompareTip();
        }
    }

    protected void showOrDismissCompareTip() {
        // Requires a non-null tool; updateButtonStatus checks this before calling.
        if (mScrawlGLTool.canUndo()) {
            showCompareTipPopupWindow(btnOri);
        } else {
            dismissCompareTipPopupWindow();
        }
    }

    /**
     * Runs on the background thread inside saveOperate; returning true keeps the bitmap from being
     * passed to mEditController.
     */
    protected boolean onInterceptSaveImg(NativeBitmap bitmap) {
        return false;
    }


    /**
     * Runs on the background thread before the result bitmap is read.
     */
    protected void onPreApply() {

    }

    protected void saveOperate() {
        // Set before the async work so ok() ignores repeat presses.
        isSaveing = true;
        AsyncRunner.runAsync(() -> {
            onPreApply();
            // Leaves the blur-area display before the result bitmap is read.
            mScrawlGLTool.setShowMode(BaseTuneGroup.ShowMode.SHOW_REDRAW);
            NativeBitmap bitmap = mScrawlGLTool.getResultBitmap();
            boolean isInterceptSaveImg = onInterceptSaveImg(bitmap);
            LogUtil.d(TAG, "onInterceptSaveImg :" + isInterceptSaveImg);
            if (!isInterceptSaveImg) {
                mEditController.updateBitmap((bitmap));
            }
            // Posts the parent's ok() to the handler, not this class's override, so the save is
            // not started again.
            mHandler.post(BaseScrawlFragment.super::ok);
        });
    }

    /**
     * 涂抹区域逐渐淡出的动画
     */
    private class ScrawlAreaAnimTask implements Runnable {

        /**
         * step counts frames drawn, and blurAlpha is the current overlay alpha. running is true
         * while a worker is inside run(), and stopRequested asks that loop to exit. All four are
         * guarded by this object's monitor.
         */
        private int step = 0;
        private float blurAlpha = 1f;
        private boolean running = false;
        private boolean stopRequested = false;

        public synchronized void cancelAnimation() {
            // With no animation running there is nothing to stop, so the flag is left untouched.
            if (running) {
                stopRequested = true;
            }
        }

        public synchronized void startAnimation() {
            // When a fade is already running, the same worker is rewound to full alpha and any
            // pending cancel is undone, rather than starting a second thread.
            if (running) {
                step = 0;
                blurAlpha = 1f;
                stopRequested = false;
            } else {
                stopRequested = false;
                running = true;
                ExecutorUtil.getExecutor().execute(this);
            }
        }

        @Override
        public void run() {
            // delta makes alpha reach 0 after total frames: if total is 50, delta is 0.02. If
            // total is 0, the loop ends at once and switches to redraw.
            int total = FrameUtil.getFrameCount(800);
            float delta = 1.0f / total;
            // Resets under the lock because startAnimation() may have changed these before the
            // worker began.
            synchronized (this) {
                blurAlpha = 1f;
                step = 0;
            }
            while (true) {
                synchronized (this) {
                    // Stop is checked before each frame, so a cancel takes effect within one
                    // frame.
                    if (stopRequested) {
                        running = false;
                        return;
                    }
                    if (step >= total) {
                        // When the fade completes, it hands back to the normal redraw view.
                        mScrawlGLTool.setShowMode(BaseTuneGroup.ShowMode.SHOW_REDRAW);
                        mGLSurfaceView.requestRender();
                        running = false;
                        return;
                    }
                    blurAlpha -= delta;
                    // Clamps float rounding so the alpha never goes negative.
                    if (blurAlpha < 0f) {
                        blurAlpha = 0f;
                    }
                    mScrawlGLTool.setBlurAreaAlpha(blurAlpha);
                    mScrawlGLTool.setShowMode(BaseTuneGroup.ShowMode.SHOW_BLUR_AREA);
                    mGLSurfaceView.requestRender();
                    step++;
                }
                try {
                    // Sleeps outside the lock so cancelAnimation() and startAnimation() can
                    // acquire it between frames; an interrupt is only logged and the loop goes on.
                    Thread.sleep(8);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 操作模式
     */
    public static enum Mode {
        /**
         * ERASER and PEN_SIZE_ADJUST drive behaviour here, and SCRAWL_SEVERE is the starting mode;
         * the other values are not read in this class.
         */
        NONE, ERASER, SCRAWL_MILD, SCRAWL_SEVERE, BLURRY, DEFOCUS, AUTO, PEN_SIZE_ADJUST
    }
}
