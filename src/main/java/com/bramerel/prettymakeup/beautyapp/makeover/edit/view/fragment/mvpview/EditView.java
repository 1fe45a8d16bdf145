package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.mvpview;

import android.app.Dialog;
import android.os.Bundle;

/**
 * The editor activity as its presenter sees it.
 */
public interface EditView {

    /** The history was restored; reopen the screen saved in the bundle. */
    void onRestoreFinish(Bundle bundle);

    /** Shows a waiting dialog and returns it, for the caller to dismiss. */
    Dialog showDialog();
}
