package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.contract;

import com.android.component.mvp.fragment.ComponentBehavior;

/**
 * The editor's title bar (back and save) as the container and the bottom bar see it.
 */
public interface BackAndSaveBehavior extends EditFragmentContract, ComponentBehavior {

    void playFragmentInAnim2BackAndSave();

    void playFragmentOutAnim2BackAndSave();

    void updateImagePath(String imagePath);
}
