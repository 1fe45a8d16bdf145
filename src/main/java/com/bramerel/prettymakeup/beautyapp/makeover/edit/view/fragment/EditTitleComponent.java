/*
 * Drives the edit screen's title bar: the back and save buttons, a guide overlay for a first
 * visit, and one-off feature popups. The back button and system back both lead to showReturnTip,
 * which asks for confirmation when the controller reports changes and otherwise finishes the
 * activity. Save writes the image through the EditController, keeps the saved path, original path
 * and model index in fields, then opens the save-and-share screen with them as extras.
 * updateImagePath clears the saved flag so the next save writes again. showReturnTip reads
 * mEditController directly, so init must supply it before any back press.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.bramerel.prettymakeup.beautyapp.makeover.analytics.tracking.event.core.AnalyticsHelper;

import com.makeup.library.common.ui.BaseFragment;
import com.makeup.library.common.util.LogUtil;
import com.meitu.library.opengl.MTGLSurfaceView;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.common.MakeupHomeActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.common.MakeupSaveAndShareActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.common.entity.NewFeatureModel;
import com.bramerel.prettymakeup.beautyapp.makeover.common.entity.PopularFeatureModel;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.ImageSizeHelper;
import com.bramerel.prettymakeup.beautyapp.makeover.common.util.ViewUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.util.EditARouter;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base.BaseEditFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.contract.BackAndSaveBehavior;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.contract.BottomComponentCallback;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.NewFeaturePopupWindow;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.PopularFeaturePopupWindow;
import com.bramerel.prettymakeup.beautyapp.makeover.editor.core.controller.EditController;
import com.bramerel.prettymakeup.beautyapp.makeover.engine.core.controller.FeatureConfig;

/**
 * 标题栏管理组件
 */
public class EditTitleComponent extends BaseFragment implements BackAndSaveBehavior, View.OnClickListener {
    private static final String TAG = "EditTitleComponent";
    private ImageView mBtnBack;
    private ImageView mBtnSave;
    /**
     * Guide overlay, shown only on a first edit visit that did not jump straight to makeup; a tap
     * or a back press hides it for good.
     */
    private View layoutHelp; //引导
    /**
     * These three fields hold the results of the last successful save and are sent again on later
     * save taps while the controller still reports the image as saved; modelIndex stays -1 until a
     * save happens.
     */
    private String mImagePath = null;
    private String mOriImagePath = null;
    private int modelIndex = -1;
    /**
     * The single running button animation; each play method cancels it before building a new one,
     * so the in and out animations never fight over the buttons' scale.
     */
    private AnimatorSet mAnimatorSet;
    private EditController mEditController; // 编辑效果的控制器
    private NewFeatureModel newFeatureModel;
    private NewFeaturePopupWindow newFeaturePopupWindow;
    private PopularFeaturePopupWindow mPopularFeaturePopupWindow;
    /**
     * Read from preferences here and again when back closes the guide; it gates
     * showNewFeatureWindow and blocks showPopularFeatureWindow.
     */
    private boolean needShowNewFeature;

    /**
     * Empty: routing levels play no part in the title bar.
     */
    @Override
    public void attachARouterLevel(EditARouter.ARouterLevel level, String uri) {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_title_edit_layout;
    }

    @Override
    protected void initData(final Bundle arguments, Bundle savedInstanceState) {
    }

    @Override
    protected void initMembers() {
        super.initMembers();
        // Keeps the root from handling taps itself, so only the buttons and the guide register
        // clicks.
        mRootView.setClickable(false);
    }

    @Override
    protected void initWidgets() {
        // Views must be found first, because showNewFeatureWindow posts to a view from this
        // layout.
        initViews();
        newFeatureModel = FeatureConfig.getInstance().getNewFeatureModel();
        // Must be read before showNewFeatureWindow, which returns at once when this is false.
        needShowNewFeature = AppPreferences.getNeedShowNewFeature(getActivity());
        showNewFeatureWindow(newFeatureModel);
    }

