/*
 * Runs the reshape edit screen. The user drags on a ReshapeView, whose callback passes start and
 * end points and the view scale, and FaceSlimProcessor warps a private copy of the photo
 * (mNativeBitmap) on a background executor. Each result is pushed onto a FunctionImgStack with its
 * strength mode, and undo/redo restore states into that same NativeBitmap before refreshImg
 * rebuilds the displayed Bitmap. mModulus, chosen with the mild and high buttons, sets the warp
 * strength, and mIsProcessing blocks new drags and clicks during a render. On save the copy is
 * written back to the edit controller off the main thread, and only then is the parent ok()
 * posted.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramerel.prettymakeup.beautyapp.makeover.analytics.tracking.event.core.AnalyticsHelper;

import com.makeup.library.common.util.BitmapUtil;
import com.makeup.library.common.util.ClickUtils;
import com.makeup.library.common.util.ExecutorUtil;
import com.makeup.library.common.util.ToastUtil;
import com.meitu.core.processor.FaceSlimProcessor;
import com.meitu.core.types.NativeBitmap;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.widget.ProgressDialog2;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences;
import com.bramerel.prettymakeup.beautyapp.makeover.common.util.ViewUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.presenter.stack.FunctionImgStack;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base.BaseEditFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.ReshapeView;

public class ReshapeFragment extends BaseEditFragment implements View.OnClickListener, View.OnTouchListener {

    /**
     * Mode ids stored with each stack entry, derived from mModulus when a render is pushed.
     */
    private static final int MODE_RESHAPE_MILD = 1;
    private static final int MODE_RESHAPE_HIGH = 2;
    /**
     * Strength values passed to FaceSlimProcessor. mModulus only ever holds one of these two,
     * which is why it can be compared with == in the callback and in clearIconStatus.
     */
    private static final float MODULUS_MILD = 5f;
    private static final float MODULUS_HIGH = 15f;

    private ImageButton btnOri;
    private ImageButton btnUndo;
    private ImageButton btnRedo;

    private TextView tvReshapeLow;
    private ImageView ivReshapeLow;
    private TextView tvReshapeHigh;
    private ImageView ivReshapeHigh;

    private ReshapeView mReshapeView;

    /**
     * History of rendered states. It restores undo and redo into mNativeBitmap, and its canUndo
     * tells ok() whether anything changed.
     */
    private FunctionImgStack mImgStack;
    private float mModulus = MODULUS_MILD;

    /**
     * Set while a render runs; it blocks further drags and clicks until the posted UI update
     * clears it.
     */
    private boolean mIsProcessing = false;

    /**
     * Display bitmap built from mNativeBitmap. Each refresh recycles and replaces it, and the
     * compare button shows it again on release.
     */
    private Bitmap mBitmap;
    /**
     * Working copy, so renders never touch the controller's bitmap until ok() hands it over.
     */
    private NativeBitmap mNativeBitmap;

    private ReshapeView.ReshapeCallback mOnReshapeCallback = new ReshapeView.ReshapeCallback() {
        @Override
        public void onReshape(final float startX, final float startY, final float endX, final float endY, final float scale) {
            if (mIsProcessing) {
                return;
            }
            mIsProcessing = true;
            final Dialog dialog = new ProgressDialog2.Builder(mActivity).build();
            dialog.show();
            ExecutorUtil.getExecutor().execute(() -> {
                FaceSlimProcessor.renderProc(mNativeBitmap, new PointF(startX, startY), new PointF(endX, endY), com.meitu.library.d.g.a_2.b(mActivity, 50.0F) / scale, mModulus);
                mImgStack.pushCacheImg(mNativeBitmap, mModulus == MODULUS_MILD ? MODE_RESHAPE_MILD : MODE_RESHAPE_HIGH);
                mHandler.post(() -> {
                    mReshapeView.setShowStartPoint(false);
                    mReshapeView.setShowEndPoint(false);
                    refreshImg();
                    updateButtonStatus();
                    mIsProcessing = false;
                });
                dialog.dismiss();
            });
        }

        @Override
        public void onTouchDown() {
            dismissCompareBar();
        }

        @Override
        public void onTouchUp() {
            updateButtonStatus();
        }
    };

    /**
     * Mild is the starting strength, so its icon and text start selected to match mModulus. The
     * first-run guide shows once, controlled by IS_FIRST_RESHAPE.
     */
    private void initViews(View rootView) {
        ((TextView) rootView.findViewById(R.id.tv_menu_title)).setText(R.string.edit_main_reshape);
        mReshapeView = (ReshapeView) rootView.findViewById(R.id.reshape_view);
        mReshapeView.setImgProjection(mGLSurfaceView.getProjectionMatrix());

        btnRedo = (ImageButton) rootView.findViewById(R.id.btn_redo);
        btnRedo.setOnClickListener(this);
        btnUndo = (ImageButton) rootView.findViewById(R.id.btn_undo);
        btnUndo.setOnClickListener(this);
        btnOri = (ImageButton) rootView.findViewById(R.id.btn_ori);
        int radius = com.meitu.library.d.g.a_2.b(mActivity, 10.0F);
        ViewUtil.expandTouchArea(btnOri, radius);
        btnOri.setOnTouchListener(this);

        View lowView = rootView.findViewById(R.id.rl_btn_reshape_low);
        lowView.setOnClickListener(this);
        View highView = rootView.findViewById(R.id.rl_btn_reshape_high);
        highView.setOnClickListener(this);
        ivReshapeHigh = (ImageView) rootView.findViewById(R.id.ic_reshape_high);
        tvReshapeHigh = (TextView) rootView.findViewById(R.id.tv_reshape_high);
        ivReshapeLow = (ImageView) rootView.findViewById(R.id.ic_reshape_low);
        tvReshapeLow = (TextView) rootView.findViewById(R.id.tv_reshape_low);

        ivReshapeLow.setImageResource(R.drawable.ic_sub_reshape_low_pressed);
        tvReshapeLow.setTextColor(getResources().getColor(R.color.color_ff813c));

        if (AppPreferences.getBoolean(mActivity, "IS_FIRST_RESHAPE")) {
            showNewGuide(rootView, R.string.edit_main_reshape,
                    R.string.help_description_reshape,
                    R.drawable.ic_help_reshape,
                    R.drawable.beauty_help_reshape,
                    Uri.parse(BaseEditFragment.HEAD_STR + R.raw.beauty_help_reshape));
            AppPreferences.putBoolean(mActivity, "IS_FIRST_RESHAPE", false);
        }
    }

    /**
     * Copies the controller's bitmap so edits stay local until ok(). loadData then pushes this
     * starting state onto the stack from a background thread.
     */
    private void initData() {
        mImgStack = new FunctionImgStack();
        mNativeBitmap = mEditController.getNativeBitmap().copy();
        mReshapeView.setOnReshapeCallback(mOnReshapeCallback);
        refreshImg();
        updateButtonStatus();
        //后台存储图片信息
        loadData();
    }

    @Override
    protected void initWidgets() {
        super.initWidgets();
        initViews(mRootView);
        initData();
    }

    /**
     * Clears the view before leaving. The working copy never reaches the controller.
     */
    @Override
    protected void cancel() {
        mReshapeView.clear();
        super.cancel();
    }

    /**
     * Shows the controller's original image while the button is pressed and mBitmap again on UP or
     * CANCEL.
     */
    private void onTouchOri(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dismissCompareTipPopupWindow();
                mReshapeView.setImage(mEditController.getOriginalNativeBitmap().getImage());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mReshapeView.setImage(mBitmap);
                break;
            default:
                break;
        }
    }

    /**
     * With no undoable step, nothing changed, so it cancels. Otherwise the working copy goes to
     * the controller on the executor, and the parent ok() is posted only after that update
     * returns.
     */
    @Override
    public void ok() {
        if (!mImgStack.canUndo()) {
            cancel();
            return;
        }
        statisticsProcessed();
        ExecutorUtil.execute(new Runnable() {
            @Override
            public void run() {
                mReshapeView.clear();
                mEditController.updateNativeBitmap(mNativeBitmap);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ReshapeFragment.super.ok();
                    }
                });
            }
        });
    }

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
            // Tapping the strength that is already selected does nothing. Otherwise
            // clearIconStatus resets the old item before mModulus changes, because it reads
            // mModulus to know which item to reset.
            case R.id.rl_btn_reshape_low:
                if (mModulus != MODULUS_MILD) {
                    clearIconStatus();
                    mModulus = MODULUS_MILD;
                    ivReshapeLow.setImageResource(R.drawable.ic_sub_reshape_low_pressed);
                    tvReshapeLow.setTextColor(getResources().getColor(R.color.color_ff813c));
                }
                break;
            case R.id.rl_btn_reshape_high:
                if (mModulus != MODULUS_HIGH) {
                    clearIconStatus();
                    mModulus = MODULUS_HIGH;
                    ivReshapeHigh.setImageResource(R.drawable.ic_sub_reshape_high_pressed);
                    tvReshapeHigh.setTextColor(getResources().getColor(R.color.color_ff813c));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Puts the currently selected strength item back to its selector drawable and default text
     * colour.
     */
    private void clearIconStatus() {
        ColorStateList defaultColorStateList = getResources().getColorStateList(R.color.color_sub_edit_bottom_menu_text);
        if (mModulus == MODULUS_MILD) {
            ivReshapeLow.setImageResource(R.drawable.selector_ic_sub_reshape_low);
            tvReshapeLow.setTextColor(defaultColorStateList);
        } else if (mModulus == MODULUS_HIGH) {
            ivReshapeHigh.setImageResource(R.drawable.selector_ic_sub_reshape_high);
            tvReshapeHigh.setTextColor(defaultColorStateList);
        }
    }

    /**
     * Returning false leaves the event unconsumed, so the button's normal touch handling still
     * runs.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.btn_ori) {
            onTouchOri(event);
        }
        return false;
    }

    @Override
    public void onDetach() {
        // Clears the stored history when the fragment detaches.
        super.onDetach();
        mImgStack.clear();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_reshape;
    }

    /**
     * Pushes the untouched copy, with no mode, as the first stack entry, off the main thread.
     */
    private void loadData() {
        ExecutorUtil.execute(new Runnable() {
            @Override
            public void run() {
                mImgStack.pushCacheImg(mNativeBitmap);
            }
        });
    }

    /**
     * There is no null guard, so this must run after initViews. Hidden buttons use GONE and free
     * their layout space. For example, after one reshape, undo is enabled, redo is disabled and
     * compare is visible.
     */
    private void updateButtonStatus() {
        btnOri.setVisibility(mImgStack.canUndo() ? View.VISIBLE : View.GONE);
        if (mImgStack.canUndo() || mImgStack.canRedo()) {
            btnUndo.setVisibility(View.VISIBLE);
            btnRedo.setVisibility(View.VISIBLE);

            btnUndo.setEnabled(mImgStack.canUndo());
            btnRedo.setEnabled(mImgStack.canRedo());
        } else {
            btnUndo.setVisibility(View.GONE);
            btnRedo.setVisibility(View.GONE);
        }

        if (mImgStack.canUndo()) {
            showCompareTipPopupWindow(btnOri);
        } else {
            dismissCompareTipPopupWindow();
        }
    }

    /**
     * Recycles the previous display bitmap before building a new one from mNativeBitmap. On
     * OutOfMemoryError the user gets a toast and a garbage collection is requested.
     */
    private void refreshImg() {
        try {
            BitmapUtil.recycle(mBitmap);
            mBitmap = mNativeBitmap.getImage();
            mReshapeView.setImage(mBitmap);
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
            ToastUtil.show(mActivity, R.string.out_of_memory);
            System.gc();
        }
    }

    /**
     * The stack writes the restored state into mNativeBitmap, and the display is rebuilt only when
     * it reports success.
     */
    private void redo() {
        if (mImgStack.redo(mNativeBitmap)) {
            refreshImg();
            updateButtonStatus();
        }
    }

    /**
     * Same pattern as redo, going one step back in the stack.
     */
    private void undo() {
        if (mImgStack.undo(mNativeBitmap)) {
            refreshImg();
            updateButtonStatus();
        }
    }

    /**
     * Always logs the save, and also logs use when the stack holds any undo or redo step.
     */
    @Override
    protected void statisticsOk() {
        super.statisticsOk();
        AnalyticsHelper.logEvent("retouch_reshape_save");
        if (mImgStack.canUndo() || mImgStack.canRedo()) {
            AnalyticsHelper.logEvent("retouch_reshape_use");
        }
    }

    /**
     * Logs the discard, plus use when any reshape step exists in the history.
     */
    @Override
    protected void statisticsCancel() {
        AnalyticsHelper.logEvent("retouch_reshape_discard");
        if (mImgStack.canUndo() || mImgStack.canRedo()) {
            AnalyticsHelper.logEvent("retouch_reshape_use");
        }
    }
}
