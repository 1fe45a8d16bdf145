/*
 * Mutable holder whose public enabled flag starts as the constructor's isShow value.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.model;

public class EnabledState {

    public boolean enabled;

    public EnabledState(boolean isShow) {
        this.enabled = isShow;
    }
}
