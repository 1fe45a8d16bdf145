package com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.colors;

import com.android.component.mvp.mvp.view.MvpView;
import com.meitu.core.types.NativeBitmap;

/**
 * The Colors screen as ColorsPresenter sees it: shows the tinted photo.
 */
public interface ColorView extends MvpView {
    void displayEffectBitmap(NativeBitmap bitmap);
}
