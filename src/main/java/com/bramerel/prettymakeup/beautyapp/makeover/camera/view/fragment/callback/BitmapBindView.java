/*
 * Callback contract through which an implementer receives a NativeBitmap via bindOriBitmap.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.callback;

import com.meitu.core.types.NativeBitmap;

public interface BitmapBindView {

    void bindOriBitmap(NativeBitmap bitmap);
}
