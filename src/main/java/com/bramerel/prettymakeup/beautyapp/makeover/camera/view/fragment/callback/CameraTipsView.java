/*
 * Lets a component show a tip string through ComponentBehavior.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.callback;

import com.android.component.mvp.fragment.ComponentBehavior;

public interface CameraTipsView extends ComponentBehavior {

    void showSecondTips(String tip);

}
