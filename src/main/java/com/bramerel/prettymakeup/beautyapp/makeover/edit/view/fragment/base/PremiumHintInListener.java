package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the premium hint has slid in, starts its slide-out (which runs after its own delay).
 */
class PremiumHintInListener extends AnimatorListenerAdapter {

    private final BaseEditFragment mFragment;

    PremiumHintInListener(BaseEditFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        mFragment.animatorOut();
    }
}
