/*
 * Carries the bottom margin in pixels that MakeupEditActivity applies to its GL surface.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.event;

public class BottomMarginEvent {

    public int bottomMargin;

    public BottomMarginEvent(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }
}
