/*
 * Holds no data; only its type carries meaning.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.event;

public class BlankEvent {

    public BlankEvent() {
    }
}
