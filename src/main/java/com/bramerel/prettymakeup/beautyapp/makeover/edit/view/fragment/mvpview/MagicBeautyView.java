package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.mvpview;

import com.bramerel.prettymakeup.beautyapp.makeover.common.ui.widget.BeautyMagicAdapter;

/**
 * The Beauty Magic screen as its presenter sees it.
 */
public interface MagicBeautyView {

    /** A feature was chosen: show its control (slider, switch or skin tones). */
    void onBeautyChange(BeautyMagicAdapter.BeautyMagicItem item, int pos, boolean isShowAnim);

    void onInitFailed();

    void onInitFinish();

    void showFaceDetectEmptyView();

    void updateButtonStatus();

    void updateResetButton();
}
