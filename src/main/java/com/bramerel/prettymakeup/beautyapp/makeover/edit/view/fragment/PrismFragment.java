/*
 * Runs the prism tool. A GL controller renders the effect inside a circular focus area that the
 * user drags and pinches, and a 0–100 seek bar sets its strength. initWidgets first wires the
 * views and then calls loadData. loadData builds the PrismFocusController over the GL surface,
 * sizes the default focus once layout is done, and links focus-view changes and controller gesture
 * callbacks in both directions so each redraw keeps the circle and the render in step. Undo and
 * redo clicks are passed to the base class, and this class supplies the layout, analytics events
 * and button states.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment;

import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bramerel.prettymakeup.beautyapp.makeover.analytics.tracking.event.core.AnalyticsHelper;

import com.makeup.library.common.util.ViewUtils;
import com.meitu.library.opengl.d.a_2;
import com.meitu.library.opengl.listener.d_2;
import com.meitu.library.opengl.tune.BaseTuneGroup;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences;
import com.bramerel.prettymakeup.beautyapp.makeover.common.reddot.RedDot;
import com.bramerel.prettymakeup.beautyapp.makeover.common.reddot.RedDotManager;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.util.AsyncRunner;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base.BaseEditFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base.BaseScrawlFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.PrismFocusView;
import com.bramerel.prettymakeup.beautyapp.makeover.render.effect.prism.PrismFocusController;

/**
 * 棱镜
 *
 */
public class PrismFragment extends BaseScrawlFragment<PrismFocusController> implements View.OnClickListener {


    /**
     * Progress 50 maps to alpha 50 / 100 × 0.045 + 0.005 = 0.0275, the same strength that loadData
     * sets directly.
     */
    private static final int DEFAULT_PROGRESS = 50;
    private SeekBar mSeekBar;
    private PrismFocusView mPrismFocusView;
    private TextView mSb_text_view;
    /**
     * Bitmap size in pixels, read only after the focus view has been laid out.
     */
    private int mBitmapWidth;
    private int mBitmapHeight;
    /**
     * Bitmap pixels per focus-view pixel on each axis; both stay 1 until loadData measures the
     * view.
     */
    private float widthRatio = 1;
    private float heightRatio = 1;
    /**
     * Records whether the zero-value thumb is showing, so the thumb drawable is swapped only when
     * progress crosses zero.
     */
    private boolean isEmptyProgress;

    @Override
    protected void initWidgets() {
        super.initWidgets();
        // The views must exist first because loadData attaches the controller to mPrismFocusView.
        initViews(mRootView);
        loadData();
    }

