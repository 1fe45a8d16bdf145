package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.mvpview;

/**
 * The My Kit makeup screen as its presenter sees it.
 */
public interface MykitMakeUpEffectView {

    /** The photo has several faces: offer the face picker. */
    void onShowMultiFaceBtn();
}
