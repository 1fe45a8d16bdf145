package com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup;

import android.graphics.Bitmap;

import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.entity.MakeupBean;

/**
 * What the makeup screen and its tools say to each other.
 */
public interface MakeupContract {

    /** The screen, as the process tools and the My Look editor call it. */
    interface MakeupEffectListener {
        void showNormalFace();

        void onRefreshUI(Bitmap bitmap);

        void setInitMakeupFinish();

        void finish();

        void showMultiFaceBtn();

        void showDealFaceDialog();

        void onChangeEffect(MakeupBean makeupBean);

        void showUpdateMyLookDialog();

        MakeupBean getMyMakeupBean();

        void onEditPartChange(MakeupBean mostRecentUsedMu, int showProgress);

        void refershListView();

        void showWaitDialog();

        void hideWaitDialog();

        boolean onUnlockIntercepted();
    }

    /** Fine tuning: the opacity of one part of the chosen face's look. */
    class FineTuneListener {
        private final MakeupProcessTools processTools;
        private final MakeupEffectListener effectListener;

        public FineTuneListener(MakeupProcessTools processTools, MakeupEffectListener effectListener) {
            this.processTools = processTools;
            this.effectListener = effectListener;
        }

        public void onPartAlphaChanged(int part, int alpha) {
            if (processTools.isProcessing()) {
                return;
            }
            effectListener.showWaitDialog();
            processTools.setPartAlpha(part, alpha);
            effectListener.hideWaitDialog();
        }
    }
}