    private void initViews(View root) {
        //通过红点管理中心发送通知
        RedDotManager.instance.clearRedDot(RedDot.DotTools.Prism.class.getName());

        TextView tvTitle = root.findViewById(R.id.tv_title);
        mSb_text_view = root.findViewById(R.id.sb_text_view);
        tvTitle.setText(R.string.beauty_main_prism);
        root.findViewById(R.id.iv_prism_less).setOnClickListener(this);
        root.findViewById(R.id.iv_prism_more).setOnClickListener(this);

        mPrismFocusView = root.findViewById(R.id.focus_view);
        mSeekBar = root.findViewById(R.id.sb_prism_progress);
        mSeekBar.setProgress(DEFAULT_PROGRESS);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The thumb is swapped only on the transition into or out of zero, not on every
                // change.
                if (progress == 0 && !isEmptyProgress) {
                    isEmptyProgress = true;
                    seekBar.setThumb(mActivity.getResources().getDrawable(R.drawable.sb_zero_thumb));
                } else if (isEmptyProgress) {
                    isEmptyProgress = false;
                    seekBar.setThumb(mActivity.getResources().getDrawable(R.drawable.sb_thumb));
                }
                // Linear map from progress 0–100 to alpha 0.005–0.05; for example, 0 gives 0.005
                // and 100 gives 0.05.
                float value = progress / 100f * 0.045f + 0.005f;
                mScrawlGLTool.setAlpha(value);
                mScrawlGLTool.requestRender();
                mSb_text_view.setText(String.valueOf(progress));
                // At zero the compare button is hidden; the next touch on the seek bar shows it
                // again.
                if (progress == 0) {
                    btnOri.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                btnOri.setVisibility(View.VISIBLE);
                mPrismFocusView.showFocus();
                mScrawlGLTool.a(BaseTuneGroup.ShowMode.SHOW_SCRAWL);
                //使用统计
                AnalyticsHelper.logEvent("tools_prism_use");
                ViewUtils.setVisible(true, mSb_text_view);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mPrismFocusView.hideFocus();
                // The value label stays visible for 500 ms after the finger lifts.
                mHandler.postDelayed(() -> ViewUtils.setVisible(false, mSb_text_view), 500);
            }
        });
        btnOri.setVisibility(View.VISIBLE);
        //新手引导
        if (AppPreferences.getBoolean(mActivity, "IS_FIRST_PRISM")) {
            showNewGuide(root, R.string.beauty_main_prism, R.string.prism2_tutorial,
                R.drawable.ic_help_prism, R.drawable.cover_prism, Uri.parse(BaseEditFragment.HEAD_STR + "2131623975"));
            AppPreferences.putBoolean(mActivity, "IS_FIRST_PRISM", false);
        }
    }

    private void loadData() {
        a_2 config = new a_2();
        config.f = false;
        config.c = 5;
        config.d = true;
        mScrawlGLTool = new PrismFocusController(getContext(), mGLSurfaceView, config, mPrismFocusView);
        // Posted so the focus view's width and height are known. For a 1000×2000 bitmap in a
        // 500×800 view: widthRatio is 2 and heightRatio is 2.5. The default radius is 2000 / 2 =
        // 1000, and because the bitmap is taller, ratio is 2.5. That gives a view radius of 400, a
        // focus-view default of 200, and controller radius params of (2.5, 500).
        mPrismFocusView.post(() -> {
            ((PrismFocusController) mScrawlGLTool).setPrismRadius(mPrismFocusView.getCurrentRadius());
            ((PrismFocusController) mScrawlGLTool).resetFocus();
            mBitmapWidth = mEditController.getBitmap().getWidth();
            mBitmapHeight = mEditController.getBitmap().getHeight();
            widthRatio = (mBitmapWidth * 1.0f) / (mPrismFocusView.getWidth() * 1.0f);
            heightRatio = (mBitmapHeight * 1.0f) / (mPrismFocusView.getHeight() * 1.0f);
            //默认圈为长轴的一半
            float defaultFocusRaidus = Math.max(mBitmapWidth, mBitmapHeight) / 2f;
            float ratio = mBitmapHeight > mBitmapWidth ? heightRatio : widthRatio;
            //转换为View坐标上半径
            float viewFocusRadius = defaultFocusRaidus / ratio;
            //设置半径大小
            mPrismFocusView.setDefaultRadius(viewFocusRadius / 2f);
            mPrismFocusView.invalidate();
            //和view的半径做比例
            ((PrismFocusController) mScrawlGLTool).setRadiusParams(ratio, (int) (defaultFocusRaidus / 2f));
            ((PrismFocusController) mScrawlGLTool).updateFocus();
            //设置默认程度
            ((PrismFocusController) mScrawlGLTool).setAlpha(0.0275f);
            //刷新
            ((PrismFocusController) mScrawlGLTool).requestRender();
        });
        // Each change to the focus view is pushed into the controller and redrawn.
        mPrismFocusView.setOnFocusChangeListener(state -> {
            //使用统计
            AnalyticsHelper.logEvent("tools_prism_use");
            ((PrismFocusController) mScrawlGLTool).updateFocus();
            ((PrismFocusController) mScrawlGLTool).requestRender();
        });
        // Gestures on the GL surface come back here, so the focus view mirrors the controller's
        // focus.
        mScrawlGLTool.setListener(new PrismFocusController.OnPrismChangeListener() {
            @Override
            public void onTouch2(MotionEvent event) {
                //双指缩放 旋转时的事件回调
                mPrismFocusView.onMultiTouch(event);
            }

            @Override
            public void onDragStart() {
                //使用统计
                AnalyticsHelper.logEvent("tools_prism_use");
                ((PrismFocusController) mScrawlGLTool).updateFocus();
                ((PrismFocusController) mScrawlGLTool).requestRender();
            }

            @Override
            public void onDragEnd() {
                AsyncRunner.run(() -> mPrismFocusView.finishDrag());
            }

            @Override
            public void onGestureChanged(final d_2 gesture) {
                //当手势改变的时候,做出处理
                ((PrismFocusController) mScrawlGLTool).updateFocus();
            }

            @Override
            public void onFocusChanged(final float x, final float y, final float radius, final boolean feather) {
                AsyncRunner.run(() -> {
                    if (feather) {
                        mPrismFocusView.showFeather();
                    }
                    mPrismFocusView.setFocus(x, y, radius);
                    ((PrismFocusController) mScrawlGLTool).updateFocus();
                    ((PrismFocusController) mScrawlGLTool).requestRender();
                });
            }
        });
        // Called after the listener is set, so gesture callbacks are connected from the start.
        initGLTool();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_prism;
    }


    @Override
    protected void statisticsOk() {
        AnalyticsHelper.logEvent("tools_prism_save");
    }

    @Override
    protected void statisticsCancel() {
        AnalyticsHelper.logEvent("tools_prism_discard");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The controller is null until loadData has built it.
        if (mScrawlGLTool != null) {
            mScrawlGLTool.a(BaseTuneGroup.ShowMode.SHOW_SCRAWL);
        }
    }

    @Override
    protected void updateButtonStatus() {
        // Returns early while the controller or any of the three base-class buttons is still null.
        if (mScrawlGLTool == null || btnOri == null || btnUndo == null || btnRedo == null) {
            return;
        }

        btnOri.setVisibility(View.VISIBLE);
        btnUndo.setEnabled(mScrawlGLTool.D());
        btnRedo.setEnabled(mScrawlGLTool.C());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_undo:
            case R.id.btn_redo:
                super.onClick(v);
                break;
            case R.id.iv_prism_less:
                mPrismFocusView.showFocus();
                // Steps down by 10 and clamps at 0, so 5 becomes 0. A change in progress fires
                // onProgressChanged, which applies the new alpha.
                mSeekBar.setProgress(mSeekBar.getProgress() - 10 > 0 ? mSeekBar.getProgress() - 10 : 0);
                mScrawlGLTool.a(BaseTuneGroup.ShowMode.SHOW_SCRAWL);
                break;
            case R.id.iv_prism_more:
                mPrismFocusView.showFocus();
                // Steps up by 10 and clamps at 100, so 95 becomes 100.
                mSeekBar.setProgress(mSeekBar.getProgress() + 10 < 100 ? mSeekBar.getProgress() + 10 : 100);
                mScrawlGLTool.a(BaseTuneGroup.ShowMode.SHOW_SCRAWL);
                break;
        }
    }
}