    private void initViews() {
        mBtnSave = (ImageView) findViewById(R.id.btn_save);
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        layoutHelp = findViewById(R.id.layout_main_edit_new_guide);
        layoutHelp.setVisibility(isFirstMainEdit() ? View.VISIBLE : View.GONE);
        layoutHelp.setOnClickListener(this);
        mBtnSave.setOnClickListener(this);
        mBtnBack.setOnClickListener(this);
    }

    /**
     * 判断是否是第一次进入编辑页面，是就显示编辑引导
     */
    private boolean isFirstMainEdit() {
        return AppPreferences.getBoolean(getActivity(), "IS_FIRST_MAIN_EDIT") && !isGo2Makeup();
    }

    /**
     * 是否从相机页面或引导页面进入并直接切换到Makeup
     */
    private boolean isGo2Makeup() {
        // Both extras default to false, and a null intent counts as arriving from neither the
        // camera nor the guide.
        return mActivity.getIntent() != null && (mActivity.getIntent().getBooleanExtra(
                "EXTRA_FROM_CAMERA_TO_MAKEUP", false) ||
                mActivity.getIntent().getBooleanExtra("EXTRA_FROM_GUIDE_TO_MAKEUP", false));
    }

    /**
     * 保存图片后的统计
     */
    private void logSavedEvent() {
        AnalyticsHelper.track("edit_saved");
        // Levels 0 to 3 each add a size-specific event; any other level records only the generic
        // edit_saved.
        int level = ImageSizeHelper.getSizeLevel(mActivity);
        if (level == 0) {
            AnalyticsHelper.track("edit_saved_standard");
        } else if (level == 1) {
            AnalyticsHelper.track("edit_saved_medium");
        } else if (level == 2) {
            AnalyticsHelper.track("edit_saved_hd");
        } else if (level == 3) {
            AnalyticsHelper.track("edit_saved_pro");
        }
    }

    private void onFinishActivity() {
        if (getActivity() != null) {
            LogUtil.d(TAG, "onFinishActivity...");
            getActivity().finish();
        }
    }

    @Override
    public void init(MTGLSurfaceView surfaceView, EditController editController) {
        mEditController = editController;
    }

