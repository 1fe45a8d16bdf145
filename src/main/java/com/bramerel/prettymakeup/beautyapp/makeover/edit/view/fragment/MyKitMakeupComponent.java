/*
 * Makeup step of the my-kit editor, built on BaseMyKitEffectComponent with a MakeupPresenter. bind
 * applies the effect only when the arguments hold a makeup id, and calls cancel() otherwise. The
 * presenter's state is restored in initData and saved in onSaveInstanceState. Selection events
 * come in over EventBus between onCreate and onDestroy. When the presenter finds more than one
 * face, a picker overlay is placed in mDynamicLayout. Picking a face updates the presenter, the
 * menu position and the seek bar, then removes the overlay after 500 ms. When no face is found, a
 * NoFaceDialog is shown, and its dismissal or button reports a no-face cancel to the listener.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bramerel.prettymakeup.beautyapp.makeover.analytics.tracking.event.core.AnalyticsHelper;

import com.makeup.library.common.util.LogUtil;
import com.meitu.core.types.NativeBitmap;
import com.meitu.library.opengl.MTGLSurfaceView;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.entity.MakeupBean;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.entity.MakeupFaceData;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.widget.MultipleFaceSelectLayout;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.util.AsyncRunner;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.event.MakeupSelectEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.mvpview.MykitMakeUpEffectView;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.NoFaceDialog;
import com.bramerel.prettymakeup.beautyapp.makeover.presenter.MakeupPresenter;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的美妆--美妆
 */
public class MyKitMakeupComponent extends BaseMyKitEffectComponent<MakeupPresenter, MakeupBean> implements MykitMakeUpEffectView {

    public static final String TAG_MYKIT_MAKEUP_ID = "tag_mykit_makeup_id";

    private MultipleFaceSelectLayout mMultipleFaceSelectLayout;

