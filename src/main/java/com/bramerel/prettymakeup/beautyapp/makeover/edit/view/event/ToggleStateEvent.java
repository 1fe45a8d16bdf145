/*
 * Pairs an enabled flag with a position; both are public and mutable after construction.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.event;

public class ToggleStateEvent {

    public boolean enabled;
    public int position;

    public ToggleStateEvent(boolean enabled, int position) {
        this.enabled = enabled;
        this.position = position;
    }
}
