package com.facebook.adx.ads;

/**
 * Called when the back dialog is answered.
 */
public interface OnBackDialog {
    void onBack();
}