    @Override
    protected void onFaceEmptyCallback() {
        // The dialog is built inside AsyncRunner.post. Any exception while creating or showing it
        // is caught and printed rather than thrown.
        AsyncRunner.post(() -> {
            try {
                NoFaceDialog dialog = new NoFaceDialog(mActivity);
                dialog.setOnDismissListener(dialog1 -> {
                    if (mOnSubFunctionEventListener != null) {
                        mOnSubFunctionEventListener.onMakeUpNoFaceCancel(MyKitMakeupComponent.class);
                    }
                });
                dialog.setOnButtonClickListener(v -> {
                    if (mOnSubFunctionEventListener != null) {
                        mOnSubFunctionEventListener.onMakeUpNoFaceCancel(MyKitMakeupComponent.class);
                    }
                });
                // Outside taps cannot close the dialog, so the no-face cancel is reported only
                // through its button or another dismissal.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MakeupSelectEvent event) {
        if (event.makeup != null) {
            if (mPresenter != null && isAdded()) {
                // Only event.position is passed on; the makeup object is checked for null but not
                // used. The bar is made visible here because a face pick may have hidden it.
                mPresenter.selectMakeup( event.position);
                seekBar.setVisibility(View.VISIBLE);
                seekBar.setProgress(mPresenter.getProgress());
            }
        }
    }

    @Override
    protected MyKitMenuFragment.DisplayTypeEnum displayType() {
        return MyKitMenuFragment.DisplayTypeEnum.MAKEUP;
    }

    @Override
    protected void initMembers() {
        super.initMembers();
        // The OK button in this component's root view is hidden for the makeup step.
        mRootView.findViewById(R.id.rl_btn_ok).setVisibility(View.GONE);
    }

    @Override
    protected void initData(Bundle arguments, Bundle savedInstanceState) {
        super.initData(arguments, savedInstanceState);
        // Runs after super.initData, which this code expects to have set up mMultipleFaceBtn
        // before the click listener is attached.
        mPresenter.onCreate(savedInstanceState);
        mMultipleFaceBtn.setOnClickListener(v -> {
            showMultipleFace();
        });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with mPresenter.onCreate(savedInstanceState) in initData, so the presenter's saved
        // state survives recreation.
        mPresenter.onSaveInstanceState(outState);
    }

    @Override
    protected MakeupBean initDATA(Bundle arguments) {
        return (MakeupBean) arguments.getSerializable("tag_mykit_makeup_bean");
    }

    @Override
    protected int getTitle() {
        return R.string.make_up_title;
    }

    @Override
    public void onShowMultiFaceBtn() {
        // Shows the button and opens the picker in one step; the picker itself appears only if
        // more than one face rect exists.
        AsyncRunner.post(() -> {
            if (mMultipleFaceBtn != null) {
                mMultipleFaceBtn.setVisibility(View.VISIBLE);
            }
            showMultipleFace();
        });
    }

    private void disMissFaceSelectLayout() {
        // The 500 ms delay runs through mHandler and removes only the picker stored in
        // mMultipleFaceSelectLayout.
        mHandler.postDelayed(() -> mDynamicLayout.removeView(mMultipleFaceSelectLayout), 500);
    }

    private void showMultipleFace() {
        SparseArray<Rect> mRects = mPresenter.faceRects;
        // With zero or one face rect, no overlay is built, but mPresenter.onShowMultipleFace is
        // still called below.
        if (mDynamicLayout != null && mRects != null && mRects.size() > 1) {
            dismissCompareTipPopupWindow();
            // Clearing the layout first keeps at most one picker in mDynamicLayout.
            mDynamicLayout.removeAllViews();
            mDynamicLayout.setVisibility(View.VISIBLE);
            mMultipleFaceSelectLayout = new MultipleFaceSelectLayout(mActivity, false, new MultipleFaceSelectLayout.FaceSelectListener() {
                @Override
                public void onClose() {
                }

                @Override
                public SparseArray<MakeupFaceData> getFaceData() {
                    return mPresenter.getFaceDataArray();
                }

                @Override
                public void onFaceSelect(int face, boolean confirm) {
                    //埋点：选择MakeUp人脸
                    AnalyticsHelper.logEvent("makeup_select_face");
                    LogUtil.d(TAG, "onSingleFaceSelected L" + face + ", beforeAnim :" + confirm);
                    // selectFace returns a menu position for the chosen face, and updateFaceEffect
                    // redraws that face's effect before the menu is moved.
                    int position = mPresenter.selectFace( face);
                    mPresenter.updateFaceEffect();

                    MyKitMenuFragment fragment = myKitMenuFragment;
                    if (fragment != null) {
                        int gotoPosition = fragment.gotoMakeupFunctionPosition(position);
                        // A result of -1 from the menu hides the seek bar; any other result shows
                        // it at the presenter's progress.
                        if (gotoPosition != -1) {
                            seekBar.setVisibility(View.VISIBLE);
                            seekBar.setProgress(mPresenter.getProgress());
                        } else {
                            seekBar.setVisibility(View.GONE);
                        }
                    } else {
                        seekBar.setVisibility(View.GONE);
                    }
                    disMissFaceSelectLayout();
                }
            });
            mDynamicLayout.addView(mMultipleFaceSelectLayout);
        }
        mPresenter.onShowMultipleFace();
    }

    @Override
    protected void bind(MTGLSurfaceView surfaceView, NativeBitmap nativeBitmap, MakeupBean data, int heightPx, int widthPx) {
        if (getArguments() != null && getArguments().containsKey(TAG_MYKIT_MAKEUP_ID)) {
            // Passes the stored makeup id as the fifth argument together with widthPx; heightPx is
            // not forwarded here.
            mPresenter.bindEffect(getContext(), surfaceView, nativeBitmap, data, getArguments() == null ? 0 : getArguments().getInt(TAG_MYKIT_MAKEUP_ID), widthPx);
        } else {
            // Without a makeup id in the arguments, no effect is bound and cancel() is called
            // instead.
            cancel();
        }
    }

    @Override
    protected void statisticsOk(){
        super.statisticsOk();
        // Logs a makeup-specific save event after the base statistics run.
        AnalyticsHelper.logEvent("mykit_saved_with_makeup");
    }
}
