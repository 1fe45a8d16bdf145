package com.bramerel.prettymakeup.beautyapp.makeover.advert.dialog;

import android.content.Context;

import com.bramerel.prettymakeup.beautyapp.makeover.advert.RemoveAdDialog;

/**
 * The remove-ads dialog's builder under the name the save-and-share screen uses.
 */
public class RemoveAdDialogBuilder extends RemoveAdDialog.Builder {
    public RemoveAdDialogBuilder(Context context) {
        super(context);
    }
}
