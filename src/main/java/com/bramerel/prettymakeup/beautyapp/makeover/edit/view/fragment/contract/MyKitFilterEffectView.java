package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.contract;

/**
 * The My Kit filter screen as its presenter sees it.
 */
public interface MyKitFilterEffectView {
}
