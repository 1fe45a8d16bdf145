/*
 * Same shape as EnabledState: a public enabled flag seeded from isShow.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.model;

public class VisibilityState {

    public boolean enabled;

    public VisibilityState(boolean isShow) {
        this.enabled = isShow;
    }
}