    @Override
    public void playFragmentInAnim2BackAndSave() {
        // Returns when the buttons are not yet found, that is, before initWidgets has run.
        if (mBtnBack == null || mBtnSave == null) {
            return;
        }

        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
        }

        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.cancel();
        // Shrinks both buttons from full size to zero together over 300 ms.
        ObjectAnimator backScaleX = ObjectAnimator.ofFloat(mBtnBack, "scaleX", 1.0f, 0.0f);
        ObjectAnimator backScaleY = ObjectAnimator.ofFloat(mBtnBack, "scaleY", 1.0f, 0.0f);
        ObjectAnimator saveScaleX = ObjectAnimator.ofFloat(mBtnSave, "scaleX", 1.0f, 0.0f);
        ObjectAnimator saveScaleY = ObjectAnimator.ofFloat(mBtnSave, "scaleY", 1.0f, 0.0f);
        mAnimatorSet.play(backScaleX).with(backScaleY).with(saveScaleX).with(saveScaleY);
        mAnimatorSet.setDuration(300);
        mAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hiding after the shrink stops the zero-scale buttons from taking taps.
                mBtnBack.setVisibility(View.INVISIBLE);
                mBtnSave.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mAnimatorSet.start();
    }

    @Override
    public void playFragmentOutAnim2BackAndSave() {
        if (mBtnBack == null || mBtnSave == null) {
            return;
        }

        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
        }

        mAnimatorSet = new AnimatorSet();
        // Visibility is restored after the cancel above, because cancelling a running shrink set
        // still fires its end callback, which hides both buttons.
        mBtnBack.setVisibility(View.VISIBLE);
        mBtnSave.setVisibility(View.VISIBLE);
        // Three keyframes over 300 ms: each button pops past full size at about 150 ms (1.1 for
        // the back button's width, 1.2 elsewhere), then settles at 1.
        ObjectAnimator backScaleX = ObjectAnimator.ofFloat(mBtnBack, "scaleX", 0.0f, 1.1f, 1f);
        ObjectAnimator backScaleY = ObjectAnimator.ofFloat(mBtnBack, "scaleY", 0.0f, 1.2f, 1f);
        ObjectAnimator saveScaleX = ObjectAnimator.ofFloat(mBtnSave, "scaleX", 0.0f, 1.2f, 1f);
        ObjectAnimator saveScaleY = ObjectAnimator.ofFloat(mBtnSave, "scaleY", 0.0f, 1.2f, 1f);
        mAnimatorSet.play(backScaleX).with(backScaleY).with(saveScaleX).with(saveScaleY);
        mAnimatorSet.setDuration(300);
        mAnimatorSet.start();
    }

    @Override
    public boolean onBackPressed() {
        // Back is handled in order: popular popup, then new-feature popup, then guide, then the
        // return tip; each of the first three consumes the press by returning true.
        if (mPopularFeaturePopupWindow != null && mPopularFeaturePopupWindow.isShowing()) {
            mPopularFeaturePopupWindow.dismiss();
            // Clearing the reference means a later back press skips straight to the next case.
            mPopularFeaturePopupWindow = null;
            return true;
        }

        if (newFeaturePopupWindow != null && newFeaturePopupWindow.isShowing()) {
            newFeaturePopupWindow.dismiss();
            newFeaturePopupWindow = null;
            return true;
        }
        //引导显示时，关闭引导
        if (layoutHelp.getVisibility() == View.VISIBLE) {
            // Read again before the flag is cleared below, so the popup check that follows still
            // sees the value from before this dismissal.
            needShowNewFeature = AppPreferences.getNeedShowNewFeature(getActivity());
            AppPreferences.setBoolean(getActivity(), "IS_FIRST_MAIN_EDIT", false);
            AppPreferences.setNeedShowNewFeature(getActivity(), false);
            layoutHelp.setVisibility(View.GONE);
            showNewFeatureWindow(newFeatureModel);
            return true;
        }
        // Either shows the discard dialog or finishes the activity; the return value then comes
        // from the base class.
        showReturnTip();
        return super.onBackPressed();
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                showReturnTip();
                break;
            case R.id.btn_save:
                findBehavior(BottomComponentCallback.class).dismissTipPopupWindow();
                //如果没有保存图片，就保存图片
                if (mEditController != null && getActivity() != null && !mEditController.isImageSaved()) {
                    mImagePath = mEditController.saveImage(getActivity().getApplicationContext(), mEditController.getSaveConfig());
                    // An empty path means the save failed, so nothing is marked saved and the next
                    // screen is not opened.
                    if (TextUtils.isEmpty(mImagePath)) {
                        return;
                    }
                    modelIndex = mEditController.modelIndex;
                    mOriImagePath = mEditController.getOriginalImagePath();
                    // Marks the state saved, so another tap on save opens the next screen without
                    // writing a second file.
                    mEditController.setImageSaved(true);
                }
                //保存后跳转到SaveandShareActivity
                Intent intent = new Intent(getActivity(), MakeupSaveAndShareActivity.class);
                intent.putExtra("EXTRA_IMAGE_PATH", mImagePath);
                intent.putExtra("EXTRA_MODE", 2);
                // The model-photo extra is passed on only when this fragment has arguments.
                if (getArguments() != null) {
                    intent.putExtra("EXTRA_FROM_MODEL_PHOTO",
                            getArguments().getBoolean("EXTRA_FROM_MODEL_PHOTO", false));
                }
                intent.putExtra("EXTRA_MODE_INDEX", modelIndex);
                intent.putExtra("IS_NATIVE_CACHE", true);
                intent.putExtra("ORIGINAL_IMAGE_PATH", mOriImagePath);
                // With SINGLE_TOP, an instance of the save-and-share screen already on top of the
                // stack receives the intent instead of a new one starting.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                logSavedEvent();
                break;
            case R.id.layout_main_edit_new_guide:
                // Tapping the guide clears the same two flags as a back press but goes on to the
                // popular-feature popup rather than the new-feature one.
                AppPreferences.setBoolean(getActivity(), "IS_FIRST_MAIN_EDIT", false);
                AppPreferences.setNeedShowNewFeature(getActivity(), false);
                layoutHelp.setVisibility(View.GONE);
                showPopularFeatureWindow();
                break;
        }
    }

    private void showReturnTip() {
        // Three outcomes: unsaved changes ask first; coming from the guide with no changes opens
        // the home screen and then finishes; otherwise the activity finishes at once.
        if (mEditController.hasChanges()) {
            // 提示用户保留修改
            showReturnTipDialog();
        } else if (getArguments() != null && getArguments().getBoolean("EXTRA_FROM_GUIDE_TO_MAKEUP", false)) {
            // The home screen is started before finishing, so the user lands on it rather than on
            // whatever screen lay below.
            Intent intent = new Intent(getActivity(), MakeupHomeActivity.class);
            startActivity(intent);
            onFinishActivity();
            AnalyticsHelper.track("edit_discard");
        } else {
            onFinishActivity();
            AnalyticsHelper.track("edit_discard");
        }
    }

    /**
     * 弹出提示对话框
     */
    private void showReturnTipDialog() {
        // The confirm button discards the edits and finishes the activity; the cancel button only
        // closes the dialog and keeps the user on the edit screen.
        ViewUtil.showConfirmDialog(getActivity(),
                getString(R.string.save_photo),
                getString(R.string.return_tips),
                getString(R.string.edit_dialog_ok),
                (dialog, which) -> {
                    dialog.dismiss();
                    onFinishActivity();
                    AnalyticsHelper.track("edit_discard");
                },
                getString(R.string.edit_dialog_cancel),
                (dialog, which) -> dialog.dismiss(),
                null, false);
    }


    /**
     * show new feature tips
     */
    private void showNewFeatureWindow(NewFeatureModel model) {
        //不需要显示新功能提示时直接返回
        if (!needShowNewFeature) {
            return;
        }
        // Also skipped when entering straight into makeup or when the fragment is detached.
        if (model == null || isGo2Makeup() || getActivity() == null) {
            return;
        }
        final View view = findViewById(R.id.edit_main_layout);
        // Posting waits until the view has been laid out, so the popup can anchor to it; the
        // activity is checked again because the fragment may detach before the post runs.
        view.post(() -> {
            if (getActivity() == null) {
                return;
            }
            newFeaturePopupWindow = new NewFeaturePopupWindow(getActivity(), model, null);
            newFeaturePopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            // Marks this model's key as shown and clears the global flag, so the popup appears
            // once.
            AppPreferences.getInstance().setBoolean(model.key, true);
            AppPreferences.setNeedShowNewFeature(getActivity(), false);
            AnalyticsHelper.track("edit_enter_feature_prompt_show");
        });
    }

    /**
     * show popular feature tips
     */
    public void showPopularFeatureWindow() {
        // Shown only when no new-feature popup is pending and the Introduce_popular_feature
        // preference is true.
        if (needShowNewFeature) {
            return;
        }
        if (!AppPreferences.getInstance().getBoolean("Introduce_popular_feature", false)) {
            return;
        }
        final View view = findViewById(R.id.edit_main_layout);
        view.post(() -> {
            if (getActivity() == null) {
                return;
            }
            PopularFeatureModel model = PopularFeatureModel.buildModle("reshape");
            // When no model is built, nothing is shown and the field keeps its earlier value.
            if (model != null) {
                mPopularFeaturePopupWindow = new PopularFeaturePopupWindow(mActivity, model);
                mPopularFeaturePopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            }
        });
    }

    /**
     * 更新图片保存路径
     *
     * @param imagePath 图片路径
     */
    @Override
    public void updateImagePath(String imagePath) {
        mImagePath = imagePath;
        // The path no longer holds the last save, so the next save writes the current image again.
        if (mEditController != null) {
            mEditController.setImageSaved(false);
        }
    }

    /**
     * Empty: sub-function events are not used by the title bar.
     */
    @Override
    public void setOnSubFunctionEventListener(BaseEditFragment.SubFunctionEventListener listener) {

    }
}
