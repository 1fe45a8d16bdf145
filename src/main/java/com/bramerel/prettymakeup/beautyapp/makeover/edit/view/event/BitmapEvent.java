/*
 * Wraps a single NativeBitmap in a public, mutable field that the constructor sets.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.event;

import com.meitu.core.types.NativeBitmap;

public class BitmapEvent {

    public NativeBitmap bitmap;

    public BitmapEvent(NativeBitmap bitmap) {
        this.bitmap = bitmap;
    }
}
