package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.contract;

import com.android.component.mvp.fragment.ComponentBehavior;
import com.bramerel.prettymakeup.beautyapp.makeover.listener.OnAnimationEndListener;

/**
 * The editor's bottom bar as the container and the tools see it.
 */
public interface BottomComponentCallback extends EditFragmentContract, ComponentBehavior {

    void updateFuncStatus();

    void resetBottomView();

    void updateButtonStatus();

    void playFragmentInAnim(int anim, OnAnimationEndListener listener);

    void playFragmentOutAnim(int anim);

    void dismissCompareBar();

    void dismissTipPopupWindow();

    /** Shows or hides the value text above a tool's seek bar. */
    void updateSeekBarVis(boolean visible);

    void setTextSeekBar(String value);

    void disMissTextSeekBar();
}
